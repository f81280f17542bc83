package preferences

/**
 * The parking map's filter settings. The map's view model takes them; the map's initializer, which reads
 * them, is not in the build yet, so nothing is read from them.
 */
class FilterPreferences
