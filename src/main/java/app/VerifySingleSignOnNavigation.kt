package app

import android.content.Context
import android.content.Intent
import com.selvinor.verify_single_sign_on.VerifySingleSignOnActivity

/**
 * Opens the phone verification that follows a sign-in through [provider] ("google" or "facebook") of no account yet;
 * [memberId] is the key of that sign-in, which the OTP sent to the phone links to it.
 */
fun Context.startVerifySingleSignOn(provider: String, memberId: String) {
    startActivity(
        Intent(this, VerifySingleSignOnActivity::class.java)
            .putExtra("MemberId", memberId)
            .putExtra("SocialMediaProvider", provider)
    )
}
