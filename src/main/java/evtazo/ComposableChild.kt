package evtazo

import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity

/**
 * Dismiss callback of the two dialogs that [EvtaZoActivityInvoker] shows over [EvtaZoBtmSheetActivity] (kind 1: the
 * ticket's fee for an auto-pay member, kind 0: the auto-pay offer): the sheet activity has no view of its own, so
 * closing its dialog closes it too.
 */
class ComposableChild(private val activity: EvtaZoBtmSheetActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
