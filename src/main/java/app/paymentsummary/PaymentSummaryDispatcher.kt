/*
 * Routes callbacks from PaymentSummaryFragment to its view model, binding, navigators and dialogs,
 * choosing one action from the integer type fixed when the dispatcher is built. Each instance
 * handles a single kind of event and casts arg to the shape that case expects, so a wrong or null
 * argument throws instead of being ignored. Cases 17 and 18 open selection sheets and hand them
 * new dispatchers of types 24 and 23, so a pick made in the sheet comes back here and updates the
 * view model. Any type without its own branch opens the coupon picker.
 */
package app.paymentsummary

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.coupon2.SelectCouponModel
import app.dialog.DialogHelper
import app.error.ErrorInfo
import app.image.ImageLoader
import app.ui3.LoadingDialogHelper
import app.navigation.AppNavigator
import app.payment5.SelectPaymentMethodModel
import app.pin.PinNavigator
import app.ui.SelectCouponNavigator
import app.ui4.WalletFragment
import insurance.select.InsuranceDetailFragment
import insurance.select.SelectInsuranceModel
import selectinsurance.SelectInsuranceBottomSheet
import kotlinx.coroutines.launch

/**
 * Invoked as a plain function; the type passed at construction decides the branch for every call,
 * and arg is ignored by cases that need no input.
 */
