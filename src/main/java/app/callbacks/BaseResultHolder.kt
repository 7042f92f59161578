package app.callbacks

import com.google.gson.reflect.TypeToken

/**
 * Adds nothing to TypeToken and fixes its type argument to Any?.
 */
class BaseResultHolder : TypeToken<Any?>()
