/*
 * Captures ModelInstagramResponse as a Gson type token for fromJson parsing.
 */
package com.elvaren.reposta.activities

import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

class ModelInstagramResponseType : TypeToken<ModelInstagramResponse>() {
}
