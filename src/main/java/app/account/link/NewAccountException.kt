/*
 * Carries the AccountSso whose state marked a new account registration.
 */
package app.account.link

import app.account.AccountSso

data class NewAccountException(
    val accountSso: AccountSso,
) : LinkError
