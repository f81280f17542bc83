package app.config

/**
 * A set of surfaces the camera can stream at once.
 */
class SurfaceCombination {
    val surfaceConfigs: MutableList<SurfaceConfigEntry> = ArrayList()

    fun addSurfaceConfig(entry: SurfaceConfigEntry) {
        surfaceConfigs.add(entry)
    }
}
