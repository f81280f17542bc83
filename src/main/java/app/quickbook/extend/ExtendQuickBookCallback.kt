/*
 * Dispatches UI events for the extend-quick-book screen, with each instance bound to one fragment
 * and one integer action code that picks a branch. invoke casts the payload to the type that
 * branch expects, so a payload of another type throws ClassCastException. Some branches store a
 * selection on the view model and then call refreshSummary, while others update views, dialogs or
 * child fragments. New instances built here wire child components back into this dispatcher: the
 * payment selector feeds cases 7, 8 and 9, and the duration picker feeds case 12. The fragment's
 * binding must exist whenever a branch dereferences it with !!, and timerController and
 * paymentSelector stay null until cases 2 and the fallback branch create them.
 */
package app.quickbook.extend

import app.callbacks.MultiActionFunction
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.parking4.BookingError
import app.parking4.QuickBookPayment
import app.coupon2.SelectCouponModel
import org.threeten.bp.ZonedDateTime
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.duration.DurationSelectionFragment
import app.error.ErrorInfo
import app.error.ErrorInfo2
import app.core.ErrorResultMapper
import app.ui3.LoadingDialogHelper
import app.parking5.ParkingLockRequiredData
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import org.threeten.bp.temporal.ChronoUnit
import app.payment.ParkingDisplayInfo
import app.payment.showPaymentDetails
import app.payment.showPaymentError
import com.selvinor.ev_charging.EvChargingActivity

