package app.callbacks

import app.reflect.TypeToken
import com.elvaren.reposta.models.storymodels.ModelInstagramResponse

/**
 * Concrete type token for deserializing into ModelInstagramResponse.
 */
class InstagramResponseType : TypeToken<ModelInstagramResponse>()
