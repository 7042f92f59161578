package app.callbacks

import f4.aux_2

/**
 * Binds aux_2's type parameter to Any, so no specific model type is used.
 */
class DefaultObjectRequest : aux_2<Any>()
