package app.callbacks

import f4.aux_2

/**
 * Adds nothing to aux_2 and fixes its type argument to Any?.
 */
class BaseResultHolder : aux_2<Any?>()
