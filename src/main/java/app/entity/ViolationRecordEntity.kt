package app.entity

/** One traffic violation recorded for a vehicle: when, where, and its status. */
data class ViolationRecordEntity(
    val captureAt: String?,
    val location: String?,
    val selvinorStatus: String?,
)
