/*
 * Turns each value the payment fragment observes into a view update, dialog, navigation or
 * view-model change, and the constructor id fixes which branch every invocation takes. The id 13
 * branch builds the payment selector and sets handlers with ids 5 to 8 as its listeners, so
 * selector events come back here and update the view model. The selector is stored as the
 * fragment's formatter, which id 3 reads later. Ids 0 and 3 both write the fee text, so whichever
 * runs last wins.
 */
package ticketpayment

import android.view.View
import androidx.lifecycle.viewModelScope
import binding.LoyaltyItemBinding
import com.selvinor.parking_ticket_receipt.approved.ParkingTicketPaymentApprovedActivity
import app.core.createPaymentDeclinedIntent
import com.selvinor.regular_parking_ticket.R
import com.selvinor.regular_parking_ticket.RegularTicketPaymentViewModel
import app.ui.ErrorDialogs
import common.formatDate
import common.showProcessingPaymentDialog
import app.coupon2.SelectCouponModel
import app.selectpayment.SelectPaymentBuilder
import currency.formatIdr
import app.dialog.DialogHelper
import app.parking3.ParkingError
import fee.summary.TotalFeeModel
import kotlinx.coroutines.launch
import loading.showProcessingDialog
import app.error.ErrorInfo2
import app.payment5.SelectPaymentMethodModel
import parcel.viewdata.ParkingTicketReceiptUiState
import app.charging.session.ActivityCountDownTimer
import com.selvinor.parking_ticket_payment.ParkingTicketPaymentActivity

/**
 * Dispatches values observed by [RegularTicketPaymentFragment] to its view and view model;
 * [id] picks the action.
 *
 * id 0: RegularTicketDetailsViewData
 * id 1: network error                 id 2: String (message)
 * id 3: TotalFeeModel?                id 4: Pair<String, String> (paymentMethod, paymentUrl)
 * id 5: SelectPaymentMethodModel      id 6: Boolean                  id 7: SelectCouponModel?
 * id 8: Boolean                       id 9: ParkingTicketReceiptUiState (approved)
 * id 10: ParkingTicketReceiptUiState (declined)   id 11: Boolean
 * id 12: Boolean (start/cancel the payment expiry countdown)
 * id 13: Triple<Int, Boolean, SelectCouponModel?> (locationId, pointsApplied, coupon) — build/attach formatter
 * id 14: Boolean  -> show/dismiss processing payment dialog
 * id 15: Boolean  -> show/dismiss processing dialog
 * id 16: PaymentError
 * else: ParkingError
 */
