/*
 * Finishes one activity chosen by an integer code: on invoke, the target is cast to the activity
 * class that kind selects, and that activity's finish is called. It implements () -> Unit, so it
 * can be passed wherever a plain no-argument callback is expected.
 */
package app.compose.screens

import com.selvinor.change_languages.ChangeLanguagesActivity
import com.selvinor.in_app_notification.InAppNotificationActivity
import com.selvinor.loan.agreement.LoanAgreementActivity
import com.selvinor.login.LoginActivity
import com.selvinor.profile.EditProfileActivity
import com.selvinor.referral.ui.ReferralActivity
import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
import com.selvinor.scan_barcode.ScanBarcodeActivity

/**
 * target must be an instance of the class that kind selects; otherwise the cast throws
 * ClassCastException when invoked.
 */
class ActivityFinisherFunction(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Codes 0, 1, 2, 3, 6, 10 and 11 have their own class; every other value, including 4, 5,
        // 7, 8 and 9, falls through to the LoginActivity cast.
        when (kind) {
            0 -> {
                (target as ReferralActivity).finish()
            }
            1 -> {
                (target as ReferralLearnMoreActivity).finish()
            }
            2 -> {
                (target as ScanBarcodeActivity).finish()
            }
            3 -> {
                (target as InAppNotificationActivity).finish()
            }
            6 -> {
                (target as ChangeLanguagesActivity).finish()
            }
            10 -> {
                (target as LoanAgreementActivity).finish()
            }
            11 -> {
                (target as EditProfileActivity).finish()
            }
            else -> {
                (target as LoginActivity).finish()
            }
        }
    }
}
