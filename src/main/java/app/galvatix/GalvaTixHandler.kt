package app.galvatix

import android.view.View
import androidx.lifecycle.viewModelScope
import app.AppHelper
import com.google.zxing.MultiFormatWriter
import callbacks.FlagAction
import app.callbacks.MultiActionFunction
import callbacks.RevertAction
import app.callbacks.ViewModelActionHandler
import checkin.CheckInInfoFragment
import contactus.ContactUsFragment
import app.coupon2.SelectCouponModel
import app.detail.ItemDetailFragment
import app.dialog2.ChoiceDialogFragment
import estimate.EstTotalFragment
import app.compose.ViewEventHandler
import handlers.FetchContinuation
import insurance.select.SelectInsuranceModel
import kotlinx.coroutines.launch
import app.ui3.LoadingDialogHelper
import parking.ConfirmStopAction
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.paymentsummary.PaymentSummaryFragment
import requests.ValueRequest
import sections.CouponSectionBinder
import sections.ExpirationSectionBinder
import sections.TicketSectionBinder
import app.ticket.UserGalvaTixRequiredData
import app.dialog.DialogHelper

/**
 * One callback class for the ticket screen. Mode picks the action and the type expected in value,
 * and a value of the wrong type throws at the cast.
 */
internal class GalvaTixHandler(
    private val fragment: GalvaTixFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            // Shows the stop confirmation only when asked, and only if no dialog with this tag is
            // attached, so repeated emissions don't stack dialogs. Its result comes back as mode
            // 4, and back or outside taps can't dismiss it.
            12 -> {
            val effect = value as ConfirmStopAction?
            if (effect?.shouldShow == true) {
                val fm = fragment.childFragmentManager
                if (fm.findFragmentByTag(ChoiceDialogFragment.baseClassName) == null) {
                    ChoiceDialogFragment().apply {
                        questionText = effect.questionText
                        detailText = effect.detailText
                        onResult = GalvaTixHandler(fragment, 4)
                        onCancel = FetchContinuation(fragment, 4)
                        isCancelable = false
                    }.show(fm, ChoiceDialogFragment.baseClassName)
                }
            }
            }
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
            9 -> {
                // The list needs at least six entries, and they are passed in the order 0, 3, 2,
                // 1, 4, 5, not list order. If no estimate fragment is attached, the update is
                // dropped.
                val estimateData = value as List<String>
                val totalFragment =
                    fragment.childFragmentManager.findFragmentByTag("b9.c") as EstTotalFragment?
                totalFragment?.let {
                    totalFragment.viewModel.updateEstimate(
                        estimateData[0],
                        estimateData[3],
                        estimateData[2],
                        estimateData[1],
                        estimateData[4],
                        estimateData[5]
                    )
                }
            }
            8 -> {
                val toggleState = value as Boolean
                // Modes 5 to 8 all target the payment summary fragment tagged "d9.e". When it is
                // absent, the value is ignored.
                val paymentSummaryFragment =
                    fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                paymentSummaryFragment?.setSwitchChecked(toggleState)
            }
            7 -> {
                val data = value as Pair<SelectInsuranceModel?, Boolean?>
                val insurance = data.first
                // A null insurance leaves the summary unchanged. A null promo flag counts as
                // disabled.
                if (insurance != null) {
                    val checkInFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    checkInFragment?.let {
                        checkInFragment.apply {
                            isPromoEnabled = data.second ?: false
                            insuranceType = insurance.type
                            val promoEnabled = isPromoEnabled
                            viewModel.selectedInsurance.value =
                                Triple(insurance.name, insurance.image, insurance.benefits)
                            viewModel.promoEnabled.value = promoEnabled
                        }
                    }
                }
            }
            6 -> {
                val paymentData =
                    value as Triple<SelectCouponModel?, Boolean?, Boolean?>
                val coupon = paymentData.first
                // A null coupon leaves the summary unchanged. A null removable flag defaults to
                // true and a null second flag to false.
                if (coupon != null) {
                    val summaryFragment =
                        fragment.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    summaryFragment?.let {
                        summaryFragment.selectedCoupon = coupon
                        summaryFragment.couponRemovable = paymentData.third ?: true
                        summaryFragment.viewModel.selectedCoupon.value =
                            Pair(coupon, paymentData.second ?: false)
                    }
                }
            }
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
                            summaryFragment.paymentSource,
                            summaryFragment.paymentIndex
                        )
                    }
                }
            }
            4 -> {
                // This is also the confirmation dialog's result. Only true refreshes the wallet
                // header; false does nothing.
                val isBarcodeMode = value as Boolean
                if (isBarcodeMode) {
                    val model = fragment.viewModel
                    model.viewModelScope.launch {
                        model.refreshWalletHeader()
                    }
                }
            }
            3 -> {
                val barcodeMode = value as Boolean
                val model = fragment.viewModel
                // The flag is stored before the request starts, and both callbacks get the same
                // value.
                model.isBarcodeMode = barcodeMode
                model.launchRequest(
                    FlagAction(model, barcodeMode, 1),
                    ViewModelActionHandler(
                        model,
                        barcodeMode,
                        2
                    )
                )
            }
            2 -> {
                val barcodeNumber = value as String
                val model = fragment.viewModel
                // Read before the overwrite, so RevertAction receives the old number and not the
                // new one.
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
            1 -> {
                val event = value as SelectCouponModel?
                val model = fragment.viewModel
                // Captured before the assignment, like the ticket number above. A null event is
                // accepted and stored.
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
            0 -> {
                val result = value as UserGalvaTixRequiredData
                // Throws if the fragment's view is gone, so this mode must only run while the
                // binding exists.
                val binding = fragment.binding!!
                val childFragmentManager = fragment.childFragmentManager
                val listBinding = binding.listBinding
                // replace drops any fragment already in the container, so binding the data again
                // doesn't duplicate sections. The commits are asynchronous.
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
                // Callbacks passed here come back as modes 13, 1, 2 and 3. Mode 13 has no branch
                // of its own and lands in the else branch.
                TicketSectionBinder.bind(
                    fragment.childFragmentManager,
                    listBinding.parkingInfoContainer,
                    result.ticketId,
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
                // A null coupon passes null code, title and description. Coupon picks come back
                // through BarcodeLaunchHandler mode 0.
                CouponSectionBinder.bind(
                    fragment.childFragmentManager,
                listBinding.couponContainer,
                result.ticketId,
                result.insuranceType,
                result.paymentMethod,
                result.coupon?.code,
                result.coupon?.title,
                result.coupon?.description,
                    BarcodeLaunchHandler(
                        fragment,
                        result,
                        0
                        ))
                ExpirationSectionBinder.bind(
                    result.checkInTime,
                    result.insuranceExpiredMinutes,
                    fragment.childFragmentManager,
                binding.expirationContainer
                )
                // A failure while setting up the images is only logged, so the contact section
                // below still gets bound. Work inside the posted runnables runs later and is not
                // caught here.
                try {
                    if (result.isLpr) {
                        listBinding.logoImage.visibility = View.GONE
                        listBinding.vehicleImage.visibility = View.GONE
                        listBinding.divider.visibility = View.GONE
                    } else {
                        val generator = MultiFormatWriter()
                        val appHelper = AppHelper(0)
                        // Posted to each view's queue so the work runs after layout. Both slots
                        // share one generator and one helper.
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
                // A null valet counts as false. This branch only ever shows the container and
                // never hides it.
                if (result.valet == true && !result.isLpr) {
                    binding.contactUsContainer.visibility = View.VISIBLE
                    val titleText = fragment.getString(2131952748, "")
                    // A missing contact number becomes an empty string.
                    val btn = result.contactNumber ?: ""
                    val screenTag = binding.contactUsContainer.tag?.toString() ?: ""
                    fragment.childFragmentManager.beginTransaction()
                        .replace(
                            binding.contactUsContainer.id,
                            ContactUsFragment().apply {
                                title = titleText
                                phoneNumber = btn
                                screenName = screenTag
                            },
                            "ContactUsFragment"
                        ).commit()
                }
            }
            else -> {
                // Handles mode 13 and any other unlisted mode. A null method is stored as is.
                val state = value as SelectPaymentMethodModel?
                fragment.viewModel.ticketData = state
            }
        }
    }
}
