/*
 * Fetches this installation's auth token and id through an InstallationsApi, and answers
 * payment-method balance questions. queryBalance and queryBalanceWithFlag hand straight to
 * PaymentMethodUtils. resolve works only through the PaymentMethodQuery it is given, so it can run
 * against this class or any other query.
 */
package app

import app.core.awaitTask
import app.db.statements.ActivityList
import identity.InstallationCredentials
import installations.GetAuthTokenResult
import installations.InstallationsApi
import installations.InstallationsClient
import payment.PaymentMethodQuery
import payment.PaymentMethodResolver
import payment.PaymentMethodUtils
import results.ResolveResult

// The rest of app.InstallationIdProvider: library code the shrunken build merged into it (an installation-id
// lookup and a module version policy over PaymentMethodQuery/PaymentMethodResolver). No file of the app calls
// these members; this file stays on sources-left-out.txt.
class InstallationIdProvider() : PaymentMethodQuery,
    PaymentMethodResolver {

    /**
     * Each failure is logged and swallowed, so a token error still lets the id be fetched.
     * Whatever failed stays empty in the returned credentials, which take the id first and the
     * token second.
     */
    suspend fun fetchInstallationId(
        installations: InstallationsApi
    ): InstallationCredentials {
        var message = ""
        // This copies message while it is still empty, so id does not pick up the token read
        // later.
        var id = message
        try {
            val client = installations as InstallationsClient
            val task = client.getToken()
            val success = awaitTask(task)
            message = (success as GetAuthTokenResult).token
        } catch (e: Exception) {
            ActivityList.logError("InstallationId", "Error getting authentication token.", e)
        }
        try {
            val client = installations as InstallationsClient
            val task = client.getId()
            val success = awaitTask(task)
            id = success as String
        } catch (e: Exception) {
            ActivityList.logError("InstallationId", "Error getting Firebase installation id .", e)
        }
        return InstallationCredentials(id, message)
    }

    override fun queryBalance(context: Context, method: String): Int =
        PaymentMethodUtils.queryBalance(context, method)

    override fun queryBalanceWithFlag(
        context: Context,
        method: String,
        flag: Boolean
    ): Int = PaymentMethodUtils.queryBalanceWithFlag(context, method, flag)

    /**
     * This tries the plain balance first and asks with the flag set only when that is zero. With
     * primary 5, status is -1 and secondary is never asked. With primary 0 and secondary 3, status
     * is 1. With both 0, status keeps ResolveResult's default.
     */
    override fun resolve(
        context: Context,
        paymentMethod: String,
        resolver: PaymentMethodQuery
    ): ResolveResult {
        val result = ResolveResult()
        result.primary = resolver.queryBalance(context, paymentMethod)
        if (result.primary != 0) {
            result.status = -1
        } else {
            result.secondary = resolver.queryBalanceWithFlag(context, paymentMethod, true)
            if (result.secondary != 0) {
                result.status = 1
            }
        }
        return result
    }

}
