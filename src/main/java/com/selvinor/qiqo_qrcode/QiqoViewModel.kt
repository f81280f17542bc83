/*
 * A Hilt view model for the QR check-out screen that publishes its outcomes through
 * ObservedOnceLiveData fields. qiqoCheckOut posts ticketUUID with the selected coupon to
 * directoryRepository. It then publishes either the success data or a check-out or scan error
 * signal, with displayLoading set true before the call and false after it. submitCheckIn runs
 * those check-outs one at a time under a mutex.
 */
package com.selvinor.qiqo_qrcode

import androidx.lifecycle.ViewModel
import cache.CacheStore
import app.coupon2.SelectCouponModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.dialog.ObservedOnceLiveData
import javax.inject.Inject
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import membership.CheckOutError
import membership.DirectoryRepository
import membership.GetMembershipUseCase
import app.account.ProfileRepository
import membership.ScanError
import notification.AnalyticsTracker
import app.payment.action.NotificationRepository
import app.payment.action.TransactionUuidUpdater
import qrcode.QrCodeRepository
import result.Either
import schedule.ScheduleOverridesRepository
import session.SessionRepository

@HiltViewModel
class QiqoViewModel @Inject constructor(
    val cacheStore: CacheStore,
    val getMembershipUseCase: GetMembershipUseCase,
    val profileRepository: ProfileRepository,
    val qiqoRepository: QrCodeRepository,
    val scheduleOverridesRepository: ScheduleOverridesRepository,
    val directoryRepository: DirectoryRepository,
    val getQiqoMembershipUseCase: QrCodeRepository,
    val firebaseAnalytics: AnalyticsTracker,
    val notificationRepository: NotificationRepository,
    val sessionRepository: SessionRepository,
    val transactionUuidUpdater: TransactionUuidUpdater
) : ViewModel() {

    var isRefreshing = false

    var retry = 0

    /** The ticket's location, from its check-in details (the payment picker's location). */
    var retryCount = 0

    /**
     * The Pair's second element is the coupon that qiqoCheckOut reads for its code and id.
     */
    val selectedTicketResult = ObservedOnceLiveData<Pair<Any?, SelectCouponModel?>>()
    val checkOutResult = ObservedOnceLiveData<Any?>()
    val qiqoCheckOutError = ObservedOnceLiveData<Any>()
    val qiqoScanError = ObservedOnceLiveData<Any>()
    val qiqoSessionResult = ObservedOnceLiveData<Any>()
    val qiqoMembershipResult = ObservedOnceLiveData<Any>()
    val vehicleError = ObservedOnceLiveData<Any>()
    val displayLoading = ObservedOnceLiveData<Boolean>()
    val isLoadingVehicle = ObservedOnceLiveData<Any>()
    val qiqoValidateData = ObservedOnceLiveData<Any>()
    val qiqoGetDataResponseResult = ObservedOnceLiveData<Any>()
    val showNotificationCount = ObservedOnceLiveData<Any>()
    val showNotificationError = ObservedOnceLiveData<Any>()

    /**
     * qiqoCheckOut posts whatever this holds at call time.
     */
    var ticketUUID: String = ""

    /**
     * A false argument returns before displayLoading is touched. For example, submitCheckIn(model,
     * false) only takes and releases the lock.
     */
    suspend fun qiqoCheckOut(shouldCheckOut: Boolean) {
        if (!shouldCheckOut) return

        displayLoading.value = true
        // With no selection, both the coupon code and the id are sent as null. A present id is
        // sent as its string form.
        val selected = selectedTicketResult.value?.second
        val response = directoryRepository.postQiqoCheckOut(
            ticketUUID,
            selected?.couponCode,
            selected?.id?.toString()
        )
        when (response) {
            is Either.Success -> {
                checkOutResult.value = response.data
            }
            is Either.Failure -> {
                // A failure whose reason is neither CheckOutError nor ScanError publishes no
                // error. Only displayLoading is reset afterwards.
                val reason = response.reason
                if (reason is CheckOutError) {
                    qiqoCheckOutError.value = Any()
                } else if (reason is ScanError) {
                    qiqoScanError.value = Any()
                }
            }
        }
        // Reached after both the success and failure branches. This is what lets an observer of
        // displayLoading treat a false value as the end of the check-out.
        displayLoading.value = false
    }

    /**
     * Lets one check-out run at a time: displayLoading, the QR card's security flag (QiqoActionHandler 12), is true
     * from a check-out's start to its end, so an earlier one's end must not clear it before a later one's code loads.
     */
    private val checkOutLock = Mutex()

    /**
     * For example, with two submitCheckIn(model, true) calls, the second waits on the lock until
     * the first has set displayLoading back to false. Only then does it set the flag to true
     * again. The Mutex is not reentrant, so calling submitCheckIn from inside a locked check-out
     * would suspend forever.
     */
    companion object {
        /** Asks for a fresh check-out code ([qiqoCheckOut]) when [checkIn], after any check-out still under way. */
        suspend fun submitCheckIn(model: QiqoViewModel, checkIn: Boolean) = model.checkOutLock.withLock { model.qiqoCheckOut(checkIn) }
    }
}
