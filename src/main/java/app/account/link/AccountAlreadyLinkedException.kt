package app.account.link

/**
 * A LinkError with a private message, which still shows in the generated toString.
 */
data class AccountAlreadyLinkedException(
    private val message: String
) : LinkError
