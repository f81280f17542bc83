package crash

/**
 * Injected into the application; onCreate reads the field so that start-up fails fast when
 * injection has not run. It holds no state of its own.
 */
class CrashlyticsApi
