/*
 * Applies UI changes and navigation for the payment-selection fragment, with the branch fixed by
 * the action number. Each instance is used as a one-argument function, and arg is cast to the type
 * that action expects, so passing the wrong type throws ClassCastException. The actions read and
 * write fragment state such as binding, selectedCoupon, isPaymentEnabled and the result launchers.
 * Because binding is dereferenced with !!, view-touching actions must run while the fragment's
 * view exists. Action 3 nests a new instance with action 20 as the wallet dialog's selection
 * callback, which routes a picked wallet into ApplySelectionAction.
 */
package app.selectpayment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.dialog.DialogHelper
import app.payment4.PaymentError
import app.errorinfo.ErrorInfo
import app.image.ImageLoader
import app.ui3.LoadingDialogHelper
import app.paymentmethod.PaymentMethodItem
import app.ui4.WalletFragment
import com.selvinor.pin.PinActivity
import com.selvinor.select_coupon.SelectCouponsActivity
import com.selvinor.select_coupon.details.CouponDetailsActivity
import com.selvinor.terms_and_conditions.TermsAndConditionsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback cho update UI của [SelectPaymentFragment], hành vi chọn theo [action]
 */
class SelectPaymentUiUpdater(
    private val fragment: SelectPaymentFragment,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (action) {
            0 -> {
                val firstItem = arg as PaymentMethodItem
                // The outward callback fires before the payment row is redrawn.
                fragment.onPaymentSelected?.invoke(firstItem)

                // Update UI với thông tin từ payment item
                fragment.binding!!.paymentItem.titleText.text = firstItem.title
                val descText = fragment.binding!!.paymentItem.descText
                descText.text = firstItem.description
                // The description is shown only for items whose isMidtrans is false.
                descText.visibility = if (!firstItem.isMidtrans) View.VISIBLE else View.GONE

                // Update image
                val url = firstItem.imageUrl
                // For a null or blank URL, no load is made and the logo view keeps whatever image
                // it already had.
                if (url != null && !url.isBlank()) {
                    ImageLoader.load(url, fragment.binding!!.paymentItem.logoImage)
                }
            }
            1 -> {
                val visible = arg as Boolean
                fragment.binding!!.clPayments.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            2 -> {
                val coupon = arg as SelectCouponModel?
                fragment.selectedCoupon = coupon
                // A null coupon compares as null != "AGENT", so payment stays enabled. Only a
                // source exactly equal to "AGENT" disables it.
                fragment.isPaymentEnabled = coupon?.couponSource != "AGENT"
                val couponSource = fragment.selectedCoupon?.couponSource
                if (couponSource != null && couponSource.length != 0) {
                    fragment.isPaymentEnabled = fragment.selectedCoupon?.couponSource != "AGENT"
                }
                // With skipCouponCallback set, the fragment state and the card text still update,
                // but the listener is not told.
                if (!fragment.skipCouponCallback) {
                    fragment.onCouponSelected?.invoke(fragment.selectedCoupon)
                }
                val cardText = fragment.binding!!.cardBinding.cardText
                // A null coupon or a null code gives empty text, which hides the card text. For
                // example, a coupon with code "X1" shows the text.
                cardText.text = fragment.selectedCoupon?.couponCode ?: ""
                cardText.visibility =
                    if (cardText.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val wallets = arg as List<PaymentMethodItem>
                val childFragmentManager = fragment.childFragmentManager
                val dialog =
                    WalletFragment().apply {
                        this.wallets = wallets
                        this.onItemSelected = SelectPaymentUiUpdater(fragment, 20)
                        this.onDismiss = {
                            fragment.onDismiss?.invoke()
                        }
                    }
                // The dialog is attached to the child fragment manager, so it belongs to this
                // fragment.
                dialog.show(childFragmentManager, "od.f")
            }
            4 -> {
                // The value is not otherwise used, but a non-Boolean argument still throws here.
                arg as Boolean
                fragment.onDismiss?.invoke()
            }
            5 -> {
                // Coupon selection returns through couponLauncher. The amount is passed as its
                // string form.
                SelectCouponsActivity.start(
                    fragment.requireActivity(),
                    fragment.couponLauncher,
                    fragment.locationId,
                    fragment.vehicleType,
                    fragment.amount.toString(),
                )
            }
            6 -> {
                val visible = arg as Boolean
                fragment.binding!!.expandBarcode.root.visibility =
                    if (visible) View.VISIBLE else View.GONE
                // Actions 6 and 7 share the expandBarcode view and differ only in the string
                // resources they set.
                fragment.binding!!.expandBarcode.titleText.text = fragment.getString(2131952367)
                fragment.binding!!.expandBarcode.descriptionText.text = fragment.getString(2131952366)
            }
            7 -> {
                val visible = arg as Boolean
                fragment.binding!!.expandBarcode.root.visibility =
                    if (visible) View.VISIBLE else View.GONE
                fragment.binding!!.expandBarcode.titleText.text = fragment.getString(2131952585)
                fragment.binding!!.expandBarcode.descriptionText.text = fragment.getString(2131952584)
            }
            8 -> {
                fragment.binding!!.expandBarcode.root.visibility = View.GONE
            }
            9 -> {
                val p1 = arg as Boolean
                // The listener is told before the switch itself is updated.
                fragment.switchChecked?.invoke(p1)
                fragment.binding!!.expandBarcode.switchView.isChecked = p1
            }
            10 -> {
                val isBalanceEnough = arg as Boolean
                fragment.binding!!.llBalanceNotEnough.visibility =
                    if (!isBalanceEnough) View.VISIBLE else View.GONE
                // Confirm requires both enough balance and an unlocked fragment. For example,
                // enough balance but isLocked true hides the warning and still disables the
                // button.
                fragment.binding!!.btnConfirm.isEnabled = isBalanceEnough && !fragment.isLocked
            }
            11 -> {
                val disabled = arg as Boolean
                fragment.binding!!.cardBinding.card.isEnabled = !disabled
                val arrowIcon = fragment.binding!!.cardBinding.arrowIcon
                val resources = fragment.resources
                arrowIcon.alpha =
                    ResourcesCompat.getFloat(
                        resources,
                        if (fragment.binding!!.cardBinding.card.isEnabled) 2131165352 else 2131165353,
                    )
            }
            12 -> {
                fragment.onCloseClick?.invoke()
            }
            13 -> {
                fragment.onInfoClick?.invoke()
            }
            14 -> {
                val viewModel = fragment.viewModel
                // Reloads the payment list in the view model scope.
                viewModel.viewModelScope.launch(block = LoadPaymentListLambda(viewModel, null))
            }
            15 -> {
                val viewModel = fragment.viewModel
                viewModel.proceedPayment(
                    fragment.amount,
                    fragment.isLocked,
                    fragment.isReadOnly,
                    fragment.selectedCoupon,
                )
            }
            16 -> {
                val viewModel = fragment.viewModel
                val amount = fragment.amount
                val isLocked = fragment.isLocked
                // In read-only mode, the pending-coupon check runs on the main dispatcher with the
                // amount and lock state read now. Otherwise the stored payment methods are shown
                // directly.
                if (fragment.isReadOnly) {
                    viewModel.viewModelScope.launch(
                        Dispatchers.Main,
                        block = CheckPendingCouponLambda(viewModel, amount, isLocked, null),
                    )
                } else {
                    viewModel.showPaymentMethods(viewModel.paymentMethods)
                }
            }
            17 -> {
                val viewModel = fragment.viewModel
                val coupon = viewModel.couponsLiveData.value
                // A current coupon opens its details. Without one, a fresh object is posted to
                // open the coupon list.
                if (coupon != null) {
                    viewModel.openCouponDetailEvent.value = coupon
                } else {
                    viewModel.openCouponListEvent.value = Any()
                }
            }
            18 -> {
                // Fails when the navigation has not been injected yet
                fragment.selectPaymentNavigation
                TermsAndConditionsActivity.start(fragment.requireActivity())
            }
            19 -> {
                val coupon = arg as SelectCouponModel
                CouponDetailsActivity.start(
                    fragment.requireActivity(),
                    fragment.couponDetailsLauncher,
                    coupon,
                    fragment.isPaymentEnabled,
                )
            }
            20 -> {
                val item = arg as PaymentMethodItem
                // Runs in the fragment's lifecycleScope, so the work is cancelled when that
                // lifecycle is destroyed.
                fragment.lifecycleScope.launch(block = ApplySelectionAction(fragment, item, null))
            }
            21 -> {
                // The error may be null and is passed on unchanged.
                val error = arg as PaymentError?
                DialogHelper.showPaymentError(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    error,
                )
            }
            22 -> {
                val errorInfo = arg as ErrorInfo?
                DialogHelper.showErrorInfo(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    errorInfo,
                )
            }
            23 -> {
                val isLoading = arg as Boolean
                // Shows or hides the loading dialog on the child fragment manager.
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, isLoading, null)
            }
            24 -> {
                // Fails when the navigation has not been injected yet
                fragment.selectPaymentNavigation
                // The PIN result comes back through pinLauncher.
                PinActivity.start(fragment.requireActivity(), true, fragment.pinLauncher)
            }
            25 -> {
                // The secondary action is always invoked with true here.
                fragment.onSecondaryAction?.invoke(true)
            }
            26 -> {
                val visible = arg as Boolean
                fragment.binding!!.btnRetry.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                // Any action number not matched above, whether negative or above 26, toggles the
                // skeleton placeholder.
                val visible = arg as Boolean
                fragment.binding!!.skeleton.clSelectPaymentSkeleton.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
