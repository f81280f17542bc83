/*
 * Collects the settings and callbacks for the payment and coupon picker, then build adds a new
 * picker fragment to the given container and returns it. Callers set the mutable properties, or
 * call setCoupon, before build, because build reads each value only once. It copies the values
 * into the fragment's arguments Bundle and its callback fields. isReservation can be set only
 * through the constructor.
 */
package app.selectpayment

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.core.os.bundleOf
import app.payment2.SelectPaymentFragment
import app.coupon2.SelectCouponModel
import app.payment5.SelectPaymentMethodModel

data class SelectPaymentBuilder(
    val fragmentManager: FragmentManager,
    val containerView: FragmentContainerView,
    var paymentMethodChangeListener: ((paymentMethod: SelectPaymentMethodModel)->Unit)? = null,
    var couponChangeListener: ((coupon: SelectCouponModel?)->Unit)? = null,
    var pointsChangeListener: ((isPointUsed: Boolean) -> Unit)? = null,
    var paymentButtonClicked: ((choice: Triple<SelectPaymentMethodModel?, SelectCouponModel?, Boolean>) -> Unit)? = null,
    var paymentCancelClicked: (() -> Unit)? = null,
    var thirdButtonClicked: (() -> Unit)? = null,
    var completeLoadListener: (() -> Unit)? = null,

    var cancelText: String? = null,
    var cancelEnabled: Boolean = true,
    var thirdText: String? = null,

    var locationId: Int = 0,
    val isReservation: Boolean = false,
    var isQiqo: Boolean = false,

    var isCouponApplied: Boolean = false,
    var isCouponRemovable: Boolean = true,
    var isPaymentEditable: Boolean = true,
    var couponData: SelectCouponModel? = null,
    var entityUuid: String? = null,
    var entityType: String? = null
) {

    /**
     * Sets all five coupon fields together. couponData, entityUuid and entityType have no
     * defaults, so passing null clears any value set earlier.
     */
    fun setCoupon(isCouponApplied: Boolean = false, isCouponRemovable: Boolean = true, couponData: SelectCouponModel?, entityUuid: String?, entityType: String?) {
        this.isCouponApplied = isCouponApplied
        this.isCouponRemovable = isCouponRemovable
        this.couponData = couponData
        this.entityUuid = entityUuid
        this.entityType = entityType
    }

    // Adds the fragment to the container and returns the instance registered under the tag.
    fun build(): SelectPaymentFragment {
        // bundleOf throws IllegalArgumentException when couponData's type is not one a Bundle can
        // hold, so that failure happens here, before any fragment transaction.
        return SelectPaymentFragment().apply {
            // The picker reads these when its view is created.
            arguments = bundleOf(
                "LOCATION_ID" to locationId, "IS_QIQO" to isQiqo, "ENTITY_UUID" to entityUuid,
                "ENTITY_TYPE" to entityType, "IS_COUPON_APPLIED" to isCouponApplied, "IS_RESERVATION" to isReservation,
                "COUPON_DATA" to couponData, "IS_CANCEL_BUTTON_ENABLED_KEY" to cancelEnabled, "CANCEL_BUTTON_TEXT_KEY" to cancelText,
                "THIRD_BUTTON_TEXT_KEY" to thirdText
            )
            // The picker's callbacks: method chosen, coupon, points box, pay, cancel, third button, choices loaded.
            this.onCouponClick = paymentMethodChangeListener
            // Each callback reference is copied at this point, so replacing a listener on the
            // builder after build does not reach this fragment.
            this.onCancel = paymentCancelClicked
            this.onPaymentClick = couponChangeListener
            this.onDismiss = pointsChangeListener
            this.onPriceChange = paymentButtonClicked
            this.onThirdClick = thirdButtonClicked
            this.onLoaded = completeLoadListener
        }.also { newSelectPaymentFragment ->
            fragmentManager.commitNow {
                    // commitNow performs the add synchronously, so the fragment is already
                    // registered under the tag when the lookup below runs.
                    add(containerView.id, newSelectPaymentFragment, "SelectPaymentAndCoupon")
            }
        }
            .run {
                // The result comes from a lookup by tag rather than from the new instance itself,
                // and the cast throws ClassCastException if the tag maps to a fragment of another
                // type.
                this@SelectPaymentBuilder.fragmentManager.findFragmentByTag("SelectPaymentAndCoupon") as SelectPaymentFragment
            }
    }
}
