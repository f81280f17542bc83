package app.config

/**
 * One surface of a supported combination: its format, its size class and its stream delay.
 */
class SurfaceConfigEntry(val format: Int, val size: ConfigSize, val delay: Long)
