package app.location2

/**
 * One class that several screens hold under their own field names (the login and language view
 * models' writer, the map's local cache); [kind] tells which of them an instance serves.
 */
open class QrCodeWriter(val kind: Int)
