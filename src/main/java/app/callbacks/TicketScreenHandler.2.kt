package app.callbacks

// The cases of TicketScreenHandler whose views and view-model members are not in the build yet (the QR-out
// dialogs, the payment summary and its insurance/coupon sections, the required data's binding of case 13, the
// wallet-choice dialog), moved out of TicketScreenHandler.kt unchanged with their imports; they go back into its
// `when` when those members come in. This file stays out of the build.

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.BackStackRecord
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.compose.ViewEventHandler
import app.coupon2.SelectCouponModel
import app.detail.ItemDetailFragment
import app.dialog2.ChoiceDialogFragment
import app.parking.ticket.ParkingTicketRequiredData
import app.parking3.ParkingError
import app.parking3.WalletInfo
import app.paymentsummary.PaymentSummaryFragment
import app.payment5.SelectPaymentMethodModel
import app.text.TextFormatter
import app.ui.DateFormatter
import app.ui.DetailSectionBinder
import app.ui.ErrorDialogs
import app.ui.SummarySectionBinder
import app.ui.bindClickHandler
import app.ui.actions.ActionHandler
import com.google.android.material.textview.MaterialTextView
import contactus.ContactUsFragment
import estimate.EstTotalFragment
import insurance.select.SelectInsuranceModel
import kotlinx.coroutines.launch

