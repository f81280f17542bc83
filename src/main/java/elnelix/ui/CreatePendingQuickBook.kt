package elnelix.ui

import app.core.toDomainModel
import app.fragment.trackEvent
import app.result.Failure
import app.result.Success
import app.ui.toWallet
import cg.d_2
import cg.e_2
import cg.q_2
import cg.t_2
import gg.b_2
import com.selvinor.zaldevio.pending.PendingQuickBookPaymentViewModel

/**
 * Analytics run only when data is loaded. The create call rereads resultLiveData afterwards.
 */
suspend fun PendingQuickBookPaymentViewModel.createPendingQuickBook() {
    val requiredData = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData != null) {
        val checkinDate =
            t_2.o(e_2.r(requiredData.checkInTime), q_2.q())

        val checkoutDate = t_2.o(
            e_2.r(
                if (requiredData.isPenalty) requiredData.checkOutTime
                else requiredData.lastActivityCheckOutTime
            ),
            q_2.q()
        )

        val difference = d_2.a(checkinDate.R.C(b_2.SECONDS), checkoutDate.R.C(b_2.SECONDS))
        // 60 * 24 * 60 = 86 400, so integer division gives whole days; for example, 90 000 becomes
        // 1.
        val despri = String.format(
            "%sDays %sHour %sMins",
            (difference.R / (60 * 24 * 60)).toString(),
            difference.g().toString(),
            difference.h().toString()
        )

        val params = hashMapOf<String?,Any?>()
        params.set("locationName", requiredData.locationName)
        params.set("insuranceType", "-")
        params.set("couponCode",paymentQuote?.couponCode ?: "-")
        params.set("Slot Number",requiredData.locationSlotNumber)
        params.set("Duration",despri)
        checkoutUseCase.trackEvent("Create Quickbook", params)
    }

    val navigateData = navigateEvent
    // This is reset to false only on failure; on success the result goes to retryEvent.
    navigateData.value = true
    val requiredData2 = resultLiveData.value as PendingQuickBookPaymentRequiredData?
    if (requiredData2 == null) return

    val response = pendingRepository.create(
        requiredData2.activityUuid,
        requiredData2.ticketUuid ?: "",
        selectedPayment?.toWallet(),
        paymentQuote?.toDomainModel(),
        loadingLiveData.value?.totalPayableAmount ?: 0,
        isSubmitting,
        requiredData2.isPenalty
    )

    when (response) {
        is Success -> {
            retryEvent.value = response.value
        }
        is Failure -> {
            navigateData.value = false
            refreshEvent.value = response.reason
        }
    }
}
