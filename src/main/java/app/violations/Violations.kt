package app.violations

/**
 * A parking violation: when and where it was captured, and its status.
 */
data class Violations(
  val captureAt: String?,
  val location: String?,
  val status: String?,
)
