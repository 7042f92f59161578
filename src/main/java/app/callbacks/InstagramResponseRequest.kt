package app.callbacks

import com.elvaren.reposta.models.storymodels.ModelInstagramResponse
import f4.aux_2

/**
 * Binds aux_2's type parameter to ModelInstagramResponse.
 */
class InstagramResponseRequest : aux_2<ModelInstagramResponse>()