class PaymentSummaryDispatcher(
    private val fragment: PaymentSummaryFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                fragment.viewModel.setInstallments(fragment.zoneId)
            }

            1 -> {
                // The cast is unchecked at runtime for the generic parameters, so a pair holding
                // other types fails only when first or second is used.
                val pair = arg as Pair<SelectCouponModel, Boolean>
                AppNavigator.launchCouponDetails(
                    fragment.requireActivity(),
                    fragment.cardResultLauncher,
                    pair.first,
                    pair.second
                )
            }

            4 -> {
                // A true arg shows the loading dialog in the child fragment manager and false
                // hides it.
                LoadingDialogHelper.setLoading(fragment.childFragmentManager, arg as Boolean, null)
            }

            5 -> {
                fragment.onCheckoutClick?.invoke(arg as Boolean)
            }

            6 -> {
                fragment.onCouponApplied?.invoke(arg as SelectCouponModel)
            }

            7 -> {
                (arg as Pair<SelectPaymentMethodModel?, Boolean>).let {
                    // A pair with no payment method is dropped silently, so onPaymentResult only
                    // ever receives a non-null model.
                    if (null != it.first) {
                        fragment.onPaymentResult?.invoke(
                            it.first!!,
                            it.second
                        )
                    }
                }
            }

            8 -> {
                fragment.onTicketAccepted?.invoke(arg as SelectPaymentMethodModel)
            }

            9 -> {
                val pair = arg as Pair<SelectCouponModel?, Boolean>
                val isEnabled = pair.second
                val model = pair.first
                // The binding is force-unwrapped, so calling this after the fragment's view is
                // destroyed throws.
                val binding = fragment.binding!!
                with(binding.cardBinding) {
                    // Disables the coupon card while the flag is true; for example, a pair of
                    // (model, true) leaves the card unclickable and shows the code.
                    card.isEnabled = !isEnabled
                    couponText.apply {
                        text = model?.couponCode.orEmpty()
                        // A null model or an empty code gives an empty string, which hides the
                        // label instead of leaving a blank gap.
                        visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }

            11 -> {
                with(fragment) {
                    val model = viewModel
                    // The call runs in viewModelScope, so it is cancelled when the view model is
                    // cleared rather than when the view goes away.
                    model.viewModelScope.launch {
                        model.confirmPayment(isPromoEnabled, pendingText, originalPrice)
                    }
                }
            }

            15 -> {
                val triple = arg as Triple<String?, String?, Any?>
                val binding = fragment.binding!!
                with(binding) {
                    // Null, empty or whitespace-only text is shown as "-", so "  " displays "-".
                    val v = if (triple.first.isNullOrBlank()) {
                        "-"
                    } else {
                        triple.first
                    }
                    valueText.text = v
                    // The image is only loaded when a URL is given; otherwise the image view keeps
                    // whatever it showed before.
                    triple.second?.let {
                        ImageLoader.load(it, imageView)
                    }
                }
            }

            17 -> {
                WalletFragment().apply {
                    wallets = arg as List<SelectPaymentMethodModel>
                    // The dispatcher of type 24 turns the chosen wallet into a selectPaymentMethod
                    // call.
                    onItemSelected = PaymentSummaryDispatcher(fragment, 24)
                    actionSheet = null
                }.show(fragment.childFragmentManager, "od.f")
            }

            18 -> {
                SelectInsuranceBottomSheet().apply {
                    insurances = arg as List<SelectInsuranceModel>
                    // The dispatcher of type 23 stores the chosen insurance type in the view
                    // model.
                    onInsuranceSelected = PaymentSummaryDispatcher(fragment, 23)
                }.show(
                    fragment.childFragmentManager,
                    SelectInsuranceBottomSheet::class.java.name
                )
            }

            19 -> {
                fragment.onDismiss?.invoke(arg as String)
            }

            20 -> {
                (arg as Pair<Boolean, Boolean>).let {
                    val binding = fragment.binding!!
                    with(binding) {
                        expandBinding.apply {
                            // The listener is removed before isChecked is set, so restoring the
                            // saved state does not fire the listener as if the user had toggled
                            // it.
                            toggle.setOnCheckedChangeListener(null)
                            // The first flag shows or hides both the row and its divider together.
                            root.visibility = if (it.first) View.VISIBLE else View.GONE
                            divider.visibility = if (it.first) View.VISIBLE else View.GONE
                            title.text = fragment.getString(R.string.sos_notification_title)
                            subtitle.text = fragment.getString(R.string.sos_notification_subtitle)
                            toggle.isChecked = it.second
                            // Listener id 0 marks toggles from this row. Case 21 reuses the same
                            // row with id 1, so whichever case runs last decides the texts and the
                            // listener.
                            toggle.setOnCheckedChangeListener(
                                PaymentSummaryCheckListener(
                                    fragment,
                                    0
                                )
                            )
                        }
                    }
                }
            }

            21 -> {
                (arg as Pair<Boolean, Boolean>).let {
                    val binding = fragment.binding!!
                    with(binding) {
                        expandBinding.apply {
                            toggle.setOnCheckedChangeListener(null)
                            root.visibility = if (it.first) View.VISIBLE else View.GONE
                            divider.visibility = if (it.first) View.VISIBLE else View.GONE
                            title.text =
                                fragment.getString(R.string.transaction_location_toggle_title)
                            subtitle.text =
                                fragment.getString(R.string.transaction_location_toggle_subtitle)
                            toggle.isChecked = it.second
                            toggle.setOnCheckedChangeListener(
                                PaymentSummaryCheckListener(
                                    fragment,
                                    1
                                )
                            )
                        }
                    }
                }
            }

            22 -> {
                with(fragment) {
                    val model = viewModel
                    val coupon = selectedCard
                    val source = pendingText
                    // With a coupon already chosen its details open and it is flagged as selected;
                    // without one, the coupon list opens for the current payment code.
                    if (coupon != null) {
                        coupon.isSelected = true
                        model.openCouponDetails.value = Pair(coupon, couponRemovable)
                    } else {
                        model.openSelectCoupons.value = model.selectedPaymentCode
                    }
                    // Tracking only happens when the pending source equals that one fragment name;
                    // any other or a null source skips it.
                    if (source != null && source == "UserWuzzParkingTicketFragment") {
                        model.viewModelScope.launch {
                            model.trackParkingTicketCoupon()
                        }
                    }
                }
            }

            23 -> {
                val insurance = arg as SelectInsuranceModel
                // A null insurance type is stored as an empty string.
                fragment.viewModel.selectedInsurance.value = insurance.type ?: ""
            }

            24 -> {
                val paymentMethod = arg as SelectPaymentMethodModel
                val model = fragment.viewModel
                model.viewModelScope.launch {
                    model.selectPaymentMethod(paymentMethod)
                }
            }

            25 -> {
                val selectedCard = arg as SelectPaymentMethodModel
                val binding = fragment.binding!!
                // Fills the coupon row with the chosen payment method. Its image only changes when
                // imageUrl is non-null, while the name and the masked phone number fall back to
                // empty text.
                with(binding.couponBinding) {
                    selectedCard.let {
                        it.imageUrl?.let { imageUrl ->
                            ImageLoader.load(imageUrl, image)
                        }
                        name.text = it.paymentMethodName.orEmpty()
                        discount.text = it.phoneNumberMask.orEmpty()
                    }

                }
            }

            26 -> {
                val binding = fragment.binding!!
                with(binding) {
                    // The cast here smart-casts arg, so the next line can use it as a Boolean.
                    // True hides the row, the reverse of cases 20 and 21.
                    expandBinding.root.visibility = if (arg as Boolean) View.GONE else View.VISIBLE
                    divider.visibility = if (arg) View.GONE else View.VISIBLE
                }
            }

            else -> {
                // Opens the coupon picker for a ticket, passing arg as an optional code and the
                // zone id as text. Its result comes back through couponResultLauncher.
                SelectCouponNavigator.start(
                    fragment.requireActivity(),
                    fragment.couponResultLauncher,
                    arg as String?,
                    "TICKET",
                    fragment.zoneId.toString()
                )
            }
        }
    }
}
