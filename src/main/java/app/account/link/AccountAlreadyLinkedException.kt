package app.account.link

/**
 * A LinkError carrying the server's message, which the sign-in screens show.
 */
data class AccountAlreadyLinkedException(
    val message: String
) : LinkError
