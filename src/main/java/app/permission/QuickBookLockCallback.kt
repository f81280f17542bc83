/*
 * Dispatches one-argument callbacks for the quick-book parking lock screen, choosing the behaviour
 * from the index fixed at construction. Depending on the index, a callback toggles the loading
 * dialog, shows an error or message dialog, switches the screen to its connect-bluetooth view, or
 * starts or stops a protocol session in the connection manager's coroutine scope. Other indexes
 * update the waiting state, post close, retry or navigation events on the view model, fill the
 * ticket card from ParkingLockRequiredData, or cancel the connection and leave the screen. The
 * expected type of the argument depends on the index, and a mismatched argument fails its cast
 * with a ClassCastException.
 */
package app.permission

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.parking2.ParkingTicketFragment
import app.dialog.DialogHelper
import app.error.ErrorInfo
import app.html.ImageLoader
import app.ui3.LoadingDialogHelper
import app.mainscreen.startMainScreen
import app.parking5.ParkingLockRequiredData
import app.ui.DateFormatter
import app.ui.ThemeHelper
import app.view.ViewHelper
import com.selvinor.ev_charging.EvChargingActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import com.selvinor.quick_book_parking_lock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The index is never changed after construction, so each instance always runs one branch; any
 * index outside 0 to 14, including a negative one, reaches the else branch and treats the argument
 * as a nullable quick-book UUID string.
 */
class QuickBookLockCallback(val activity: QuickBookParkingLockActivity, val index: Int) : Function1<Any?, Unit> {

