package app.home

/** One active insurance protection shown on the home banner; tapping the only one opens its activity. */
data class InsuranceProtectionModel(
    val identifier: String? = null,
    val actionType: String? = null,
)
