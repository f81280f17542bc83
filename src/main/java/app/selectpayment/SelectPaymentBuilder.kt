package app.selectpayment

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.coupon2.SelectCouponModel

/**
 * Holds the settings for one payment fragment. The var fields can change after construction, and
 * build reads their values at the moment it is called.
 */
data class SelectPaymentBuilder(
    val fragmentManager: FragmentManager,
    val containerView: FragmentContainerView,
    var paymentMethodChangeListener: ((paymentMethodId:Int)->Unit)? = null,
    var couponChangeListener: ((couponCode:String)->Unit)? = null,
    var pointsChangeListener: ((points: Double) -> Unit)? = null,
    var paymentButtonClicked: ((amount: Double) -> Unit)? = null,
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
     * Replaces all five coupon fields together, so a null argument clears the stored value instead
     * of keeping the old one.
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
        // Every call creates and adds a new fragment, and nothing removes one added by an earlier
        // call.
        return SelectPaymentFragment().apply {
            this.onPaymentSelected = paymentMethodChangeListener
            this.onDismiss = completeLoadListener
            this.onConfirm = pointsChangeListener
            this.onCancel = paymentButtonClicked
            this.onPrimaryAction = paymentCancelClicked
            this.onCouponSelected = couponChangeListener
            this.onSecondaryAction = thirdButtonClicked
            this.secondaryText = thirdText
            this.primaryEnabled = cancelEnabled
            this.buttonText = cancelText
            this.amountCents = locationId
            this.isPaymentEnabled = isCouponApplied
            this.couponInfo = couponData
            this.switchChecked = isCouponRemovable
            this.isRecurring = isReservation
            this.isReadOnly = isQiqo
            this.sessionId = entityUuid
            this.zoneCode = entityType
        }.also { newSelectPaymentFragment ->
            fragmentManager.commit {
                    // This tag must match the one looked up below.
                    add(containerView.id, newSelectPaymentFragment, "SelectPaymentAndCoupon")
            }
        }
            .run {
                fragmentManager.findFragmentByTag("SelectPaymentAndCoupon") as SelectPaymentFragment
            }
    }
}
