package app.callbacks

import com.google.gson.reflect.TypeToken

/**
 * Binds TypeToken's type parameter to Any, so no specific model type is used.
 */
class DefaultObjectRequest : TypeToken<Any>()
