package app

import android.content.Context
import android.content.Intent
import app.core.awaitTask
import app.db.statements.ActivityList
import app.mainscreen.startMainScreen
import app.support.AppUtils
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import identity.InstallationCredentials
import installations.GetAuthTokenResult
import installations.InstallationsApi
import installations.InstallationsClient
import java.io.Serializable
import payment.PaymentMethodQuery
import payment.PaymentMethodResolver
import payment.PaymentMethodUtils
import results.ResolveResult

class InstallationIdProvider() : PaymentMethodQuery,
    PaymentMethodResolver {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    suspend fun fetchInstallationId(
        installations: InstallationsApi
    ): InstallationCredentials {
        // Both values start empty. A failed lookup is logged and leaves its value empty, so
        // credentials are always returned instead of an exception.
        var message = ""
        var id = message
        try {
            val client = installations as InstallationsClient
            val task = client.getToken()
            val success = awaitTask(task)
            message = (success as GetAuthTokenResult).token
        } catch (e: Exception) {
            ActivityList.logError("InstallationId", "Error getting authentication token.", e)
        }
        // The id lookup runs even when the token lookup failed; the two do not depend on each
        // other.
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

    companion object {
        /**
         * An empty array throws. Products wrap silently on Int overflow: [65536, 65536] gives 0.
         */
        fun multiplyAll(values: IntArray): Int {
            if (values.isEmpty()) {
                throw UnsupportedOperationException("Empty array can't be reduced.")
            }
            var accumulator = values[0]
            for (index in 1 until values.size) {
                accumulator *= values[index]
            }
            return accumulator
        }

        fun openVerifySingleSignOn(context: Context, provider: String, memberId: String) {
            val target = VerifySingleSignOnActivity::class.java
            val intent = Intent(context, target)
                .putExtra("MemberId", memberId)
                .putExtra("SocialMediaProvider", provider)
            context.startActivity(intent)
        }

        fun openQuickBook(context: Context) {
            val intent = AppUtils.createIntent(
                context,
                "context",
                context,
                AldeTecActivity::class.java
            )
            // The cast selects the Serializable overload of putExtra, so the key is stored with an
            // explicit null.
            intent.putExtra("QuickBookLocationId", null as Serializable?)
            context.startActivity(intent)
        }

        fun openMainScreen(context: Context, documentPath: Int?) {
            startMainScreen(context, documentPath)
        }
    }

    /**
     * Both queries delegate to PaymentMethodUtils, so an instance can pass itself as the resolver
     * argument.
     */
    override fun queryBalance(context: Context, method: String): Int =
        PaymentMethodUtils.queryBalance(context, method)

    override fun queryBalanceWithFlag(
        context: Context,
        method: String,
        flag: Boolean
    ): Int = PaymentMethodUtils.queryBalanceWithFlag(context, method, flag)

    /**
     * Here the plain balance is checked first. A non-zero value gives status -1 and skips the
     * flagged query. Only when it is zero is the flagged balance queried, giving status 1 if it is
     * non-zero.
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