    override operator fun invoke(t: Any?) {
        when (index) {
            0 -> {
                // The argument must be a Boolean and is passed straight through as the dialog's
                // visibility flag, so true shows the loading dialog and false hides it.
                val isVisible = t as Boolean
                LoadingDialogHelper.show(activity.supportFragmentManager, isVisible, null)
            }
            1 -> {
                val error = t as ErrorInfo
                // The error dialog is given QuickBookPermissionAction index 3, which finishes the
                // activity.
                DialogHelper.showErrorDialog(activity, activity.supportFragmentManager, error, null, QuickBookPermissionAction(activity, 3))
            }
            2 -> {
                // Case 2 only swaps the views and sets the title, while case 3 makes the same
                // changes and then also starts the bluetooth check and scan.
                activity.binding.slideToAct.visibility = View.GONE
                activity.binding.contentLayout.visibility = View.VISIBLE
                val openSettings = activity.getString(R.string.title_connect_bluetooth)
                activity.binding.titleText.text = openSettings
            }
            3 -> {
                activity.binding.slideToAct.visibility = View.GONE
                activity.binding.contentLayout.visibility = View.VISIBLE
                activity.binding.titleText.text = activity.getString(R.string.title_connect_bluetooth)
                activity.checkBluetoothAndScan()
            }
            4 -> {
                val connectionManager = activity.connectionManager
                val protocol = connectionManager.protocol
                // The session call runs later on the main dispatcher in the connection manager's
                // scope, so invoke returns before it completes; the protocol is read before the
                // launch, so the coroutine uses the instance that was current when the callback
                // fired.
                connectionManager.scope.launch(Dispatchers.Main) {
                    protocol.stopSession()
                }
            }
            5 -> {
                val connectionManager = activity.connectionManager
                val protocol = connectionManager.protocol
                connectionManager.scope.launch(Dispatchers.Main) {
                    protocol.startSession()
                }
            }
            6 -> {
                DialogHelper.showMessageDialog(activity, activity.supportFragmentManager, activity.getString(R.string.error_connecting))
            }
            7 -> {
                // The cast only checks the argument type and its value is ignored: index 7 always
                // shows the waiting state and index 8 always hides it.
                t as Boolean
                activity.showWaitingState(true)
            }
            8 -> {
                t as Boolean
                activity.showWaitingState(false)
            }
            9 -> {
                val model = activity.viewModel
                // Nothing is posted while the protocol is active; otherwise pendingCheck decides
                // between posting the close event and posting the retry event.
                if (!activity.connectionManager.protocol.active) {
                    if (model.pendingCheck) {
                        model.closeEvent.post(Any())
                    } else {
                        model.retryEvent.post(Any())
                    }
                }
            }
            10 -> {
                val model = activity.viewModel
                // A null is posted when parkingLockState is null.
                model.navigationEvent.post(model.parkingLockState?.quickBookUuid)
            }
            11 -> {
                val data = t as ParkingLockRequiredData
                val binding = activity.binding
                val insertTicket = binding.insertTicket
                // The reserved flag chooses between two sets of header, detail, note and slider
                // strings.
                if (data.reserved) {
                    insertTicket.headerText.text = activity.getString(R.string.label_reserved)
                    insertTicket.detailText.text = activity.getString(R.string.desc_ticket_reserved)
                    insertTicket.noteText.text = activity.getString(R.string.note_ticket_reserved)
                    binding.slideToAct.text = activity.getString(R.string.slide_to_extend_reserved)
                } else {
                    insertTicket.headerText.text = activity.getString(R.string.label_ticket_time)
                    insertTicket.detailText.text = activity.getString(R.string.desc_ticket_level)
                    insertTicket.noteText.text = activity.getString(R.string.note_ticket)
                    binding.slideToAct.text = activity.getString(R.string.slide_to_extend)
                }
                val evStatus = data.evStatus
                // The divider and info row appear for any non-null evStatus, not only for
                // "CHARGING".
                insertTicket.divider.visibility = if (evStatus != null) View.VISIBLE else View.GONE
                insertTicket.infoLayout.visibility = if (evStatus != null) View.VISIBLE else View.GONE
                // Only the exact value "CHARGING" applies the red tint to the button's text,
                // stroke and icon.
                if (evStatus == "CHARGING") {
                    val redLow = ContextCompat.getColorStateList(activity, R.color.red_low)
                    insertTicket.actionButton.setTextColor(redLow)
                    insertTicket.actionButton.strokeColor = redLow
                    insertTicket.actionButton.iconTint = redLow
                }
                // Any status other than "CHARGING", including null, gets the lightning icon and
                // the charge-vehicle label.
                insertTicket.actionButton.icon = ContextCompat.getDrawable(activity, if (evStatus == "CHARGING") R.drawable.ic_ev_charging else R.drawable.ic_lightning)
                insertTicket.actionButton.text = activity.getString(if (evStatus == "CHARGING") R.string.label_check_charging_session else R.string.label_charge_electricvehicle)
                // Whether the button is enabled follows accessEv alone, whatever evStatus is.
                insertTicket.actionButton.isEnabled = data.accessEv
                insertTicket.parkingSpotText.text = data.parkingSpot
                insertTicket.closeToText.text = data.closeTo
                val checkInDateTime = data.checkInDateTime
                // When checkInDateTime is null, the time and date texts keep whatever they showed
                // before.
                if (checkInDateTime != null) {
                    insertTicket.checkInTimeText.text = DateFormatter.formatDate(checkInDateTime, "HH:mm")
                    insertTicket.checkInDateText.text = DateFormatter.formatDate(checkInDateTime, "dd MMMM yyyy")
                }
                val supportFragmentManager = activity.supportFragmentManager
                val contactUsContainer = binding.contactUsContainer
                // The booking id, as text, is what the fragment receives as its phoneNumber, and
                // ticketId is the ticket_id format string filled with the two location values.
                val phoneNumber = data.bookingId.toString()
                val ticketId = activity.getString(R.string.ticket_id, data.parkingLocationGoogleIdentifier.toString(), data.parkingLocationId.toString())
                val fragment = ParkingTicketFragment()
                fragment.ticketId = ticketId
                fragment.phoneNumber = phoneNumber
                // The screen name comes from the container's tag, or an empty string when the tag
                // is null.
                fragment.screenName = contactUsContainer.tag?.toString() ?: ""
                // Because of replace, each index 11 callback swaps out the previous fragment in
                // the container instead of stacking another one.
                supportFragmentManager.beginTransaction()
                    .replace(contactUsContainer.id, fragment, "ContactUsFragment")
                    .commit()
                ViewHelper.attachDashView(insertTicket.cardView, activity, insertTicket.dashView)
                binding.messageText.visibility = View.VISIBLE
                // Theme color as RGB hex for the HTML message
                val colorHex = String.format("%06x", ThemeHelper.resolveColor(activity, R.attr.colorPrimary, 0) and 0xffffff)
                // A bluetooth connection shows the content layout and hides the slider; otherwise
                // the scan-to-repark message is shown with the slider visible and the content
                // layout hidden.
                if (data.isBluetoothConnection) {
                    val message = String.format(activity.getString(R.string.info_msg_bluetooth_to_lock), colorHex)
                    binding.messageText.text = ImageLoader.fromHtml(message)
                    binding.contentLayout.visibility = View.VISIBLE
                    binding.slideToAct.visibility = View.GONE
                } else {
                    val message = String.format(activity.getString(R.string.info_msg_scan_to_repark_quick_book), colorHex)
                    binding.messageText.text = ImageLoader.fromHtml(message)
                    binding.contentLayout.visibility = View.GONE
                    binding.slideToAct.visibility = View.VISIBLE
                }
            }
            12 -> {
                activity.showNoPermissionState()
            }
            13 -> {
                // Indexes 13 and 14 both cancel the connection first; 13 then finishes the
                // activity, while 14 opens the main screen without finishing it here.
                activity.connectionManager.cancelConnection()
                activity.finish()
            }
            14 -> {
                activity.connectionManager.cancelConnection()
                // Throws if the navigation has not been injected
                activity.quickBookParkingLockNavigation
                startMainScreen(activity)
            }
            else -> {
                val quickBookUuid = t as String?
                activity.connectionManager.cancelConnection()
                // Throws if the navigation has not been injected
                activity.quickBookParkingLockNavigation
                val intent = Intent(activity, EvChargingActivity::class.java)
                // A null UUID is sent as an empty string extra, and the activity stays open after
                // the EV charging screen is started.
                intent.putExtra("QUICKBOOK_UUID_DATA", quickBookUuid ?: "")
                activity.startActivity(intent)
            }
        }
    }
}