class ExtendQuickBookCallback(
    val fragment: ExtendQuickBookFragment,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                val model = fragment.viewModel
                model.dismissEvent.setValue(model.extendQuickBookRequiredData.ticketUuid)
            }
            1 -> {
                // The payload is a Pair of a keep-current flag and a minute count, and the count
                // is read as a Number so either Int or Long works.
                val pair = o as Pair<*, *>
                val keepCurrent = pair.first as Boolean
                val currentMinutes = (pair.second as Number).toLong()
                val childFragmentManager = fragment.childFragmentManager
                val containerId = fragment.binding!!.durationContainer.id
                // built but not used
                arrayListOf(60L, 120L, 180L, 300L)
                // When the flag is false, the picker starts at 15 and resetSelection is true, so
                // (false, 90) starts at 15 while still passing 90 as currentMinutes.
                val initialMinutes = if (keepCurrent) currentMinutes else 15L
                val presetMinutes = arrayListOf(15L, 60L, 120L, 180L)
                // The picked duration comes back in minutes through case 12.
                val onDurationSelected = ExtendQuickBookCallback(fragment, 12)
                val durationFragment = DurationSelectionFragment()
                durationFragment.currentMinutes = currentMinutes
                durationFragment.initialMinutes = initialMinutes
                durationFragment.stepMinutes = 15L
                durationFragment.resetSelection = !keepCurrent
                durationFragment.presetMinutes = presetMinutes
                durationFragment.onDurationSelected = onDurationSelected
                val transaction = childFragmentManager.beginTransaction()
                // replace rather than add, so calling this again leaves a single picker in the
                // container under the tag "ad.e".
                transaction.replace(containerId, durationFragment, "ad.e")
                transaction.commit()
            }
            2 -> {
                val triple = o as Triple<*, *, *>
                val isRunning = triple.first as Boolean
                val extraMinutes = (triple.second as Number).toLong()
                val data = triple.third as ExtendQuickBookRequiredData
                // The payment-details view is built only on the first call, and that call ignores
                // isRunning; each later call only shows or hides the skeleton based on the flag.
                val timerController = fragment.timerController
                if (timerController == null) {
                    val childFragmentManager = fragment.childFragmentManager
                    val container = fragment.binding!!.timerContainer
                    val subtitle = data.locationSlotNumber
                    val start = ZonedDateTime.parse(data.checkInTime)
                    // The end is shifted by the extension, in seconds. For example, an endTime of 10:00 with
                    // an extension of 1800 gives 10:30.
                    val end = ZonedDateTime.parse(data.checkOutTime).plus(extraMinutes, ChronoUnit.SECONDS)
                    // The controller is kept on the fragment, and cases 3 and 4 reach it through
                    // ?. so they do nothing until this call has run.
                    fragment.timerController = showPaymentDetails(
                        childFragmentManager, container, data.locationName, subtitle,
                        data.vehiclePlateNumber, start.toInstant(), end.toInstant(), null, data.quickBookFeeDetailsModel, true
                    )
                } else if (isRunning) {
                    timerController.showSkeleton()
                } else {
                    timerController.hideSkeleton()
                }
            }
            3 -> {
                val state = o as ParkingDisplayInfo
                fragment.timerController?.bindPaymentDetails(state)
                // The selector label gets the amount from the same state, and nothing changes if
                // the selector has not been built yet.
                fragment.paymentSelector?.updateLabel(state.amount, fragment.getString(2131952395))
            }
            4 -> {
                val pair = o as Pair<*, *>
                val start = pair.first as ZonedDateTime
                val end = pair.second as ZonedDateTime
                fragment.timerController?.bindTimeRange(start.toInstant(), end.toInstant())
            }
            5 -> {
                // A null payload clears the header text.
                val text = o as String?
                fragment.binding!!.headerText.text = text
            }
            6 -> {
                val pair = o as Pair<*, *>
                val isInProgress = pair.first as Boolean
                // The charging layout shows only for a non-null, non-empty status, so null or ""
                // hides it.
                val status = pair.second as String?
                fragment.binding!!.evChargingLayout.visibility =
                    if (status != null && status.length != 0) View.VISIBLE else View.GONE
                // The tint is applied only for "CHARGING", while the icon and the label each pick
                // one of two resources on the same check.
                if (status == "CHARGING") {
                    val colors = ContextCompat.getColorStateList(fragment.requireActivity(), 2131099812)
                    fragment.binding!!.evChargingButton.setTextColor(colors)
                    fragment.binding!!.evChargingButton.setStrokeColor(colors)
                    fragment.binding!!.evChargingButton.setIconTint(colors)
                }
                val button = fragment.binding!!.evChargingButton
                val icon = ContextCompat.getDrawable(
                    fragment.requireActivity(),
                    if (status == "CHARGING") 2131231135 else 2131231114
                )
                button.setIcon(icon)
                fragment.binding!!.evChargingButton.text =
                    fragment.getString(if (status == "CHARGING") 2131952745 else 2131952610)
                // The button stays disabled while an operation is in progress.
                fragment.binding!!.evChargingButton.isEnabled = !isInProgress
                if (isInProgress && status != null) {
                    val childFragmentManager = fragment.childFragmentManager
                    val title = fragment.getString(2131952358)
                    val message = fragment.getString(2131952823)
                    val iconRes: Int? = 2131231014
                    val positiveButtonText = fragment.getString(2131951790)
                    // The tag lookup keeps a second copy of the dialog from opening while one
                    // tagged "F8.w" is still attached. The dialog has no listeners and dismisses
                    // itself after OK.
                    if (childFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.positiveText = positiveButtonText
                        dialog.negativeText = null
                        dialog.imageContent = iconRes
                        dialog.cancelListener = null
                        dialog.okListener = null
                        dialog.isDialogCancelable = true
                        dialog.isDismissAfterOkClick = true
                        dialog.dismissListener = null
                        dialog.show(childFragmentManager, "F8.w")
                    }
                }
            }
            7 -> {
                val paymentMethod = o as SelectPaymentMethodModel
                val model = fragment.viewModel
                // Cases 7, 8 and 9 each store one selection from the payment selector and then
                // recompute the summary.
                model.selectedExtension = paymentMethod
                model.refreshSummary()
            }
            8 -> {
                val useBalance = o as Boolean
                val model = fragment.viewModel
                // The incoming boolean is stored as isSubmitting before the refresh.
                model.isSubmitting = useBalance
                model.refreshSummary()
            }
            9 -> {
                val coupon = o as SelectCouponModel?
                val model = fragment.viewModel
                model.extensionQuote = coupon
                model.refreshSummary()
            }
            11 -> {
                val uuid = o as String?
                val context = fragment.requireActivity()
                // A null uuid is sent as an empty extra, not left out.
                val quickBookUuid = uuid ?: ""
                val intent = Intent(context, EvChargingActivity::class.java)
                intent.putExtra("QUICKBOOK_UUID_DATA", quickBookUuid)
                context.startActivity(intent)
            }
            12 -> {
                // The payload must be a boxed Long, because an Int here throws ClassCastException.
                val minutes = o as Long
                val model = fragment.viewModel
                // The minutes are stored as seconds: for 45 minutes, 2700 is stored and a 10:00
                // check-out becomes 10:45.
                model.extensionEndTime = minutes * 60
                val timeRange = model.successLiveData
                val start = ZonedDateTime.parse(model.extendQuickBookRequiredData.checkInTime)
                val end = ZonedDateTime.parse(model.extendQuickBookRequiredData.checkOutTime)
                    .plus(model.extensionEndTime, ChronoUnit.SECONDS)
                // The emitted (start, end) pair has the same shape that case 4 reads.
                timeRange.setValue(Pair(start, end))
                model.refreshSummary()
            }
            13 -> {
                val error = o as BookingError?
                if (error != null) {
                    val activity = fragment.requireActivity()
                    val childFragmentManager = fragment.childFragmentManager
                    // A null error shows nothing. The last argument is action 2, which reaches the
                    // fallback branch of ExtendQuickBookAction and refreshes the summary.
                    showPaymentError(
                        activity, childFragmentManager, error,
                        MultiActionFunction(fragment, 7), ExtendQuickBookAction(fragment, 2)
                    )
                }
            }
            14 -> {
                val error = o as ErrorInfo
                val activity = fragment.requireActivity()
                val childFragmentManager = fragment.childFragmentManager
                // The mapped reason must be an ErrorInfo2, because any other type throws
                // ClassCastException at this cast.
                DialogHelper.showResultWithDefaults(activity, childFragmentManager, ErrorResultMapper.toErrorResult(error).reason as ErrorInfo2)
            }
            15 -> fragment.requireActivity().finish()
            16 -> {
                val payment = o as QuickBookPayment?
                if (payment != null) {
                    // A null payment is ignored.
                    val routing = fragment.handleQuickBookPaymentRouting
                    val activity = fragment.requireActivity()
                    routing.handlePaymentResult(activity, payment)
                }
            }
            17 -> {
                val lockData = o as ParkingLockRequiredData?
                if (lockData != null) {
                    val helper = fragment.elneLixHelper
                    val activity = fragment.requireActivity()
                    val childFragmentManager = fragment.childFragmentManager
                    helper.showParkingLock(activity, childFragmentManager, lockData)
                }
            }
            18 -> {
                val isLoading = o as Boolean
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, isLoading)
            }
            19 -> {
                val isVisible = o as Boolean
                // This differs from case 18 only in passing an explicit null as the third
                // argument.
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, isVisible, null)
            }
            else -> {
                // This branch handles code 10 and any other unlisted code, and it expects the full
                // required data as its payload.
                val data = o as ExtendQuickBookRequiredData
                val childFragmentManager = fragment.childFragmentManager
                val container = fragment.binding!!.paymentContainer
                val builder = SelectPaymentBuilder(childFragmentManager, container)
                val coupon = data.coupon
                builder.setCoupon(
                    data.isCouponApplied, true, coupon,
                    data.ticketUuid, "QUICKBOOK_ACTIVITY"
                )
                builder.locationId = data.locationId
                // The selector listeners route back into cases 7, 8 and 9, and the payment button
                // runs action 1, which marks a pending extension.
                builder.paymentMethodChangeListener = ExtendQuickBookCallback(fragment, 7)
                builder.pointsChangeListener = ExtendQuickBookCallback(fragment, 8)
                builder.couponChangeListener = ExtendQuickBookCallback(fragment, 9)
                builder.paymentButtonClicked = { ExtendQuickBookAction(fragment, 1)() }
                val secondaryText = fragment.getString(2131951923)
                // The secondary text is shown only when a lock exists and is unused, so
                // hasParkingLock true with isParkingLockUsed true leaves it null. The click
                // handler, which runs action 0, is attached in both cases.
                val showSecondary = data.hasParkingLock && !data.isParkingLockUsed
                val onSecondaryClick = ExtendQuickBookAction(fragment, 0)
                builder.thirdText = secondaryText
                if (!showSecondary) builder.thirdText = null
                builder.thirdButtonClicked = onSecondaryClick
                // The built selector is stored for the label updates in case 3.
                fragment.paymentSelector = builder.build()
            }
        }
    }
}
