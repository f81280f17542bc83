/*
 * A function object that runs one of many callbacks for ParkingTicketFragment, chosen by caseId
 * when it is built. invoke casts its argument to the type that case expects, so a value of another
 * type fails the cast. Most cases show dialogs or toggle loading. Others pass payment, coupon,
 * insurance or wallet choices to the fragment's view model, or to a PaymentSummaryFragment found
 * under tag "d9.e". Case 13 builds the payment summary from ticket data and registers new
 * instances of this class (cases 6, 8, 9, 10, 11) as handlers, so later user actions come back
 * through invoke.
 */
package app.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.compose.ViewEventHandler
import app.coupon2.SelectCouponModel
import app.paymentsummary.PaymentSummaryFragment
import insurance.select.SelectInsuranceModel
import app.detail.ItemDetailFragment
import app.dialog.DialogHelper
import app.dialog2.ChoiceDialogFragment
import app.error.ErrorInfo2
import parking.UserWuzzParkingTicketRequiredData
import app.parking3.WalletInfo
import app.payment4.PaymentError
import app.payment5.SelectPaymentMethodModel
import app.text.ImageLoader
import app.ui.DateFormatter
import sections.TicketSectionBinder
import app.ui.bindClickHandler
import app.ui.actions.ActionHandler
import app.ui3.LoadingDialogHelper
import com.google.android.material.textview.MaterialTextView
import app.parking2.ParkingTicketFragment as ContactUsFragment
import app.callbacks.WuzzQrOutRequiredData
import kotlinx.coroutines.launch

/**
 * Callbacks of [ParkingTicketFragment]; [caseId] selects which one this instance runs.
 */
