package app.config

/**
 * A surface size class, as the camera names it by its code.
 */
class ConfigSize(val code: Int)
