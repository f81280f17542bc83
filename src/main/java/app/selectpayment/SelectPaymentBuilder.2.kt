// Rest of SelectPaymentBuilder (first commit), moved here unchanged: build() as it set the view fragment
// app.selectpayment.SelectPaymentFragment's members (left out). The picker that runs is app.payment2.SelectPaymentFragment,
// which SelectPaymentBuilder.build() now builds from the same fields (its arguments and callbacks).
package app.selectpayment

import androidx.fragment.app.commitNow

data class SelectPaymentBuilder {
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
            fragmentManager.commitNow {
                    // This tag must match the one looked up below.
                    add(containerView.id, newSelectPaymentFragment, "SelectPaymentAndCoupon")
            }
        }
            .run {
                fragmentManager.findFragmentByTag("SelectPaymentAndCoupon") as SelectPaymentFragment
            }
    }
}
