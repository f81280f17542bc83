/*
 * Holds the quick-book screen's state: the booking start and end times, the chosen location and
 * vehicle names, and the pending slot, payment and coupon picks. It also holds the one-shot events
 * that AldeTecActivity observes. The activity calls initDefaults, then loadInitialData, then
 * track. The task classes are handed the view model itself, so they work through its public fields
 * and events. setFormState is the point where a location is applied; it feeds emitSummary, and the
 * summary needs both a location and a vehicle name before it fires.
 */
package com.selvinor.create_quick_book

import app.analytics.ProfileTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.threeten.bp.LocalDateTime
import app.aldetec.callbacks.LoadCouponsTask
import app.aldetec.callbacks.SubmitQuickBookTask
import app.aldetec.callbacks.TrackQuickbookEventTask
import app.search.flow.ContactEntry
import app.coupon2.SelectCouponModel
import dagger.hilt.android.lifecycle.HiltViewModel
import ticket.QuickBookUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialog.ObservedOnceLiveData
import parking.EndTimeRounder
import app.parking4.QuickBookPayment
import app.payment.ParkingDisplayInfo
import app.parking4.KeyResolver
import app.parking4.QuarterHourRounder
import app.parking4.SyncClient
import app.ui.actions.ParkingSlotModel
import app.payment5.SelectPaymentMethodModel
import selectvehicle.SelectVehicleModel

@HiltViewModel
class AldeTecViewModel
@Inject
constructor(
    private val quarterHourRounder: QuarterHourRounder,
    private val endRounder: EndTimeRounder,
    val couponRepository: KeyResolver,
    val priceRepository: QuickBookUseCase,
    val orderRepository: SyncClient,
    val analytics: ProfileTracker
) : ViewModel() {

    // Only setFormState assigns this, because the setter is private; emitSummary reads its id.
    var formState: ContactEntry? = null
        private set

    var bookingRepository: SelectVehicleModel? = null
    var pendingRequest: SelectPaymentMethodModel? = null
    var pendingResult: SelectCouponModel? = null
    var isDataReady = false

    // Readable from outside but written only inside this class, starting from LocalDateTime.r().
    var startLocation: LocalDateTime = LocalDateTime.now()
        get

    var endLocation: LocalDateTime = LocalDateTime.now()
        get

    var pendingDialog: ParkingSlotModel? = null
    // Gates reloadIfNeeded; setFormState turns it off when the location is not selected.
    var shouldRefresh: Boolean = false

    private val locationLiveDataInternal = MutableLiveData<String>()

    val locationLiveData: LiveData<String>
        get() = locationLiveDataInternal

    /** The chosen vehicle's name; the summary waits for it and the location. */
    val vehicleNameLiveData = MutableLiveData<String>()

    /** The fees of the chosen slot, time, payment method and coupon, as SubmitQuickBookTask last priced them. */
    val displayInfo = MutableLiveData<ParkingDisplayInfo>()

    private val timeLiveDataInternal = MutableLiveData<String?>()

    val timeLiveData: MutableLiveData<String?>
        get() = timeLiveDataInternal

    private val pairLiveDataInternal = MutableLiveData<Pair<LocalDateTime, LocalDateTime>>()

    val pairLiveData: MutableLiveData<Pair<LocalDateTime, LocalDateTime>>
        get() = pairLiveDataInternal

    val dataEvents = ObservedOnceLiveData<Pair<LocalDateTime, LocalDateTime>>()

    val navigationEvents = ObservedOnceLiveData<Pair<LocalDateTime?, LocalDateTime?>>()

    val summaryEvents =
        ObservedOnceLiveData<Triple<Int, LocalDateTime, LocalDateTime>>()

    val dialogEvents = ObservedOnceLiveData<Pair<Boolean, String>>()

    val errorEvents = ObservedOnceLiveData<Pair<Int, SelectCouponModel?>>()

    val loadingEvents = ObservedOnceLiveData<Boolean?>()

    val validationEvents = ObservedOnceLiveData<Boolean?>()

    val resetEvents = ObservedOnceLiveData<Any>()

    val clearEvents = ObservedOnceLiveData<Any>()

    val saveEvents = ObservedOnceLiveData<QuickBookPayment?>()

    val deleteEvents = ObservedOnceLiveData<Any?>()

    val shareEvents = ObservedOnceLiveData<Any?>()

    fun initDefaults() {
        // Both times come from rounders, so the first booking window starts and ends on their
        // rounded values rather than the raw current time.
        startLocation = quarterHourRounder.roundToQuarterHour()
        endLocation = endRounder.roundToQuarterHour()
        // The activity shows this pair in its two time fields and opens the time picker (kind 3)
        // with it.
        dataEvents.value = Pair(startLocation, endLocation)
    }

    fun loadInitialData(intentLocationId: Int) {
        // 0 means no quick book was passed in
        if (intentLocationId != 0) {
            // The task runs in viewModelScope, so it is cancelled when the view model is cleared.
            viewModelScope.launch(Dispatchers.Main) {
                LoadCouponsTask(this@AldeTecViewModel, intentLocationId).run()
            }
        }
    }

    fun reloadIfNeeded() {
        // When shouldRefresh is false, a tap does nothing, and no repricing task starts.
        if (shouldRefresh) {
            viewModelScope.launch {
                SubmitQuickBookTask(this@AldeTecViewModel).run()
            }
        }
    }

    fun track() {
        viewModelScope.launch {
            TrackQuickbookEventTask(this@AldeTecViewModel).run()
        }
    }

    // Emits the summary only once both a zone and a location are known
    fun emitSummary() {
        // The vehicle name is checked first; if either value has never been set, no summary is
        // emitted.
        vehicleNameLiveData.value ?: return
        locationLiveDataInternal.value ?: return

        // Without a form state nothing is emitted; if its id is null, 0 is sent, and the activity
        // then disables titleView.
        formState?.let {
            summaryEvents.value = Triple(formState?.id ?: 0, startLocation, endLocation)
        }
    }

    // A null input is ignored entirely, so earlier state and events stay as they were.
    fun setFormState(input: ContactEntry?) {
        input?.let {
            formState = input

            locationLiveDataInternal.value = formState?.name.toString()

            // The times are re-sent unchanged, so the activity's time fields match the new
            // location.
            pairLiveDataInternal.value = Pair(startLocation, endLocation)

            // An unselected location drops the chosen payment method, coupon and slot and stops
            // repricing. It then fires reset and clear, which hide the location field and empty
            // the title and subtitle. Only false triggers this; true or null keeps the previous
            // picks.
            if (formState?.selected == false) {
                pendingRequest = null
                pendingResult = null
                isDataReady = false
                pendingDialog = null
                shouldRefresh = false

                resetEvents.value = Any()
                clearEvents.value = Any()
            }

            // The summary is attempted on every non-null input, so it opens the slot picker once a
            // vehicle name is also known.
            emitSummary()
        }
    }

}
