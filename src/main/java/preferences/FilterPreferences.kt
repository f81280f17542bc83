package preferences

/**
 * The parking map's filter settings, read by the map's initializer (app.locationmap.initialize).
 */
class FilterPreferences {

    /**
     * The name of the place the map opens around. The app keeps only the coordinates of the position it saved
     * last, not a name for it, so there is none: the map's subtitle then says it stands around the user's location.
     */
    fun loadLocationName(): String? = null
}
