package app.error

/** Why a gate exit approval did not go through: the backend answered with another decision than the one sent. */
enum class ApprovalErrors {
    DENIED
}
