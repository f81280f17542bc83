// PaymentSummaryDispatcher's types whose views, fragment fields and view-model members are not in the build yet
// (all but those in PaymentSummaryDispatcher.kt), moved unchanged out of PaymentSummaryDispatcher.invoke. Left out.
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
 * Runs one payment-summary UI action on the fragment, picked by the type fixed at construction.
 * invoke casts its argument to what that type expects, so an argument of the wrong type throws
 * ClassCastException, and a type with no branch does nothing.
 */
internal class PaymentSummaryDispatcher2(private val fragment: PaymentSummaryFragment, private val type: Int) {
    fun invoke(arg: Any?) {
        when (type) {
            2 -> {
                // arg must be a non-null Boolean; a null or non-Boolean value throws here.
                val isTaxOn = arg as Boolean
                val icon: Int
                val drawableColor: Int
                val marginDimen: Int
                val iconSize: Int
                // With tax on, the icon is 24 dp and tinted colorIconDark; with tax off, it is 16
                // dp and tinted supplementaryTextColor. Each case also picks its own right margin.
                if (isTaxOn) {
                    iconSize = 24
                    icon = R.drawable.ic_info_tax_on
                    drawableColor = R.color.colorIconDark
                    // marginDimen holds a raw dimension resource id, and getDimension returns
                    // pixels, truncated below by toInt.
                    marginDimen = 2131165763
                } else {
                    iconSize = 16
                    icon = R.drawable.ic_info_tax_off
                    drawableColor = R.color.supplementaryTextColor
                    marginDimen = 2131165769
                }
                // The !! throws when the fragment holds no binding, so this branch must run while
                // the binding is set.
                val binding = fragment.binding!!
                binding.icon.apply {
                    val drawable =
                        ContextCompat.getDrawable(fragment.requireActivity(), icon)
                    setImageDrawable(drawable)
                    // SRC_IN keeps the drawable's shape and paints it entirely in the chosen
                    // colour.
                    setColorFilter(
                        ContextCompat.getColor(context, drawableColor),
                        PorterDuff.Mode.SRC_IN
                    )
                    // The cast requires the icon's parent to give it margin layout params,
                    // otherwise it throws. The top, bottom and left margins are cleared, so only
                    // the right margin spaces the icon.
                    layoutParams = (layoutParams.apply {
                        (this as ViewGroup.MarginLayoutParams).apply {
                            topMargin = 0
                            bottomMargin = 0
                            leftMargin = 0
                            rightMargin = resources.getDimension(marginDimen).toInt()
                        }
                    })
                    // Icon size is given in dp and converted to pixels
                    with((iconSize * resources.displayMetrics.density).toInt()) {
                        // At density 2.75, 24 dp becomes 66 px and 16 dp becomes 44 px, with
                        // fractions truncated. Reassigning layoutParams makes the view request a
                        // new layout.
                        layoutParams = layoutParams.apply {
                            width = this@with
                            height = this@with
                        }
                    }
                }
            }

            3 -> {
                // arg must be an ErrorInfo; the dialog goes into the fragment's child fragment
                // manager.
                DialogHelper.showResultWithDefaults(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    arg as ErrorInfo
                )
            }

            10 -> {
                // When onDismiss is null, the safe call skips its argument, so arg is not cast at
                // all; otherwise arg must be a non-null String.
                fragment.onDismiss?.invoke(arg as String)
            }

            12 -> {
                // Reading the lateinit navigation fails fast when it was never injected
                fragment.paymentSummaryNavigation.also {
                    // The PIN screen is started through the fragment's scanLauncher, so its result
                    // arrives at that launcher's callback.
                    PinNavigator.startForResult(fragment.requireActivity(), true, fragment.scanLauncher)
                }
            }

            13 -> {
                // onCancelConfirmed runs only from the dialog's confirm callback; the last
                // argument is passed as null.
                DialogHelper.showConfirmDialogWithCancel(
                    fragment.requireActivity(),
                    fragment.childFragmentManager,
                    { fragment.onCancelConfirmed() },
                    null
                )
            }

            14 -> {
                // The unchecked cast checks only that arg is a Triple. Its first item becomes the
                // title, its second the image URL and its third the description, and any of them
                // may be null.
                val triple = arg as Triple<String?, String?, String?>
                // The sheet is shown in the child fragment manager, tagged with its class name.
                InsuranceDetailFragment().apply {
                    title = triple.first
                    description = triple.third
                    imageUrl = triple.second
                }.show(
                    fragment.childFragmentManager,
                    InsuranceDetailFragment::class.java.name
                )
            }

            16 -> {
                val binding = fragment.binding!!
                with(binding) {
                    couponBinding.root.apply {
                        // Only the method row's root is enabled or disabled; its child views keep
                        // their own enabled state. A disabled row ignores taps.
                        isEnabled = arg as Boolean
                    }
                }
            }

        }
    }
}
