package app.ticket.dialog

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.detail.ItemDetailFragment
import app.dialog.DialogHelper
import insurance.select.SelectInsuranceFragment
import app.locationmap.ImageLoader
import app.payment4.PaymentError
import app.payment4.TicketByPlateNumberCouponException
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import app.ticket.model.CreateGalvaTixRequiredData
import app.ticket.summary.DetailSummaryFragment
import app.ui.FragmentCallbacks
import app.ui.LocationMapHelper
import app.ui3.LoadingDialogHelper
import com.selvinor.create_digital_parking_ticket.R
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import com.selvinor.processing_parking_ticket_api.ProcessingParkingTicketApi
import kotlinx.coroutines.launch

// Callbacks of CreateGalvaTixFragment; mode selects which one runs
class CreateTicketCallbacks(
    private val fragment: CreateGalvaTixFragment,
    private val mode: Int
) : (Any?) -> Unit {
    /**
     * Each mode casts the payload to its own type, so a payload of the wrong type throws
     * ClassCastException. Modes 9 and up all fall to the Boolean branch.
     */
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                // A null required-data value throws here rather than clearing the screen.
                val requiredData = (any as CreateGalvaTixRequiredData?)!!
                val detailContainer = fragment.binding!!.summaryContainer.detailContainer

                val childFragmentManager = fragment.childFragmentManager
                // Every commit uses replace with a class-name tag, so a repeated required-data
                // emission swaps in fresh child fragments instead of stacking them.
                childFragmentManager.commit {
                    replace(
                        detailContainer.id,
                        DetailSummaryFragment().apply {
                            locationName = requiredData.locationName
                            checkInTime = requiredData.checkInTime
                        },
                        DetailSummaryFragment::class.java.name
                    )
                }

                val insuranceDetailContainer = fragment.binding!!.summaryContainer.insuranceDetailContainer
                val childFragmentManager2 = fragment.childFragmentManager
                childFragmentManager2.commit {
                    replace(
                        insuranceDetailContainer.id,
                        ItemDetailFragment().apply {
                            logoUrl = requiredData.logoUrl
                            insuranceProvider = requiredData.insuranceProvider
                            expiredAt = requiredData.expiredAt
                            showAction = false
                            isLpr = requiredData.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    )
                }

                val container = fragment.binding!!.insuranceSelectionContainer
                val childFragmentManager3 = fragment.childFragmentManager
                childFragmentManager3.commit {
                    replace(
                        container.id,
                        SelectInsuranceFragment().apply {
                            locationId = requiredData.locationId
                            vehicleType = requiredData.vehicleType
                            insuranceType = requiredData.insuranceType
                            // The insurance choice comes back through mode 3, which stores the
                            // String? value as viewModel.note.
                            onInsuranceSelected = CreateTicketCallbacks(fragment, 3)
                        },
                        SelectInsuranceFragment::class.java.name
                    )
                }

                val mapContainer = fragment.binding!!.mapContainer
                val fragmentManager = fragment.childFragmentManager
                LocationMapHelper.showMap(
                    requiredData.locationName,
                    requiredData.insuranceExpiredMinutes,
                    fragmentManager,
                    mapContainer
                )

                val context = fragment.context
                // Without a context the status texts and icons are left as they were. The LPR card
                // below is still updated.
                if (context != null) {
                    // The not-active texts are the defaults and are only overwritten when isLpr is
                    // true.
                    var status = fragment.getString(R.string.detail_alt_lpr_not_active)
                    var tip = fragment.getString(R.string.detail_lpr_not_active)
                    val iconRes: Int
                    val arrowRes: Int
                    if (requiredData.isLpr) {
                        status = fragment.getString(R.string.detail_alt_lpr_active)
                        tip = fragment.getString(R.string.ticket_detail_helpif)
                        iconRes = R.drawable.ic_camera
                        arrowRes = R.drawable.ic_chevron_right
                    } else {
                        iconRes = R.drawable.ic_info
                        arrowRes = R.drawable.ic_my_place
                    }

                    val view = fragment.binding!!.summaryContainer
                    val drawable = ContextCompat.getDrawable(context, iconRes)
                    view.imageInsuranceStatus.setImageDrawable(drawable)

                    val view2 = fragment.binding!!.summaryContainer
                    val drawable2 = ContextCompat.getDrawable(context, arrowRes)
                    view2.imageArrow.setImageDrawable(drawable2)

                    val view3 = fragment.binding!!.summaryContainer
                    view3.textInsuranceStatus.text = status

                    val view4 = fragment.binding!!.summaryContainer
                    view4.textTip.text = tip
                }

                val cardBinding = fragment.binding!!.lprExpectation
                // The card is shown only for LPR, but its expectation text is set either way.
                cardBinding.card.isVisible = requiredData.isLpr
                val b = fragment.binding!!.lprExpectation.text
                val expectation = fragment.getString(R.string.detail_lpr_text_expectation)
                b.text = ImageLoader.format(expectation)
            }
            1 -> {
                val param0 = any as SelectCouponModel?
                fragment.viewModel.location = param0
            }
            2 -> {
                // The Boolean value is not used. Any payment change triggers a fresh LPR flag
                // check.
                any as Boolean
                val viewModel = fragment.viewModel
                // Launched in viewModelScope, so the check keeps running after the view is
                // destroyed.
                viewModel.viewModelScope.launch {
                    viewModel.checkLprFlag()
                }
            }
            3 -> {
                val param0 = any as String?
                fragment.viewModel.note = param0
            }
            4 -> {
                // Only the Triple type is checked here. A wrong element type fails where that
                // element is read.
                val data = any as Triple<Int, Boolean, SelectCouponModel?>
                val param0 = data.first
                val param2 = data.third
                val param1 = data.second

                val requiredData1 = fragment.requiredData
                // locationId is null when no required data was given.
                val locationId = requiredData1?.locationId

                // The payment fragment is built once. Later paymentData emissions are ignored
                // while selectPaymentFragment is set.
                if (fragment.selectPaymentFragment == null) {
                    val builder = SelectPaymentBuilder(
                        fragment.childFragmentManager, fragment.binding!!.paymentMethodContainer
                    )
                    builder.amount = param0
                    // the second option keeps its default value
                    builder.configure(param1, coupon = param2, locationId = locationId, source = "TICKET")
                    // Method selection goes to mode 8, option changes to mode 9, coupons to mode 1
                    // and payment changes to mode 2.
                    builder.onAction = FragmentCallbacks(fragment, 4)
                    builder.onPaymentMethodSelected = CreateTicketCallbacks(fragment, 8)
                    builder.onOptionChanged = CreateTicketCallbacks(fragment, 9)
                    builder.onCouponSelected = CreateTicketCallbacks(fragment, 1)
                    builder.onPaymentChanged = CreateTicketCallbacks(fragment, 2)
                    val paymentFragment = builder.build()
                    paymentFragment.setHeader(null, paymentFragment.getString(R.string.payment_ticket_title))
                    fragment.selectPaymentFragment = paymentFragment
                }
            }
            5 -> {
                val error = any as PaymentError?
                val requireActivity = fragment.requireActivity()
                DialogHelper.showError(requireActivity, fragment.childFragmentManager, error)
                // Only a plate-number coupon error clears the coupon, both in the view model and
                // in the payment fragment's own state, so the two stay in step.
                if (error is TicketByPlateNumberCouponException) {
                    fragment.viewModel.location = null
                    val field = fragment.selectPaymentFragment
                    if (field != null) {
                        field.viewModel.coupon.value = null
                    }
                }
            }
            6 -> {
                val check = any as Boolean
                LoadingDialogHelper.show(fragment.childFragmentManager, check, null)
            }
            7 -> {
                val data = any as Pair<String, Boolean>
                val param0 = data.first
                val param1 = data.second
                // The host activity must be a ProcessingParkingTicketActivity, or the cast throws.
                val api = fragment.requireActivity() as ProcessingParkingTicketApi
                val viewModel = (api as ProcessingParkingTicketActivity).viewModel
                viewModel.viewModelScope.launch {
                    // The pair is passed in reverse order: second, then first.
                    viewModel.processTicket(param1, param0)
                }
            }
            8 -> {
                val param0 = any as SelectPaymentMethodModel
                fragment.viewModel.paymentMethod = param0
            }
            else -> {
                val param0 = any as Boolean
                fragment.viewModel.paymentOptionEnabled = param0
            }
        }
    }
}
