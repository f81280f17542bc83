/*
 * Implements every observer and listener of CreateGalvaTixFragment as one function object: the
 * mode given at construction picks a branch in invoke, and the argument is cast to the type that
 * branch expects. Branches reach the view through fragment.binding, the payment section through
 * fragment.selectPaymentFragment and the state through fragment.viewModel, so they need the
 * fragment's view to exist. Modes 0 and 4 create further instances (modes 1, 2, 3, 8, 9) that the
 * insurance and payment fragments call later. Mode 9 and any unlisted mode fall to the else
 * branch.
 */
package app.ticket.dialog

import app.ticket.summary.DetailSummaryFragment
import insurance.select.SelectInsuranceFragment
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.dialog.DialogHelper
import app.text.ImageLoader
import app.payment4.PaymentError
import app.payment4.TicketByPlateNumberCouponException
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import app.ticket.model.CreateGalvaTixRequiredData
import app.ui.LocationMapHelper
import app.ui3.LoadingDialogHelper
import com.selvinor.create_digital_parking_ticket.R
import com.selvinor.processing_parking_ticket.ProcessingParkingTicketActivity
import kotlinx.coroutines.launch

// Callbacks of CreateGalvaTixFragment; mode selects which one runs
class CreateTicketCallbacks(
    private val fragment: CreateGalvaTixFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(any: Any?) {
        when (mode) {
            0 -> {
                // A null emission throws at the `!!` instead of producing an empty summary.
                val requiredData = (any as CreateGalvaTixRequiredData?)!!

                val context = fragment.context
                // Without a context the icons and texts stay unchanged, but the child fragments,
                // the map and the LPR card below are still set up.
                if (context != null) {
                    // The defaults describe the non-LPR case; when isLpr is true, both texts are
                    // replaced and the camera and chevron icons are used instead of the info and
                    // my-place icons.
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

                val detailContainer = fragment.binding!!.summaryContainer.detailContainer

                val childFragmentManager = fragment.childFragmentManager
                // replace swaps out any fragment already in the container, so a repeated
                // requiredData emission leaves one summary fragment there, not two.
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

                val container = fragment.binding!!.insuranceSelectionContainer
                val childFragmentManager3 = fragment.childFragmentManager
                childFragmentManager3.commit {
                    replace(
                        container.id,
                        SelectInsuranceFragment().apply {
                            insuranceId = requiredData.ticketUuid
                            initialSelected = requiredData.isInsuranceEditable
                            insuranceType = requiredData.insuranceType
                            // The insurance fragment reports its selection through a mode 3
                            // instance, which stores the String in viewModel.note.
                            onSelected = CreateTicketCallbacks(fragment, 3)
                        },
                        SelectInsuranceFragment::class.java.name
                    )
                }

                val mapContainer = fragment.binding!!.mapContainer
                val fragmentManager = fragment.childFragmentManager
                // The map is drawn from the check-in time and the insurance expiry minutes.
                LocationMapHelper.showMap(
                    requiredData.checkInTime,
                    requiredData.insuranceExpiredMinutes,
                    fragmentManager,
                    mapContainer
                )

                val cardBinding = fragment.binding!!.lprExpectation
                // The card is visible only when isLpr is true; its text comes from a string
                // resource parsed as HTML.
                cardBinding.card.isVisible = requiredData.isLpr
                val b = fragment.binding!!.lprExpectation.text
                val expectation = fragment.getString(R.string.detail_lpr_text_expectation)
                b.text = ImageLoader.parseHtml(expectation)
            }
            1 -> {
                // The payment fragment's coupon changes land in viewModel.location; a null coupon
                // clears it.
                val param0 = any as SelectCouponModel?
                fragment.viewModel.location = param0
            }
            2 -> {
                any as Boolean
                val viewModel = fragment.viewModel
                // The Boolean is not used; the pay button only starts checkLprFlag in the view
                // model's scope, which ends when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.checkLprFlag()
                }
            }
            3 -> {
                val param0 = any as String?
                fragment.viewModel.note = param0
            }
            4 -> {
                // The Triple is (amount, coupon applied, coupon), in the order the fragment builds
                // it.
                val data = any as Triple<Int, Boolean, SelectCouponModel?>
                val param0 = data.first
                val param2 = data.third
                val param1 = data.second

                val requiredData1 = fragment.requiredData
                val locationId = requiredData1?.locationId

                // Built only on the first emission; later amounts or coupons do not reach an
                // existing payment fragment through this branch.
                if (fragment.selectPaymentFragment == null) {
                    val builder = SelectPaymentBuilder(
                        fragment.childFragmentManager, fragment.binding!!.paymentMethodContainer
                    )
                    // Without requiredData, the location id falls back to 0 and the ticket uuid is
                    // null.
                    builder.locationId = locationId ?: 0
                    // the second option keeps its default value
                    builder.setCoupon(isCouponApplied = param1, couponData = param2, entityUuid = requiredData1?.ticketUuid, entityType = "TICKET")
                    builder.paymentMethodChangeListener = CreateTicketCallbacks(fragment, 8)
                    builder.pointsChangeListener = CreateTicketCallbacks(fragment, 9)
                    builder.couponChangeListener = CreateTicketCallbacks(fragment, 1)
                    // The pay button passes a Triple, and only its third element is forwarded to
                    // mode 2.
                    builder.paymentButtonClicked = { CreateTicketCallbacks(fragment, 2)(it.third) }
                    val paymentFragment = builder.build()
                    // The label shows the Triple's amount, for example 0 for the value the
                    // fragment sets first.
                    paymentFragment.updateLabel(param0, paymentFragment.getString(app.R.string.select_payment_pay))
                    fragment.selectPaymentFragment = paymentFragment
                }
            }
            5 -> {
                val error = any as PaymentError?
                val requireActivity = fragment.requireActivity()
                // Each non-null error is shown as a dialog; a coupon-by-plate error also clears
                // the coupon in both the view model and the payment fragment's view model.
                if (error != null) DialogHelper.showUiState(requireActivity, fragment.childFragmentManager, error)
                if (error is TicketByPlateNumberCouponException) {
                    fragment.viewModel.location = null
                    val field = fragment.selectPaymentFragment
                    if (field != null) {
                        field.viewModel.updateCoupon(null)
                    }
                }
            }
            6 -> {
                val check = any as Boolean
                // Shows or hides the loading dialog in the child fragment manager, following the
                // isLoading value.
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, check, null)
            }
            7 -> {
                val data = any as Pair<String, Boolean>
                val param0 = data.first
                val param1 = data.second
                // The host activity must be a ProcessingParkingTicketActivity; any other host
                // makes this cast throw.
                val api = fragment.requireActivity() as ProcessingParkingTicketActivity
                val viewModel = (api as ProcessingParkingTicketActivity).viewModel
                viewModel.viewModelScope.launch {
                    // The Pair is (String, Boolean), but processTicket receives the Boolean first
                    // and the String second.
                    viewModel.processTicket(param1, param0)
                }
            }
            8 -> {
                val param0 = any as SelectPaymentMethodModel
                // Mode 8 comes from paymentMethodChangeListener and stores the chosen method.
                fragment.viewModel.paymentMethod = param0
            }
            else -> {
                // Reached by mode 9 from pointsChangeListener; the Boolean enables or disables the
                // payment option in the view model.
                val param0 = any as Boolean
                fragment.viewModel.paymentOptionEnabled = param0
            }
        }
    }
}