class TicketScreenHandler(
    private val owner: ParkingTicketFragment,
    private val caseId: Int,
) : (Any?) -> Unit {
    /**
     * Each case reads value as a different type, so a caller must pair the caseId with the
     * matching payload. Ids with no case of their own, such as 5 and 14, fall to the final branch
     * and are read as a PaymentError.
     */
    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // Case 0 shows the dialog in the child fragment manager under tag "Be.u", with the
                // required data as its arguments.
                val rd = value as WuzzQrOutRequiredData
                WuzzQrOutFragment().apply { args = rd }.show(owner.childFragmentManager, "Be.u")
            }

            1 -> {
                // Case 1 takes a (needRefresh, selectedDate) pair, and a null date becomes an
                // empty string.
                val (needRefresh, selectedDate) = value as Pair<Boolean, String?>
                val dateStr = selectedDate ?: ""
                WuzzQrOutFragment2().apply {
                    this.selectedDate = dateStr
                    // ViewModelActionHandler case 0 refreshes only when the dialog reports true,
                    // passing needRefresh through as its flag.
                    this.viewModel = ViewModelActionHandler(owner, needRefresh, 0)
                }.show(owner.childFragmentManager, "Be.y")
            }

            2 -> {
                val errorState = value as ErrorInfo2
                // Case 2 shows the error dialog with default settings.
                DialogHelper.showResultWithDefaults(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    errorState
                )
            }

            3 -> {
                // Case 3 shows or hides the loading dialog according to the boolean.
                val isLoading = value as Boolean
                LoadingDialogHelper.setLoading(owner.childFragmentManager, isLoading, null)
            }

            4 -> {
                val confirmed = value as Boolean
                // Case 4 is the onResult of the wallet dialog in case 15, so the fetch runs only
                // when the user confirms.
                if (confirmed) {
                    val vm = owner.viewModel
                    vm.viewModelScope.launch { vm.fetchDigitalParkingMethod() }
                }
            }

            6 -> {
                // Case 6 ignores value. Case 13 binds it to both the edit label and the edit icon,
                // so either click triggers a refresh.
                owner.viewModel.refresh()
            }

            7 -> {
                // Case 7 does nothing when the method is null or no PaymentSummaryFragment is
                // attached under "d9.e". Otherwise it passes false plus that fragment's
                // subscription flag and zoneId.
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

            9 -> {
                // Case 9 accepts a null coupon, which is stored as the current selection.
                val coupon = value as SelectCouponModel?
                val vm = owner.viewModel
                // The previous coupon is captured before being overwritten, so the failure handler
                // receives the old value and the success handler the new one.
                val old = vm.selectedCoupon
                vm.selectedCoupon = coupon
                vm.launchRequest(
                    onFailure = ActionRunner(0, vm, old),
                    onSuccess = ActionHandler(1, vm, coupon)
                )
            }

            10 -> {
                // Case 10 needs a non-null String, and a null value fails the cast.
                val amount = value as String
                val vm = owner.viewModel
                // Same pattern as the coupon: the old input goes to the failure handler, and the new one is
                // stored before the request runs.
                val old = vm.pendingInput
                vm.pendingInput = amount
                vm.launchRequest(
                    onFailure = ActionRunner(1, vm, old),
                    onSuccess = ViewEventHandler(vm, 1)
                )
            }

            11 -> {
                // Case 11 stores the flag first, so the view model holds it while the request
                // runs.
                val flag = value as Boolean
                val vm = owner.viewModel
                vm.selectedFlag = flag
                // The same flag goes to both the failure and success handler. The success path is
                // case 1 of ViewModelActionHandler, which reapplies it and sets enabledState.
                vm.launchRequest(BooleanActionRunner(vm, flag, 0), ViewModelActionHandler(vm, flag, 1))
            }

            12 -> {
                // Case 12 logs the initial load event using the fragment's ticketArgs, launched in
                // the view model scope.
                val name = value as Int?
                val vm = owner.viewModel
                val args = owner.ticketArgs
                vm.viewModelScope.launch { vm.logInitialLoadEvent(args) }
            }

            13 -> {
                // Case 13 fills the payment summary, the membership card, the insurance section,
                // the location detail and the optional valet contact from one ticket data object.
                val data = value as UserWuzzParkingTicketRequiredData
                val binding = owner.binding
                val insuranceAndWuzzExpiredMinutes = data.insuranceAndWuzzExpiredMinutes
                val paymentMethod = data.paymentMethod
                // True when no payment method is chosen. It drives the button label and also gates
                // the membership layout.
                val isNullOrEmpty = paymentMethod.isNullOrEmpty()
                val summary = binding.paymentSummary
                val frameContainer = summary.frameContainer
                val root = binding.root
                // The view is inflated with attachToRoot false, so it is not added to
                // binding.root. It is added to frameContainer further down.
                val inflate =
                    LayoutInflater.from(binding.root.context).inflate(R.layout.view_select_payment, root, false)

                // The three images are only checked to exist. A missing one throws with its
                // resource name, and only the selectPayment text is kept.
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic1) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(
                        R.id.paymentMethodPic1
                    )))
                }
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic2) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(
                        R.id.paymentMethodPic2
                    )))
                }
                if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.paymentMethodPic3) == null) {
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(
                        R.id.paymentMethodPic3
                    )))
                }
                val selectPayment =
                    ViewBindings.findChildViewById<MaterialTextView>(inflate, R.id.selectPayment)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(
                            R.id.selectPayment
                        )))

                val info = summary.info
                val layout = inflate as ConstraintLayout
                selectPayment.let {
                    // An empty or null payment method shows btn_select, and any other value shows
                    // chip_choose_plx.
                    val resId = if (isNullOrEmpty) R.string.btn_select else R.string.chip_choose_plx
                    it.text = owner.getString(resId)
                }
                frameContainer.addView(layout)
                info.editLabel.bindClickHandler(TicketScreenHandler(owner, 6))
                info.plateText.text = data.plateNumber
                val checkInTime = data.checkInTime
                // The format is "dd MMM yyyy | HH:mm". A null check-in time clears the text.
                info.dateText.text = if (checkInTime != null) {
                    "${DateFormatter.formatDate(checkInTime, "dd MMM yyyy")} | ${DateFormatter.formatDate(checkInTime, "HH:mm")}"
                } else {
                    null
                }
                val vehicleType = data.vehicleType
                if (vehicleType != null) {
                    val activity = owner.requireActivity()
                    val iconView = info.vehicleIcon
                    DialogHelper.setVehicleIcon(activity, iconView, vehicleType)
                }
                // Both conditions must hold: a null isAgentMembership counts as false, and so does
                // having a payment method.
                val isAgentMembership = data.isAgentMembership == true && isNullOrEmpty
                // Check-in time plus the expiry minutes, shown as HH:mm; "-" if it cannot be computed
                val durationText = try {
                    val instant = org.threeten.bp.Instant.parse(checkInTime)
                    val systemDefault = org.threeten.bp.ZoneId.systemDefault()
                    val expireDateTime =
                        org.threeten.bp.ZonedDateTime.ofInstant(instant, systemDefault).toLocalDateTime().plusMinutes(
                            (insuranceAndWuzzExpiredMinutes ?: 0).toLong()
                        )
                    org.threeten.bp.format.DateTimeFormatter.ofPattern("HH:mm").format(expireDateTime)
                } catch (_: Exception) {
                    "-"
                }
                // Both texts are built from the same minutes and time, and the flag below picks
                // one.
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
                // When isAgentMembership is true the text built from txt_expired_into_free is
                // shown, otherwise the txt_expired_into_member text.
                binding.cardBinding.text.text =
                    ImageLoader.parseHtml(if (isAgentMembership) nonMember else member)
                val membershipBinding = binding.membershipBinding
                // The membership card shows exactly when the insurance, divider and coupon views
                // below are hidden, so the two layouts never appear together.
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
                    // The tag is set before bind so the section receives a tagged container.
                    container.tag = "UserWuzzParkingTicketFragment"
                    val fm = owner.childFragmentManager
                    // The section gets the inverse of isInProcess plus callbacks: cases 8, 9, 10
                    // and 11 of this class and MultiActionFunction case 0. Its selections
                    // therefore return through invoke.
                    TicketSectionBinder.bind(
                        fm,
                        container,
                        data.ticketUuid,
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
                }
                val parkingLocationContainer = binding.paymentSummary.itemDetailContainer
                // replace, rather than add, under the class name as tag means a later run swaps
                // the detail fragment instead of stacking a second one.
                val transaction = owner.childFragmentManager.beginTransaction().apply {
                    replace(
                        parkingLocationContainer.id,
                        ItemDetailFragment().apply {
                            imageUrl = data.locationIcon
                            title = data.locationName
                            description = null
                            showLinks = true
                            showBadge = data.isLpr
                        },
                        ItemDetailFragment::class.java.name
                    )
                }
                transaction.commit()
                // Only an explicit true shows the valet contact. Null or false leaves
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
                        // The screen name comes from the tag set just above, so it reads
                        // "UserWuzzParkingTicketFragment".
                        screenName = container.tag?.toString() ?: ""
                    }
                    fragmentManager.beginTransaction().apply {
                        replace(container.id, contactUsFragment, "ContactUsFragment")
                    }.commit()
                }
                val editIcon = binding.paymentSummary.info.editIcon
                editIcon.bindClickHandler(TicketScreenHandler(owner, 6))
            }

            15 -> {
                val walletInfo = value as WalletInfo?
                if (walletInfo != null && walletInfo.success) {
                    val fm = owner.childFragmentManager
                    val title = walletInfo.title
                    val description = walletInfo.content
                    val tag = ChoiceDialogFragment.baseClassName
                    if (fm.findFragmentByTag(tag) == null) {
                        ChoiceDialogFragment().apply {
                            questionText = title
                            detailText = description
                            // The dialog cannot be dismissed. Confirming runs case 4, and
                            // cancelling runs WuzzNavigationCallback case 2.
                            onResult = TicketScreenHandler(owner, 4)
                            onCancel = WuzzNavigationCallback(owner, 2)
                            isCancelable = false
                        }.show(fm, tag)
                    }
                }
            }

            16 -> {
                // Case 16 does nothing for a null card or a missing "d9.e" fragment. Null fetch
                // defaults to false and null visibility to true. walletState is set last, after
                // the card and removable flag.
                val (card, fetchInvoice, visibility) = value as Triple<SelectCouponModel?, Boolean?, Boolean?>
                card?.let {
                    val fragment =
                        owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    fragment?.let {
                        val fetch = fetchInvoice ?: false
                        val visible = visibility ?: true
                        it.selectedCard = card
                        it.couponRemovable = visible
                        it.viewModel.walletState.value = Pair(card, fetch)
                    }
                }
            }

            17 -> {
                // Case 17 sets isPromoEnabled first, because totalAmount is then filled from that
                // field. A null isCoupon becomes false.
                val (insurance, isCoupon) = value as Pair<SelectInsuranceModel?, Boolean?>
                insurance?.let {
                    val fragment =
                        owner.childFragmentManager.findFragmentByTag("d9.e") as PaymentSummaryFragment?
                    fragment?.let {
                        val discount = isCoupon ?: false
                        it.isPromoEnabled = discount
                        it.insuranceType = insurance.type
                        it.viewModel.cardPaymentState.value = Triple(insurance.name, insurance.image, insurance.benefits)
                        it.viewModel.totalAmount.value = it.isPromoEnabled
                    }
                }
            }

            else -> {
                // The fallback for every unlisted id assumes a PaymentError and shows it as a UI
                // state dialog.
                val paymentError = value as PaymentError
                DialogHelper.showUiState(
                    owner.requireActivity(),
                    owner.childFragmentManager,
                    paymentError
                )
            }
        }
    }
}
