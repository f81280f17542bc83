/*
 * Dispatches untyped callbacks for the screen hosted by GalvaTixFragment. Each instance is fixed
 * to one mode when it is created, and invoke casts its argument to the type that mode expects.
 * Mode 0 builds the screen from loaded ticket data, adding child fragments and a section binder
 * whose callbacks are new instances of this class. Modes 1, 2 and 3 write a value onto the
 * fragment's view model and then launch a request. Modes 5 to 8 forward selections to the
 * PaymentSummaryFragment tagged "d9.e" when one exists. Modes 10 and 11 drive the loading and
 * error dialogs, and any other mode stores a payment method.
 */
package app.galvatix

import android.view.View
import app.AppHelper
import com.google.zxing.MultiFormatWriter
import checkin.CheckInInfoFragment
import app.detail.ItemDetailFragment
import app.parking2.ParkingTicketFragment
import app.ui.LocationMapHelper
import app.ui3.LoadingDialogHelper
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.ticket.UserGalvaTixRequiredData
import app.dialog.DialogHelper
import app.coupon2.SelectCouponModel
import callbacks.RevertAction
import requests.ValueRequest
import app.compose.ViewEventHandler
import insurance.select.SelectInsuranceModel
import app.callbacks.MultiActionFunction
import sections.TicketSectionBinder
import app.paymentsummary.PaymentSummaryFragment
import app.callbacks.BooleanActionRunner
import app.callbacks.ViewModelActionHandler