internal fun TicketScreenHandler.invokeMovedCases(value: Any?) {
        when (caseId) {
            4 -> {
                val confirmed = value as Boolean
                // A false result from the choice dialog does nothing, and no fetch is started.
                if (confirmed) {
                    val vm = owner.viewModel
                    vm.viewModelScope.launch { vm.fetchDigitalParkingMethod() }
                }
            }

            5 -> {
                val vm = owner.viewModel
                // The result state is reset to (false, current date) before navigation starts, so
                // observers see a non-refresh state during selection.
                vm.resultState.value = Pair(false, vm.selectedDate)
                vm.viewModelScope.launch { vm.navigateAndSelectMethod() }
            }

            6 -> {
                owner.viewModel.refresh()
            }

            7 -> {
                // A null method, or no summary fragment under this tag, makes this a no-op.
                val method = value as SelectPaymentMethodModel?
                method?.let {
                    val fragment =
                        owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    fragment?.let {
                        val vm = it.viewModel
                        val zoneId = it.zoneId
                        vm.selectPaymentMethod(method, false, it.isSubscription, zoneId)
                    }
                }
            }

            8 -> {
                val method = value as SelectPaymentMethodModel?
                if (method != null && method.isMidtrans) {
                    DialogHelper.showConfirmDialog(
                        owner.requireActivity(),
                        owner.childFragmentManager,
                        WuzzNavigationCallback(owner, 0)
                    )
                } else {
                    val vm = owner.viewModel
                    vm.selectedPaymentMethod = method
                    vm.viewModelScope.launch { vm.updateUserData(method) }
                }
            }

            13 -> {
                val data = value as ParkingTicketRequiredData
                val binding = owner.binding
                val insuranceAndWuzzExpiredMinutes = data.insuranceAndWuzzExpiredMinutes
                val paymentMethod = data.paymentMethod
                val isNullOrEmpty = paymentMethod.isNullOrEmpty()
                val summary = binding.paymentSummary
                val frameContainer = summary.frameContainer
                val root = binding.root
                // The view is inflated against root only for layout params (attachToRoot false).
                // It is attached to frameContainer further down.
                val inflate =
                    LayoutInflater.from(binding.root.context).inflate(R.layout.view_select_payment, root, false)

                // Each required child of the inflated layout is checked up front. A missing ID
                // throws NullPointerException with its resource name, so a layout mismatch fails
                // here rather than later.
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic1) == null) {
                    throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(
                        R.id.paymentMethodPic1
                    )))
                }
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic2) == null) {
                    throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(
                        R.id.paymentMethodPic2
                    )))
                }
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic3) == null) {
                    throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(
                        R.id.paymentMethodPic3
                    )))
                }
                val selectPayment =
                    ViewBindings.findChildViewById<MaterialTextView>(inflate, R.id.selectPayment)
                        ?: throw NullPointerException("Missing required view with ID: ".concat(inflate.resources.getResourceName(
                            R.id.selectPayment
                        )))

                val info = summary.info
                val layout = inflate as ConstraintLayout
                selectPayment.let {
                    // With no payment method the button reads as "select". Otherwise it uses the
                    // choose label.
                    val resId = if (isNullOrEmpty) R.string.btn_select else R.string.chip_choose_plx
                    it.text = owner.getString(resId)
                }
                frameContainer.addView(layout)
                info.editLabel.bindClickHandler(TicketScreenHandler(owner, 5))
                info.plateText.text = data.plateNumber
                val checkInTime = data.checkInTime
                // Shown as "dd MMM yyyy | HH:mm". A null check-in time clears the text.
                info.dateText.text = if (checkInTime != null) {
                    "${DateFormatter.formatDate(checkInTime, "dd MMM yyyy")} | ${DateFormatter.formatDate(checkInTime, "HH:mm")}"
                } else {
                    null
                }
                val vehicleType = data.vehicleType
                // A null vehicle type leaves the icon untouched.
                if (vehicleType != null) {
                    val activity = owner.requireActivity()
                    val iconView = info.vehicleIcon
                    DialogHelper.setVehicleIcon(activity, iconView, vehicleType)
                }
                // Membership mode applies only when the flag is exactly true and no payment method
                // is set. A null flag counts as false.
                val isAgentMembership = data.isAgentMembership == true && isNullOrEmpty
                // Check-in time plus the expiry minutes, shown as HH:mm; "-" if it cannot be computed
                val durationText = try {
                    val instant = cg.e_2.r(checkInTime)
                    val systemDefault = cg.q_2.q()
                    val expireDateTime =
                        cg.t_2.o(instant, systemDefault).R.z(
                            (insuranceAndWuzzExpiredMinutes ?: 0).toLong()
                        )
                    eg.b_2.b("HH:mm").a(expireDateTime)
                } catch (_: Exception) {
                    "-"
                }
                val member = String.format(
                    owner.getString(R.string.txt_expired_into_member),
                    insuranceAndWuzzExpiredMinutes,
                    durationText
                )
                val nonMember = String.format(
                    owner.getString(R.string.txt_expired_into_free),
                    insuranceAndWuzzExpiredMinutes,
                    durationText
                )
                binding.cardBinding.text.text =
                    TextFormatter.format(if (isAgentMembership) nonMember else member)
                val membershipBinding = binding.membershipBinding
                // Membership mode shows the membership card and hides the insurance, divider and
                // coupon sections. Those sections are only bound when not in that mode.
                membershipBinding.membershipCard.visibility =
                    if (isAgentMembership) View.VISIBLE else View.GONE
                membershipBinding.membershipLabel.text = owner.getString(R.string.lb_membership)
                summary.insuranceContainer.visibility =
                    if (isAgentMembership) View.GONE else View.VISIBLE
                summary.divider.visibility = if (isAgentMembership) View.GONE else View.VISIBLE
                summary.couponContainer.visibility =
                    if (isAgentMembership) View.GONE else View.VISIBLE
                if (!isAgentMembership) {
                    val container = binding.paymentSummary.insuranceContainer
                    container.tag = "UserWuzzParkingTicketFragment"
                    val fm = owner.childFragmentManager
                    SummarySectionBinder.bind(
                        fm,
                        container,
                        data.ticketId,
                        data.locationId,
                        paymentMethod,
                        data.coupon,
                        data.insuranceName,
                        data.insuranceImage,
                        data.insuranceType,
                        data.insuranceBenefits,
                        !data.isInProcess,
                        data.isCouponApplied,
                        data.isCouponRemovable,
                        data.isInsuranceAndWuzzEditable,
                        data.isPointsUsed,
                        data.isForceChangePayment,
                        TicketScreenHandler(owner, 8),
                        MultiActionFunction(owner, 0),
                        TicketScreenHandler(owner, 9),
                        TicketScreenHandler(owner, 10),
                        TicketScreenHandler(owner, 11)
                    )
                    DetailSectionBinder.bind(
                        owner.childFragmentManager,
                        binding.paymentSummary.couponContainer,
                        data.ticketId,
                        data.insuranceType,
                        paymentMethod,
                        data.coupon?.couponCode,
                        data.coupon?.couponSource,
                        data.coupon?.couponInfo,
                        TicketScreenHandler(owner, 12)
                    )
                }
                val parkingLocationContainer = binding.paymentSummary.itemDetailContainer
                val transaction = BackStackRecord(owner.childFragmentManager).apply {
                    l(
                        parkingLocationContainer.id,
                        ItemDetailFragment().apply {
                            iconUrl = data.locationIcon
                            title = data.locationName
                            subtitle = null
                            isActive = true
                            isLpr = data.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    )
                }
                transaction.h()
                // Only an explicit true shows the contact section. Null or false leaves
                // contentContainer as it was.
                if (data.valet == true) {
                    binding.contentContainer.apply {
                        visibility = View.VISIBLE
                        tag = "UserWuzzParkingTicketFragment"
                    }
                    val fragmentManager = owner.childFragmentManager
                    val container = binding.contentContainer
                    val contactUsFragment = ContactUsFragment().apply {
                        ticketId = ""
                        phoneNumber = data.contactNumber ?: ""
                        // The source tag is read from the container after it was set above.
                        sourceTag = container.tag?.toString() ?: ""
                    }
                    BackStackRecord(fragmentManager).apply {
                        l(container.id, contactUsFragment, "ContactUsFragment")
                    }.h()
                }
                val editIcon = binding.paymentSummary.info.editIcon
                // Tapping the edit icon goes to case 6, which refreshes the view model.
                editIcon.bindClickHandler(TicketScreenHandler(owner, 6))
            }

            14 -> {
                val parkingError = value as ParkingError
                ErrorDialogs.showErrorDialog(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    WuzzNavigationCallback(owner, 1),
                    parkingError
                )
            }

            15 -> {
                val walletInfo = value as WalletInfo?
                if (walletInfo != null && walletInfo.shouldShow) {
                    val fm = owner.childFragmentManager
                    val title = walletInfo.title
                    val description = walletInfo.description
                    val tag = ChoiceDialogFragment.baseClassName
                    // The dialog is shown only if none with this tag exists, so repeated wallet
                    // emissions do not stack dialogs.
                    if (fm.findFragmentByTag(tag) == null) {
                        ChoiceDialogFragment().apply {
                            questionText = title
                            detailText = description
                            // The dialog cannot be dismissed. Confirm goes to case 4 and cancel
                            // goes to WuzzNavigationCallback case 1 of 2.
                            onResult = TicketScreenHandler(owner, 4)
                            onCancel = WuzzNavigationCallback(owner, 2)
                            isCancelable = false
                        }.show(fm, tag)
                    }
                }
            }

            16 -> {
                val (card, fetchInvoice, visibility) = value as Triple<SelectCouponModel?, Boolean?, Boolean?>
                card?.let {
                    val fragment =
                        owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    fragment?.let {
                        // A null fetch flag defaults to false and a null visibility defaults to
                        // true.
                        val fetch = fetchInvoice ?: false
                        val visible = visibility ?: true
                        it.selectedCard = card
                        it.isSectionVisible = visible
                        it.viewModel.walletState.value = Pair(card, fetch)
                    }
                }
            }

            17 -> {
                val (insurance, isCoupon) = value as Pair<SelectInsuranceModel?, Boolean?>
                insurance?.let {
                    val fragment =
                        owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    fragment?.let {
                        val discount = isCoupon ?: false
                        it.isPromoEnabled = discount
                        it.originalPrice = insurance.type
                        it.viewModel.cardPaymentState.value = Triple(insurance.name, insurance.image, insurance.benefits)
                        // totalAmount receives the promo flag just assigned above, not a price.
                        it.viewModel.totalAmount.value = it.isPromoEnabled
                    }
                }
            }

            18 -> {
                val isChecked = value as Boolean
                val fragment =
                    owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                fragment?.setSwitchChecked(isChecked)
            }

            19 -> {
                // The list must hold at least six entries, or indexing throws
                // IndexOutOfBoundsException.
                val list = value as List<String>
                val first = list[0]
                val second = list[1]
                val third = list[2]
                val fourth = list[3]
                val fifth = list[4]
                val sixth = list[5]
                val fragment = owner.childFragmentManager.findFragmentByTag("b9.c") as EstTotalFragment?
                fragment?.viewModel?.updateEstimate(
                    first,
                    fourth,
                    third,
                    second,
                    fifth,
                    sixth
                )
            }

        }
}
