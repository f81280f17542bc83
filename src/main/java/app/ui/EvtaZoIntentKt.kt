/*
 * Builds an intent that opens EvtaZoBtmSheetActivity with the given EvtaZoData as an extra,
 * flagged to run in a new task or to reorder an existing instance to the front.
 */
package app.ui

import android.content.Context
import android.content.Intent
import app.member.EvtaZoData
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity

internal fun createIntent(context: Context, data: EvtaZoData): Intent {
    val intent = Intent(context, EvtaZoBtmSheetActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
        putExtra("SmartTagEvtaZoRequiredData", data)
    }
    return intent
}
