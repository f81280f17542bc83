package app.quickbook.extend

import android.content.Intent
import android.view.View
import app.parking4.BookingError
import app.parking4.QuickBookPayment
import app.callbacks.MultiActionFunction
import app.coroutines.CoroutineLauncher
import app.coupon2.SelectCouponModel
import app.datetime.DateTimeValue
import app.dialog.AlertDialogFragment
import app.dialog.DialogHelper
import app.duration.DurationSelectionFragment
import app.error.ErrorInfo
import app.lifecycle.ViewModelScopes
import app.ui3.LoadingDialogHelper
import app.parking5.ParkingLockRequiredData
import app.payment5.SelectPaymentMethodModel
import app.processing.ProcessingDialogHelper
import app.resources.ColorLoader
import app.resources.DrawableLoader
import app.selectpayment.SelectPaymentBuilder
import app.temporal.TimeStep
import app.timer.QuickBookTimerState
import app.timer.QuickBookTimers
import com.selvinor.ev_charging.EvChargingActivity

/**
 * Each action code expects its own payload type in o, and a wrong type throws ClassCastException.
 * Any code outside 0 to 19 builds the payment selector from ExtendQuickBookRequiredData.
 */
class ExtendQuickBookCallback(
    val fragment: ExtendQuickBookFragment,
    val action: Int,
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                val model = fragment.viewModel
                model.evChargingEvent.setValue(model.extendQuickBookRequiredData.quickBookUuid)
            }
            1 -> {
                val pair = o as Pair<*, *>
                val keepCurrent = pair.first as Boolean
                val currentMinutes = (pair.second as Number).toLong()
                val childFragmentManager = fragment.childFragmentManager
                val containerId = fragment.binding!!.durationContainer.id
                // built but not used
                arrayListOf(60L, 120L, 180L, 300L)
                // Without keepCurrent the picker starts over at 15 minutes. For example, with
                // keepCurrent false and currentMinutes 45, initialMinutes is 15 and the selection
                // is reset.
                val initialMinutes = if (keepCurrent) currentMinutes else 15L
                val presetMinutes = arrayListOf(15L, 60L, 120L, 180L)
                // The chosen duration comes back through action 12, which recomputes the time
                // range and the summary.
                val onDurationSelected = ExtendQuickBookCallback(fragment, 12)
                val durationFragment = DurationSelectionFragment()
                durationFragment.currentMinutes = currentMinutes
                durationFragment.initialMinutes = initialMinutes
                durationFragment.stepMinutes = 15L
                durationFragment.resetSelection = !keepCurrent
                durationFragment.presetMinutes = presetMinutes
                durationFragment.onDurationSelected = onDurationSelected
                val transaction = childFragmentManager.beginTransaction()
                // replace swaps out any picker already in the container, so repeated calls leave a
                // single duration fragment.
                transaction.replace(containerId, durationFragment, "ad.e")
                transaction.commit()
            }
            2 -> {
                val triple = o as Triple<*, *, *>
                val isRunning = triple.first as Boolean
                val extraMinutes = (triple.second as Number).toLong()
                val data = triple.third as ExtendQuickBookRequiredData
                val timerController = fragment.timerController
                // The first call only creates the timer, and isRunning is ignored on that call.
                // start and stop apply only once a controller exists.
                if (timerController == null) {
                    val childFragmentManager = fragment.childFragmentManager
                    val container = fragment.binding!!.timerContainer
                    val subtitle = data.timerSubtitle
                    val start = DateTimeValue.parse(data.startTime)
                    // The end is shifted by extraMinutes. For example, an endTime of 10:00 with
                    // extraMinutes 30 gives 10:30.
                    val end = DateTimeValue.parse(data.endTime).plus(extraMinutes, TimeStep.MINUTES)
                    fragment.timerController = QuickBookTimers.create(
                        childFragmentManager, container, data.timerTitle, subtitle,
                        data.timerDescription, start, end, data.timerNote, true, 128
                    )
                } else if (isRunning) {
                    timerController.start()
                } else {
                    timerController.stop()
                }
            }
            3 -> {
                val state = o as QuickBookTimerState
                // Both calls are null-safe because state can arrive before the timer or the
                // payment selector has been built.
                fragment.timerController?.update(state)
                fragment.paymentSelector?.updateTotal(state.amount, fragment.getString(2131952395))
            }
            4 -> {
                val pair = o as Pair<*, *>
                val start = pair.first as DateTimeValue
                val end = pair.second as DateTimeValue
                fragment.timerController?.setTimeRange(start, end)
            }
            5 -> {
                val text = o as String?
                fragment.binding!!.headerText.text = text
            }
            6 -> {
                val pair = o as Pair<*, *>
                val isInProgress = pair.first as Boolean
                val status = pair.second as String?
                fragment.binding!!.evChargingLayout.visibility =
                    if (status != null && status.length != 0) View.VISIBLE else View.GONE
                // Only an exact "CHARGING" match applies these colours.
                if (status == "CHARGING") {
                    val colors = ColorLoader.colorStateList(fragment.requireActivity(), 2131099812)
                    fragment.binding!!.evChargingButton.setTextColor(colors)
                    fragment.binding!!.evChargingButton.setStrokeColor(colors)
                    fragment.binding!!.evChargingButton.setIconTint(colors)
                }
                val button = fragment.binding!!.evChargingButton
                val icon = DrawableLoader.drawable(
                    fragment.requireActivity(),
                    if (status == "CHARGING") 2131231135 else 2131231114
                )
                button.setIcon(icon)
                fragment.binding!!.evChargingButton.text =
                    fragment.getString(if (status == "CHARGING") 2131952745 else 2131952610)
                // The button stays disabled while an action is in progress.
                fragment.binding!!.evChargingButton.isEnabled = !isInProgress
                // The dialog needs both an in-progress flag and a non-null status.
                if (isInProgress && status != null) {
                    val childFragmentManager = fragment.childFragmentManager
                    val title = fragment.getString(2131952358)
                    val message = fragment.getString(2131952823)
                    val iconRes: Int? = 2131231014
                    val positiveButtonText = fragment.getString(2131951790)
                    // The tag lookup stops a second dialog from stacking on one already attached
                    // under the same tag.
                    if (childFragmentManager.findFragmentByTag("F8.w") == null) {
                        val dialog = AlertDialogFragment()
                        dialog.title = title
                        dialog.message = message
                        dialog.subMessage = null
                        dialog.cancelOnTouchOutside = false
                        dialog.showCloseButton = false
                        dialog.positiveButtonText = positiveButtonText
                        dialog.negativeButtonText = null
                        dialog.iconRes = iconRes
                        dialog.onNegativeClick = null
                        dialog.onPositiveClick = null
                        dialog.isCancelableDialog = true
                        dialog.dismissOnPositive = true
                        dialog.onDismiss = null
                        dialog.onShow = null
                        dialog.show(childFragmentManager, "F8.w")
                    }
                }
            }
            7 -> {
                val paymentMethod = o as SelectPaymentMethodModel
                val model = fragment.viewModel
                model.selectedPaymentMethod = paymentMethod
                model.refreshSummary()
            }
            8 -> {
                val useBalance = o as Boolean
                val model = fragment.viewModel
                model.useBalance = useBalance
                model.refreshSummary()
            }
            9 -> {
                val coupon = o as SelectCouponModel?
                val model = fragment.viewModel
                model.selectedCoupon = coupon
                model.refreshSummary()
            }
            10 -> {
                // The cast only checks the payload type, and its value is not used.
                o as Boolean
                val model = fragment.viewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(model), null, 0,
                    ExtendQuickBookReloadTask(model, null), 3
                )
            }
            11 -> {
                val uuid = o as String?
                fragment.elneLixNavigation
                val context = fragment.requireActivity()
                // A null uuid is passed as an empty string, so the extra is always present.
                val quickBookUuid = uuid ?: ""
                val intent = Intent(context, EvChargingActivity::class.java)
                intent.putExtra("QUICKBOOK_UUID_DATA", quickBookUuid)
                context.startActivity(intent)
            }
            12 -> {
                val minutes = o as Long
                val model = fragment.viewModel
                model.selectedMinutes = minutes
                val timeRange = model.timeRange
                // The end is always derived from the original endTime, never from the previous
                // range. Repeated selections therefore replace each other rather than add up. For
                // example, with an endTime of 10:00, choosing 60 and then 30 gives 10:30.
                val start = DateTimeValue.parse(model.extendQuickBookRequiredData.startTime)
                val end = DateTimeValue.parse(model.extendQuickBookRequiredData.endTime)
                    .plus(model.selectedMinutes, TimeStep.MINUTES)
                timeRange.setValue(Pair(start, end))
                model.refreshSummary()
            }
            13 -> {
                val error = o as BookingError?
                if (error != null) {
                    val activity = fragment.requireActivity()
                    val childFragmentManager = fragment.childFragmentManager
                    QuickBookTimers.showBookingError(
                        activity, childFragmentManager, error,
                        MultiActionFunction(fragment, 6), ExtendQuickBookAction(fragment, 2)
                    )
                }
            }
            14 -> {
                val error = o as ErrorInfo
                val activity = fragment.requireActivity()
                val childFragmentManager = fragment.childFragmentManager
                DialogHelper.showErrorDialog(activity, childFragmentManager, error, null, null, 56)
            }
            15 -> fragment.requireActivity().finish()
            16 -> {
                val payment = o as QuickBookPayment?
                if (payment != null) {
                    val routing = fragment.handleQuickBookPaymentRouting
                    val activity = fragment.requireActivity()
                    routing.route(activity, payment)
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
                ProcessingDialogHelper.setVisible(fragment.childFragmentManager, isVisible, null)
            }
            else -> {
                val data = o as ExtendQuickBookRequiredData
                val childFragmentManager = fragment.childFragmentManager
                val container = fragment.binding!!.paymentContainer
                val builder = SelectPaymentBuilder(childFragmentManager, container)
                builder.paymentInfo = data.paymentInfo
                val coupon = data.coupon
                SelectPaymentBuilder.configure(
                    builder, data.paymentOptions, false, coupon,
                    data.quickBookUuid, "QUICKBOOK_ACTIVITY", 2
                )
                // Every selector change goes through actions 7 to 10, and each of them refreshes
                // the summary except 10, which reloads.
                builder.onPaymentMethodSelected = ExtendQuickBookCallback(fragment, 7)
                builder.onUseBalanceChanged = ExtendQuickBookCallback(fragment, 8)
                builder.onCouponSelected = ExtendQuickBookCallback(fragment, 9)
                builder.onRefreshRequested = ExtendQuickBookCallback(fragment, 10)
                val secondaryText = fragment.getString(2131951923)
                // The secondary button shows only when a parking lock exists and has not been used
                // yet.
                val showSecondary = data.hasParkingLock && !data.isParkingLockUsed
                val onSecondaryClick = ExtendQuickBookAction(fragment, 0)
                builder.secondaryButtonText = secondaryText
                builder.showSecondaryButton = showSecondary
                builder.onSecondaryButtonClick = onSecondaryClick
                builder.onConfirmClick = ExtendQuickBookAction(fragment, 1)
                fragment.paymentSelector = builder.build()
            }
        }
    }
}