internal class GalvaTixHandler(
    private val fragment: GalvaTixFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * A value of the wrong type makes a cast throw ClassCastException. The Pair and Triple casts
     * are unchecked for their element types, so a mismatched element only fails later, where that
     * element is used.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            // Nothing happens when the insurance is null or when no fragment carries the tag
            // "d9.e". A null second element counts as false.
            7 -> {
                val data = value as Pair<SelectInsuranceModel?, Boolean?>
                val insurance = data.first
                if (insurance != null) {
                    val checkInFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    checkInFragment?.let {
                        checkInFragment.apply {
                            isPromoEnabled = data.second ?: false
                            insuranceType = insurance.type
                            // This is read back from the property set just above, so totalAmount
                            // receives the same flag. For example, (model, null) gives false.
                            val promoEnabled = isPromoEnabled
                            viewModel.cardPaymentState.value =
                                Triple(insurance.name, insurance.image, insurance.benefits)
                            viewModel.totalAmount.value = promoEnabled
                        }
                    }
                }
            }
            // The triple holds the coupon, a flag and a removable flag. A null flag becomes false
            // and a null removable becomes true, so a coupon is removable unless the caller says
            // otherwise.
            6 -> {
                val paymentData =
                    value as Triple<SelectCouponModel?, Boolean?, Boolean?>
                val coupon = paymentData.first
                if (coupon != null) {
                    val summaryFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    summaryFragment?.let {
                        summaryFragment.selectedCard = coupon
                        summaryFragment.couponRemovable = paymentData.third ?: true
                        summaryFragment.viewModel.appliedCoupon.value =
                            Pair(coupon, paymentData.second ?: false)
                    }
                }
            }
            // The old ticket number is captured before the assignment and handed to
            // RevertAction(4, ...). Reading it after the assignment would pass the new number
            // instead.
            2 -> {
                val barcodeNumber = value as String
                val model = fragment.viewModel
                val previous = model.ticketNumber
                model.ticketNumber = barcodeNumber
                model.launchRequest(
                    RevertAction(4, model, previous),
                    ViewEventHandler(
                        model,
                        4
                    )
                )
            }
            // This mode follows the same save-then-assign order for ticketCodeData. The previous
            // value goes to RevertAction with code 3, and the new coupon, which may be null, goes
            // to ValueRequest.
            1 -> {
                val event = value as SelectCouponModel?
                val model = fragment.viewModel
                val previous = model.ticketCodeData
                model.ticketCodeData = event
                model.launchRequest(
                    RevertAction(3, model, previous),
                    ValueRequest(
                        4,
                        model,
                        event
                    )
                )
            }
            // The selection is forwarded with false plus the summary fragment's own subscription
            // flag and zone id. A null selection, or a missing fragment, leaves everything
            // unchanged.
            5 -> {
                val cardSelection = value as SelectPaymentMethodModel?
                if (cardSelection != null) {
                    val summaryFragment = fragment.childFragmentManager.findFragmentByTag(
                        "d9.e")
as PaymentSummaryFragment?
                    summaryFragment?.let {
                        summaryFragment.viewModel.selectPaymentMethod(
                            cardSelection,
                            false,
                            summaryFragment.isSubscription,
                            summaryFragment.zoneId
                        )
                    }
                }
            }
            // requireActivity throws IllegalStateException if the fragment is detached when an
            // error arrives.
            11 -> {
                val error = value as PaymentError
                DialogHelper.showUiState(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    error
                )
            }
            10 -> {
                val loading = value as Boolean
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, loading, null)
            }
            // binding!! throws NullPointerException once the fragment's view has been destroyed,
            // so this mode needs a live view.
            0 -> {
                val result = value as UserGalvaTixRequiredData
                val binding = fragment.binding!!
                val childFragmentManager = fragment.childFragmentManager
                val listBinding = binding.listBinding
                // replace removes whatever fragment the container held before, so repeated results
                // leave exactly one CheckInInfoFragment and one ItemDetailFragment. commit
                // schedules the transaction rather than running it at once.
                childFragmentManager.beginTransaction()
                    .replace(
                        listBinding.checkInContainer.id,
                        CheckInInfoFragment().apply {
                            checkInTime = result.checkInTime
                            vehicleType = result.vehicleType
                        },
                        CheckInInfoFragment::class.java.name
                    ).commit()
                fragment.childFragmentManager.beginTransaction()
                    .replace(
                        listBinding.itemDetailContainer.id,
                        ItemDetailFragment().apply {
                            imageUrl = result.logoUrl
                            title = result.locationName
                            description = result.ticketNumber
                            showLinks = true
                            showBadge = result.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    ).commit()
                LocationMapHelper.showMap(
                    result.checkInTime,
                    result.insuranceExpiredMinutes,
                    fragment.childFragmentManager,
                binding.expirationContainer
                )
                // For LPR tickets the logo, the vehicle image and the divider are hidden.
                // Otherwise two SlotUpdateLambda runnables share one writer and one AppHelper and
                // differ only in the last argument, 0 or 1. post queues each runnable on its view.
                // Exceptions thrown while setting this up are only printed, so the rest of the
                // screen is still built. An exception thrown inside a posted runnable happens
                // later, outside this try block.
                try {
                    if (result.isLpr) {
                        listBinding.logoImage.visibility = View.GONE
                        listBinding.vehicleImage.visibility = View.GONE
                        listBinding.divider.visibility = View.GONE
                    } else {
                        val generator = MultiFormatWriter()
                        val appHelper = AppHelper(0)
                        listBinding.logoImage.post(
                            SlotUpdateLambda(
                                appHelper,
                                generator,
                                result,
                                listBinding,
                                fragment,
                                0
                            )
                        )
                        listBinding.vehicleImage.post(
                            SlotUpdateLambda(
                                appHelper,
                                generator,
                                result,
                                listBinding,
                                fragment,
                                1
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The contact section appears only for valet tickets that are not LPR. Comparing
                // valet with true makes null count as no, and in that case the container's
                // visibility is not touched here.
                if (result.valet == true && !result.isLpr) {
                    binding.contactUsContainer.visibility = View.VISIBLE
                    val titleText = fragment.getString(2131952748, "")
                    // A null contact number becomes an empty string, and a missing container tag
                    // becomes an empty screen name.
                    val btn = result.contactNumber ?: ""
                    val screenTag = binding.contactUsContainer.tag?.toString() ?: ""
                    fragment.childFragmentManager.beginTransaction()
                        .replace(
                            binding.contactUsContainer.id,
                            ParkingTicketFragment().apply {
                                ticketId = titleText
                                phoneNumber = btn
                                screenName = screenTag
                            },
                            "ContactUsFragment"
                        ).commit()
                }
                // The binder receives the ticket fields, with !isInProcess placed right after
                // insuranceBenefits. Its callbacks are a MultiActionFunction and new handlers for
                // modes 13, 1, 2 and 3, so actions in the sections loop back into invoke. Mode 13
                // lands in the else branch.
                TicketSectionBinder.bind(
                    fragment.childFragmentManager,
                    listBinding.parkingInfoContainer,
                    result.ticketUuid,
                    result.locationId,
                    result.paymentMethod,
                    result.coupon,
                    result.insuranceName,
                    result.insuranceImage,
                    result.insuranceType,
                    result.insuranceBenefits,
                    !result.isInProcess,
                    result.isCouponApplied,
                    result.isCouponRemovable,
                    result.isInsuranceEditable,
                    result.isPointsUsed,
                    result.isForceChangePayment,
                    GalvaTixHandler(fragment, 13),
                    MultiActionFunction(
                        fragment,
                        1
                    ),
                    GalvaTixHandler(fragment, 1),
                    GalvaTixHandler(
                        fragment,
                        2
                    ),
                        GalvaTixHandler(fragment, 3)
                            )
            }
            // The safe call makes this a no-op when no fragment is tagged "d9.e".
            8 -> {
                val toggleState = value as Boolean
                val paymentSummaryFragment =
                    fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                paymentSummaryFragment?.setSwitchChecked(toggleState)
            }
            // The flag is stored in isBarcodeMode before launchRequest. The same value then goes
            // to both BooleanActionRunner (code 1) and ViewModelActionHandler (code 2).
            3 -> {
                val barcodeMode = value as Boolean
                val model = fragment.viewModel
                model.isBarcodeMode = barcodeMode
                model.launchRequest(
                    BooleanActionRunner(model, barcodeMode, 1),
                    ViewModelActionHandler(
                        model,
                        barcodeMode,
                        2
                    )
                )
            }
            else -> {
                // Every unlisted mode reaches this branch, including 13 from the section binder.
                // The value is stored as it is, null included.
                val state = value as SelectPaymentMethodModel?
                fragment.viewModel.ticketData = state
            }
        }
    }
}
