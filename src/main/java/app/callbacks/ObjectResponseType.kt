package app.callbacks

import com.google.gson.reflect.TypeToken

/**
 * Concrete type token for deserializing into [Any].
 */
class ObjectResponseType : TypeToken<Any?>()
