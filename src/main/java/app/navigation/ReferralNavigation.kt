package app.navigation

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent

/**
 * Opens the referral screen; a given [parkingTicketIntent] goes under it in the back stack, so back from the referral
 * returns there. The referral screen is named by its class name, as the splash screen names its targets.
 */
fun Context.startReferral(parkingTicketIntent: Intent?) {
    val referral = Intent().setClassName(this, "com.selvinor.referral.ui.ReferralActivity")
    if (parkingTicketIntent == null) {
        startActivity(referral)
    } else {
        TaskStackBuilder.create(this).addNextIntent(parkingTicketIntent).addNextIntent(referral).startActivities()
    }
}
