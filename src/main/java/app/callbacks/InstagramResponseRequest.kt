package app.callbacks

import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken's type parameter to ModelInstagramResponse.
 */
class InstagramResponseRequest : TypeToken<ModelInstagramResponse>()
