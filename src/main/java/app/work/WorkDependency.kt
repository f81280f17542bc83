/*
 * Pairs a nullable work spec id with the id of its prerequisite.
 */
package app.work

class WorkDependency(
    @JvmField val workSpecId: String?,
    @JvmField val prerequisiteId: String
)
