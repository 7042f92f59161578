/*
 * Gson type token that fixes the target type to ModelInstagramResponse for deserialization.
 */
package app.callbacks

import com.google.gson.reflect.TypeToken
import com.elvaren.reposta.models.storymodels.ModelInstagramResponse

class InstagramResponseType : TypeToken<ModelInstagramResponse>()
