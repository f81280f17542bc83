/*
 * Associates a work spec id and its generation with an integer system id.
 */
package app.work

data class SystemIdInfo(
    @JvmField val workSpecId: String,
    @JvmField val generation: Int,
    @JvmField val systemId: Int
)