class RegularTicketPaymentHandler(
    private val screen: RegularTicketPaymentFragment,
    private val id: Int,
) : (Any?) -> Unit {

    /**
     * Shortcut that always builds the id 3 fee-total handler for the given screen.
     */
    constructor(model: RegularTicketPaymentViewModel, screen: RegularTicketPaymentFragment) : this(screen, 3)

    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val data = value as RegularTicketDetailsViewData
                screen.binding.apply {
                    // The vehicle icon is always set; a null vehicleType is passed as an empty
                    // string.
                    DialogHelper.setVehicleIcon(
                        screen.requireActivity(),
                        (layoutTicketDetail as LoyaltyItemBinding).arrowView,
                        data.vehicleType.orEmpty()
                    )
                    (layoutTicketDetail as LoyaltyItemBinding).pointsText.text = data.locationName
                    // Each optional field writes its views only when non-null, so a missing value
                    // keeps the view's earlier text; the check-in time fills both a time view
                    // (HH:mm) and a date view (dd MMM yyyy).
                    data.checkInTime?.let {
                        (layoutTicketDetail as LoyaltyItemBinding).subtitleText.text = it.formatDate("HH:mm")
                        (layoutTicketDetail as LoyaltyItemBinding).titleText.text = it.formatDate("dd MMM yyyy")
                    }
                    data.checkOutTime?.let {
                        (layoutTicketDetail as LoyaltyItemBinding).amountText.text = it.formatDate("HH:mm")
                        (layoutTicketDetail as LoyaltyItemBinding).dateText.text = it.formatDate("dd MMM yyyy")
                    }
                    data.ticketNumber?.let { (layoutTicketDetail as LoyaltyItemBinding).labelText.text = it }
                    data.parkingFee?.let { (layoutTicketDetail as LoyaltyItemBinding).valueText.text = it.formatIdr() }
                    data.duration?.let { (layoutTicketDetail as LoyaltyItemBinding).statusText.text = it }
                    // Unlike the other fields, a missing insurance name shows "-" instead of
                    // leaving the old text.
                    tvInsuranceName.text = data.insuranceName ?: "-"
                }
            }

            // Network errors show a fixed message string, while id 2 shows the received text; the
            // two dialogs pass callback ids 2 and 1 respectively.
            1 -> DialogHelper.showMessageDialog(
                context = screen.requireActivity(),
                fragmentManager = screen.childFragmentManager,
                message = screen.getString(R.string.info_network_error),
                onSanitize = RegularTicketPaymentCallback(screen, 2),
            )

            2 -> DialogHelper.showMessageDialog(
                context = screen.requireActivity(),
                fragmentManager = screen.childFragmentManager,
                message = value as String,
                onSanitize = RegularTicketPaymentCallback(screen, 1),
            )

            3 -> {
                // A null model means no total: the fee shows "-", the icon hides and the card no
                // longer opens anything. A non-null model makes a tap open TotalFeeFragment for
                // the model captured at this call.
                val totalFeeModel = value as TotalFeeModel?
                if (totalFeeModel != null) {
                    screen.binding.apply {
                        (layoutTicketDetail as LoyaltyItemBinding).valueText.text = totalFeeModel.totalFee.formatIdr()
                        (layoutTicketDetail as LoyaltyItemBinding).iconView.visibility = View.VISIBLE
                        (layoutTicketDetail as LoyaltyItemBinding).container.setOnClickListener(
                            ItemClickListener(
                                0,
                                screen,
                                totalFeeModel,
                            )
                        )
                    }
                } else {
                    screen.binding.apply {
                        (layoutTicketDetail as LoyaltyItemBinding).iconView.visibility = View.GONE
                        (layoutTicketDetail as LoyaltyItemBinding).valueText.text = "-"
                        (layoutTicketDetail as LoyaltyItemBinding).container.setOnClickListener(null)

                    }
                }
                // formatter stays null until id 13 has built the payment selector, so a total that
                // arrives earlier updates the card but not the payable-amount label; a null total
                // is passed through as is.
                screen.formatter?.updateLabel(
                    totalFeeModel?.totalFee,
                    screen.getString(R.string.title_payable_amount)
                )

            }

            4 -> {
                // The pair is (paymentMethod, paymentUrl), so its elements are swapped when passed
                // to start, which takes the URL first.
                val pair = value as Pair<String, String>
                // Throws if the navigation was never injected.
                screen.regularTicketPaymentNavigation
                val paymentUrl = pair.second
                val paymentMethod = pair.first
                ParkingTicketPaymentActivity.start(
                    screen.requireActivity(),
                    paymentUrl,
                    paymentMethod,
                    isRegularTicketPayment = true,
                    ticketUuid = screen.regularTicketPaymentRequiredData?.ticketUuid
                )
            }

            5 -> {
                val method = value as SelectPaymentMethodModel
                val model = screen.viewModel
                // Each selector change is stored on the view model before refreshIfNeeded is
                // called, the same two steps ids 6 and 7 use for points and coupon.
                model.wallet = method
                model.refreshIfNeeded()
            }

            6 -> {
                val isPointsApply = value as Boolean
                val model = screen.viewModel
                model.isPointsApply = isPointsApply
                model.refreshIfNeeded()
            }

            7 -> {
                val coupon = value as SelectCouponModel?
                val model = screen.viewModel
                model.couponInfo = coupon
                model.refreshIfNeeded()
            }

            8 -> {
                val model = screen.viewModel
                // makePayment runs in viewModelScope, so it outlives this call and is cancelled
                // only when the view model is cleared.
                model.viewModelScope.launch {
                    model.makePayment()
                }

            }

            13 -> {
                val triple = value as Triple<Int, Boolean, SelectCouponModel?>
                // Replaces any earlier selector with a new one for the location in triple.first
                // and the coupon state in triple.second and triple.third, tied to this ticket's
                // uuid as a TICKET entity. Its listeners are new handlers with ids 5 to 8, and
                // completeLoadListener is callback id 0.
                screen.formatter = SelectPaymentBuilder(
                    screen.childFragmentManager,
                    screen.binding.paymentContainer
                )
                    .apply { locationId = triple.first }
                    .apply { setCoupon(
                        isCouponApplied = triple.second,
                        couponData = triple.third,
                        entityUuid = screen.regularTicketPaymentRequiredData?.ticketUuid,
                        entityType = "TICKET",
                    ) }
                    .apply { paymentMethodChangeListener = RegularTicketPaymentHandler(screen, 5) }
                    .apply { pointsChangeListener = RegularTicketPaymentHandler(screen, 6) }
                    .apply { couponChangeListener = RegularTicketPaymentHandler(screen, 7) }
                    .apply { paymentButtonClicked = RegularTicketPaymentHandler(screen, 8) }
                    .apply { completeLoadListener = RegularTicketPaymentCallback(screen, 0) }
                    .build()

            }

            9 -> {
                // Approved and declined results each open a receipt screen from the same
                // ParkingTicketReceiptUiState; only the approved one is flagged as a regular
                // ticket payment.
                val uiState = value as ParkingTicketReceiptUiState
                screen.regularTicketPaymentNavigation
                val context = screen.requireActivity()
                context.startActivity(
                    ParkingTicketPaymentApprovedActivity.getIntent(
                        context,
                        uiState,
                        isRegularTicketPayment = true
                    )
                )
            }

            10 -> {
                val uiState = value as ParkingTicketReceiptUiState
                screen.regularTicketPaymentNavigation
                val context = screen.requireActivity()
                context.startActivity(
                    createPaymentDeclinedIntent(
                        context,
                        uiState
                    )
                )
            }

            11 -> {
                // true swaps the fee text and icon for the card view: true hides valueText and
                // iconView and shows cardView, and false does the reverse.
                val apply = value as Boolean
                screen.binding.apply {
                    (layoutTicketDetail as LoyaltyItemBinding).valueText.visibility =
                        if (apply) View.GONE else View.VISIBLE
                    (layoutTicketDetail as LoyaltyItemBinding).iconView.visibility =
                        if (apply) View.GONE else View.VISIBLE
                    (layoutTicketDetail as LoyaltyItemBinding).cardView.visibility =
                        if (apply) View.VISIBLE else View.GONE
                }
            }

            12 -> {
                val panelVisible = value as Boolean
                if (panelVisible) {
                    // Each true builds a fresh timer from the current screen.countDownMillis and
                    // starts it; false cancels the timer stored last.
                    screen.paymentExpiredCountDown =
                        ActivityCountDownTimer(screen, 2, screen.countDownMillis)
                    screen.paymentExpiredCountDown.start()
                } else {
                    screen.paymentExpiredCountDown.cancel()
                }
            }


            14 -> {
                // Ids 14 and 15 pass the flag on unchanged; 14 uses the payment-specific
                // processing dialog, and 15 uses the generic one with a null second argument.
                screen.childFragmentManager.showProcessingPaymentDialog(value as Boolean)
            }

            15 -> {
                screen.childFragmentManager.showProcessingDialog(value as Boolean, null)
            }

            // Payment errors pass callback id 2, the same callback the network error dialog uses.
            16 -> {
                ErrorDialogs.showErrorDialog(
                    screen.requireActivity(),
                    screen.childFragmentManager,
                    RegularTicketPaymentCallback(screen, 2),
                    value as ErrorInfo2,
                )
            }

            else -> {
                ErrorDialogs.show(
                    screen.requireActivity(),
                    screen.childFragmentManager,
                    {},
                    value as ParkingError,
                )
            }

        }
    }
}
