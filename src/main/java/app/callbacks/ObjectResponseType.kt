package app.callbacks

import app.reflect.TypeToken

/**
 * Concrete type token for deserializing into [Any].
 */
class ObjectResponseType : TypeToken<Any?>()
