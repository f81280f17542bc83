/*
 * Shows one of two confirmation dialogs over the bottom-sheet activity, chosen by eventId. Both
 * share the tag "F8.w", the same title and icon, and the same negative text. For 0 the argument is
 * a ticket uuid String, and OK hands it to ActionRunner with id 23. For any other id the argument
 * is a Pair, and OK runs EvtaZoActionInvoker to open the detail screen. The two branches differ in
 * message, button layout and the ComposableChild index used on dismiss.
 */
package evtazo

import app.callbacks.ActionRunner
import app.dialog.AlertDialogFragment
import com.selvinor.user_wuzz.expired_member.EvtaZoBtmSheetActivity

class EvtaZoActivityInvoker(private val activity: EvtaZoBtmSheetActivity, private val eventId: Int) : (Any?) -> Unit {
    override fun invoke(arg : Any?) {
        when (eventId) {
            0 -> {
                // A null or non-String argument throws here, before any dialog is built.
                val ticketUuid = arg as String
                val fragmentManager = activity.supportFragmentManager
                val onDismiss = ComposableChild(activity, 1)
                val title = activity.getString(2131952826)
                val iconRes = 2131231215
                val message = activity.getString(2131952381)
                val positiveText = activity.getString(2131952347)
                // The uuid is passed through unchanged. This class does not define what id 23
                // does.
                val dissmissEvent = ActionRunner(23, activity, ticketUuid)
                val negativeText = activity.getString(2131951790)
                // The dialog is skipped when a fragment with this tag is already found, so
                // repeated calls do not stack copies.
                if (fragmentManager.findFragmentByTag("F8.w") == null) {
                    val fragment = AlertDialogFragment().also {
                        it.title = title
                        it.message = message
                        // The buttons sit side by side here but are stacked in the other branch.
                        it.isVerticalButtonMode = false
                        it.positiveText = positiveText
                        it.negativeText = negativeText
                        it.imageContent = iconRes
                        it.dismissListener = onDismiss
                        it.isDialogCancelable = true
                        it.okListener = dissmissEvent
                        // Neither branch sets a cancel listener. Only OK and dismiss have
                        // callbacks.
                        it.cancelListener = null
                    }
                    fragment.show(fragmentManager, "F8.w")
                }

            }
            else -> {
                // EvtaZoActionInvoker sends the first element as the "uuid" extra and the
                // second as "TicketUuid". Both must be non-null Strings by the time the button is
                // tapped, because that invoker casts them with as String.
                val (ticketUuid, autoPayData) = arg as Pair<*, *>
                val fragmentManager = activity.supportFragmentManager
                // The dismiss callback uses ComposableChild index 0, while the first branch uses
                // 1.
                val onDismiss = ComposableChild(activity, 0)
                val title = activity.getString(2131952826)
                val iconRes = 2131231215
                val message = activity.getString(2131952708)
                val positiveText = activity.getString(2131952707)
                // The invoker is built with eventId 0, the only id it acts on. Any other id would
                // make the OK button do nothing.
                val dissmissEvent = EvtaZoActionInvoker(activity, ticketUuid as String?, autoPayData as String?, 0)
                val negativeText = activity.getString(2131951790)
                if (fragmentManager.findFragmentByTag("F8.w") == null) {
                    val fragment = AlertDialogFragment().also {
                        it.title = title
                        it.message = message
                        it.isVerticalButtonMode = true
                        it.positiveText = positiveText
                        it.negativeText = negativeText
                        it.imageContent = iconRes
                        it.dismissListener = onDismiss
                        it.isDialogCancelable = true
                        it.okListener = dissmissEvent
                        it.cancelListener = null
                    }
                    fragment.show(fragmentManager, "F8.w")
                }
            }
        }
    }
}
