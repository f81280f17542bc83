package app.insurance.model

/**
 * One of the member's ongoing activities whose insurance protects it (the home's insurance-protection banner):
 * its action type, how many minutes and until when its insurance may still be changed, its entity type and uuid.
 */
data class InsuranceActivity(
    val activityType: String?,
    val canUpdateInsuranceInMinutes: Int?,
    val entityType: String?,
    val maxCanUpdateInsurance: String?,
    val uuid: String?,
)
