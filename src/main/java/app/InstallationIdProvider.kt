/*
 * Companion helpers that multiply an int array and start the single sign-on verification,
 * quick-book and main screens from a given context.
 */
package app

import android.content.Context
import android.content.Intent
import app.mainscreen.startMainScreen
import app.support.AppUtils
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity
import java.io.Serializable

class InstallationIdProvider() {

    @Suppress("UNUSED_PARAMETER")
    constructor(variant: Int) : this()

    companion object {
        // Multiplies left to right in Int arithmetic, so large products wrap around; [2, 3, 4]
        // gives 24, and an empty array throws.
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
            // The activity class is looked up by name at run time, so a missing class throws
            // ClassNotFoundException.
            val intent = AppUtils.createIntent(
                context,
                "context",
                context,
                Class.forName("com.selvinor.create_quick_book.AldeTecActivity")
            )
            // The cast picks the Serializable overload, so the extra is present with a null value.
            intent.putExtra("QuickBookLocationId", null as Serializable?)
            context.startActivity(intent)
        }

        fun openMainScreen(context: Context, documentPath: Int?) {
            startMainScreen(context, documentPath)
        }
    }

}
