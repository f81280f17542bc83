/*
 * Turns each quick book screen event into an action on the host activity. An integer kind, fixed
 * at construction, picks a branch of invoke, and that branch casts the untyped argument to the
 * payload it expects. Branches show or update fragments and dialogs, or write a selection into the
 * activity's view model and ask it to reload. Several branches build new handlers with other kinds
 * and give them to the fragments they create, so a later user choice comes back through this same
 * class; booking time picks, for example, return as kinds 21 and 22. Fragment references cached on
 * the activity decide whether a branch creates a fragment or only refreshes the one it has.
 */
package app.aldetec.callbacks

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.selvinor.create_quick_book.AldeTecActivity
import com.selvinor.create_quick_book.guide.QuickBookGuideWebViewActivity
import app.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui3.LoadingDialogHelper
import org.threeten.bp.LocalDateTime
import selectbooking.ui.SelectBookingTimeFragment
import app.error.ErrorInfo2
import app.aldetec.callbacks.QuickBookCallback
import app.coupon2.SelectCouponModel
import app.dialog.AlertDialogFragment
import app.parking4.QuickBookPayment
import app.parking4.BookingError
import app.callbacks.MultiActionFunction
import app.payment.showPaymentError
import app.payment.showPaymentDetails
import app.payment.ParkingDisplayInfo
import android.view.View
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import app.payment5.SelectPaymentMethodModel
import app.selectpayment.SelectPaymentBuilder
import app.ui.actions.ParkingSlotModel
import app.compose.factory.ParkingSlotFragment
import selectvehicle.SelectVehicleFragment
import selectvehicle.SelectVehicleModel
import app.search.flow.ContactEntry
import app.search.flow.SelectQuickBookLocationFragment

// Callback shared by the quick book screen; [kind] selects which action runs.
public class ActivityActionHandler(
    private val activity: AldeTecActivity,
    private val kind: Int,
): (Any?) -> Unit {
    /**
     * Each branch casts p0 without a check, so a caller must pass the payload type its kind
     * expects or the cast throws ClassCastException. A kind with no branch falls through to the
     * error dialog at the end.
     */
    override fun invoke(p0: Any?) {
        when (kind) {
            2 -> {
                val isLoading = p0 as Boolean
                val fragmentManager = activity.supportFragmentManager
                LoadingDialogHelper.setLoading(fragmentManager, isLoading, null)
            }
            3 -> {
                // Payload is a check-in and check-out pair. Type erasure means only the Pair cast
                // is checked at runtime, so wrong element types fail later, where the values are
                // used.
                val dates = p0 as Pair<LocalDateTime?, LocalDateTime?>

                val checkInDate: LocalDateTime? = dates.first
                val checkOutDate: LocalDateTime? = dates.second

                val bookingTimeFragment = activity.selectBookingTimeFragment
                // The first event adds the booking time fragment and caches it on the activity.
                // Later events only push the new dates into its view model LiveData.
                if (bookingTimeFragment == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val container = activity.binding.cardView
                    val onCancel = null
                    // The start and end times the user picks come back as kinds 21 and 22, which
                    // write them into the activity view model.
                    val onPrimary = ActivityActionHandler(activity, 21)
                    val onSecondary = ActivityActionHandler(activity, 22)

                    val fragment = SelectBookingTimeFragment()
                    // Both dates must be non-null here, otherwise !! throws a NullPointerException
                    // before the fragment is added.
                    fragment.checkInDate = checkInDate!!
                    fragment.checkOutDate = checkOutDate!!
                    fragment.onCancel = onCancel
                    fragment.onPrimaryDateSelected = onPrimary
                    fragment.onSecondaryDateSelected = onSecondary

                    val transaction = fragmentManager.beginTransaction()

                    transaction.add(container.id, fragment, "Sc.b")
                    // commitNow runs the add synchronously, so looking up the same tag on the next
                    // line finds the fragment at once.
                    transaction.commitNow()
                    val added = fragmentManager.findFragmentByTag("Sc.b")
                    // Caching the reference sends the next event to the else branch, so a second
                    // fragment is not added.
                    activity.selectBookingTimeFragment = (added as SelectBookingTimeFragment)
                } else {
                    bookingTimeFragment.viewModel.checkInLiveData.value = checkInDate!!
                    bookingTimeFragment.viewModel.checkOutLiveData.value = checkOutDate!!
                }
            }
            5 -> {
                // Payload carries the slot index plus the check-in and check-out times.
                val slotData = p0 as Triple<Int, LocalDateTime, LocalDateTime>
                val slotIndex: Int = slotData.first
                val checkIn: LocalDateTime = slotData.second
                val checkOut: LocalDateTime = slotData.third

                val fragmentManager = activity.supportFragmentManager
                val container = activity.binding.iconView
                // Slot selections made in the fragment come back as kind 13.
                val slotNavigator = ActivityActionHandler(activity, 13)

                val tag = "A9.j"
                // Reuses a fragment already registered under this tag instead of adding a second
                // copy.
                val existing = fragmentManager.findFragmentByTag(tag)
                val isExisting = existing != null
                val slotFragment: ParkingSlotFragment
                slotFragment = if (isExisting) {
                    (existing as ParkingSlotFragment)
                } else {
                    ParkingSlotFragment()
                }

                slotFragment.slotIndex = slotIndex
                slotFragment.checkInTime = checkIn
                slotFragment.checkOutTime = checkOut
                slotFragment.navigation = slotNavigator

                // An existing fragment gets the new times copied into its view model, its dialog
                // and error state cleared, and its adapter refreshed. A new fragment is added with
                // the fields set above.
                if (isExisting) {
                    slotFragment.syncTimesToViewModel()
                    val slotViewModel = slotFragment.viewModel
                    slotViewModel.slotDialog = null
                    slotViewModel.errorEvent.value = null
                    slotFragment.checkTimeAdapter.refresh()
                } else {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(container.id, slotFragment, tag)
                    transaction.commitNow()
                    fragmentManager.findFragmentByTag(tag) as ParkingSlotFragment
                }
            }
            9 -> {
                // Payload is a loading flag and an optional label for the payment details.
                val detailsState = p0 as Pair<Boolean, String?>
                val isLoading: Boolean = detailsState.first
                val label: String? = detailsState.second
                val paymentDetailsFragment = activity.paymentDetailsFragment
                // Builds the payment details view once and caches it. While it exists, later
                // events only show or hide its skeleton according to the loading flag.
                if (paymentDetailsFragment == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val container = activity.binding.secondaryButton
                    // editText!! throws if the view has no EditText.
                    val subtitle: String = activity.binding.extraView2.editText!!
                        .text.toString()

                    // Converts the selected booking times to instants
                    val checkInDate = activity.selectBookingTimeFragment?.checkInDate
                    // Each time stays null when no booking time fragment is cached. Otherwise the
                    // local time is read in the device's default zone, so 10:00 on a device at
                    // UTC+2 becomes the instant 08:00Z.
                    var checkInInstant: Instant? = null
                    if (checkInDate != null) {
                        checkInInstant = checkInDate.atZone(ZoneId.systemDefault()).toInstant()
                    }

                    val checkOutDate = activity.selectBookingTimeFragment?.checkOutDate
                    var checkOutInstant: Instant? = null
                    if (checkOutDate != null) {
                        checkOutInstant = checkOutDate.atZone(ZoneId.systemDefault()).toInstant()
                    }

                    val plateText: String = activity.binding.vehicleView
                        .text.toString()

                    // A null label is passed as an empty string.
                    activity.paymentDetailsFragment = showPaymentDetails(
                        fragmentManager,
                        container,
                        subtitle,
                        label.orEmpty(),
                        plateText,
                        checkInInstant,
                        checkOutInstant
                    )

                    // The extra view is made visible only on the branch that creates the details
                    // fragment.
                    activity.binding.extraView.visibility = View.VISIBLE
                } else {
                    if (isLoading) {
                        paymentDetailsFragment.showSkeleton()
                    } else {
                        paymentDetailsFragment.hideSkeleton()
                    }
                }
            }
            10 -> {
                // Republishes the stored start and end as a pair on navigationEvents. Either value
                // may be null.
                val viewModel = activity.viewModel
                val start: LocalDateTime? = viewModel.startLocation
                val end: LocalDateTime? = viewModel.endLocation

                val range = Pair(start, end)
                viewModel.navigationEvents.value = range
            }
            21 -> {
                val time = p0 as LocalDateTime

                val viewModel = activity.viewModel

                // Stores the new start and publishes it paired with the current end, so observers
                // always get both times together.
                viewModel.startLocation = time
                viewModel.pairLiveData.value = Pair(time, viewModel.endLocation)
            }
            22 -> {
                val time = p0 as LocalDateTime

                val viewModel = activity.viewModel

                // Mirrors kind 21 for the end time.
                viewModel.endLocation = time
                viewModel.pairLiveData.value = Pair(viewModel.startLocation, time)

                val formState = viewModel.formState
                val locationId = formState?.id
                // Only a form with a non-null, non-zero id starts RefreshLocation on the main
                // dispatcher. When the form is null or its id is 0, only the pair is updated.
                if (locationId != null) {
                    if (locationId != 0) {
                        val scope = viewModel.viewModelScope
                        scope.launch(Dispatchers.Main, block = RefreshLocation(viewModel, locationId, null))
                    }
                }
            }
            6 -> {
                val displayInfo = p0 as ParkingDisplayInfo
                // Each of the two views is updated only if it is currently cached, so one event
                // may update both, one or neither.
                val paymentDetailsFragment = activity.paymentDetailsFragment
                if (paymentDetailsFragment != null) {
                    paymentDetailsFragment.bindPaymentDetails(displayInfo)
                }
                val selectPaymentDialog = activity.selectPaymentFragment
                if (selectPaymentDialog != null) {
                    val amount = displayInfo.amount
                    val buttonText = activity.getString(2131951724)
                    // updateLabel gets the amount from the display info together with a string
                    // resource.
                    selectPaymentDialog.updateLabel(amount, buttonText)
                }
            }
            7 -> {
                // Payload pairs a parking id with an optional coupon.
                val paymentData = p0 as Pair<Int, SelectCouponModel?>
                val parkingId: Int = paymentData.first
                val coupon: SelectCouponModel? = paymentData.second
                // The payment selector is built only once. While one is cached, this event does
                // nothing, so a later parking id or coupon is not applied here.
                if (activity.selectPaymentFragment == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val container = activity.binding.groupView
                    val builder = SelectPaymentBuilder(fragmentManager, container)

                    builder.locationId = parkingId
                    builder.couponData = coupon
                    // Changes of payment method, points and coupon come back as kinds 16, 17 and
                    // 18, and a pay button click as kind 19. Load completion goes to
                    // QuickBookCallback.
                    builder.paymentMethodChangeListener = ActivityActionHandler(activity, 16)
                    builder.pointsChangeListener = ActivityActionHandler(activity, 17)
                    builder.couponChangeListener = ActivityActionHandler(activity, 18)
                    builder.paymentButtonClicked = ActivityActionHandler(activity, 19)
                    builder.completeLoadListener = QuickBookCallback(activity, 0)
                    activity.selectPaymentFragment = builder.build()
                }
            }
            13 -> {
                val slot = p0 as ParkingSlotModel?
                val viewModel = activity.viewModel

                // A null slot only clears the pending selection and leaves the other LiveData as
                // they were.
                viewModel.pendingDialog = slot
                if (slot != null) {
                    val form = viewModel.formState
                    // With no form, 0 is sent as the location id.
                    val locationId = form?.id ?: 0

                    viewModel.errorEvents.value = Pair(locationId, null)
                    // Reads back the slot just stored, so the time LiveData receives that slot's
                    // name.
                    viewModel.timeLiveData.value = viewModel.pendingDialog?.name
                    viewModel.reloadIfNeeded()
                }
            }
            15 -> {
                val vehicle = p0 as SelectVehicleModel

                val viewModel = activity.viewModel

                viewModel.bookingRepository = vehicle
                // A vehicle with a null name is shown as an empty string.
                viewModel.vehicleNameLiveData.value = vehicle.name ?: ""
                viewModel.emitSummary()
            }
            16 -> {
                val paymentMethod = p0 as SelectPaymentMethodModel
                val viewModel = activity.viewModel

                // Stores the chosen method and asks the view model to reload. Kinds 17 and 18
                // follow the same store-then-reload pattern for points and coupon.
                viewModel.pendingRequest = paymentMethod
                viewModel.reloadIfNeeded()
            }
            17 -> {
                val usePoints = p0 as Boolean

                val viewModel = activity.viewModel

                viewModel.isDataReady = usePoints
                viewModel.reloadIfNeeded()
            }
            18 -> {
                val coupon = p0 as SelectCouponModel?
                val viewModel = activity.viewModel

                viewModel.pendingResult = coupon
                viewModel.reloadIfNeeded()
            }
            19 -> {
                val fragmentManager = activity.supportFragmentManager

                val title = activity.getString(2131952403)
                val message = activity.getString(2131952383)
                val positiveText = activity.resources.getString(2131952793)
                val okListener = QuickBookCallback(activity, 1)
                val negativeText = activity.resources.getString(2131951746)
                val tag = "F8.w"
                val existing = fragmentManager.findFragmentByTag(tag)

                // The dialog is shown only when none with this tag is on the fragment manager, so
                // repeated pay clicks don't stack dialogs.
                if (existing == null) {
                    val dialog = AlertDialogFragment()
                    dialog.title = title
                    dialog.message = message
                    dialog.messageSpannableString = null
                    dialog.isVerticalButtonMode = (false)
                    dialog.positiveText = (positiveText)
                    dialog.negativeText = negativeText
                    dialog.imageContent = (null)
                    dialog.imageAnimation = (null)
                    dialog.dismissListener = (null)
                    dialog.isDialogCancelable = (true)
                    // The dialog closes after OK, and the OK action itself runs QuickBookCallback
                    // kind 1.
                    dialog.isDismissAfterOkClick = true

                    dialog.okListener = okListener
                    dialog.cancelListener = (null)
                    dialog.show(fragmentManager, tag)
                }
            }
            20 -> {
                val fragmentManager = activity.supportFragmentManager
                // The chosen vehicle comes back as kind 15, which stores it and emits a new
                // summary.
                val onVehicleSelected = ActivityActionHandler(activity, 15)
                val fragment = SelectVehicleFragment()
                fragment.itemClickListener = onVehicleSelected
                fragment.show(fragmentManager, "SelectVehicleFragment")
            }
            14 -> {
                val formData = p0 as ContactEntry
                // A location picked in the search dialog replaces the view model's form state.
                activity.viewModel.setFormState(formData)
            }
            24 -> {
                val dates = p0 as Pair<LocalDateTime, LocalDateTime>
                val checkInDate = dates.first
                val checkOutDate = dates.second

                val fragmentManager = activity.supportFragmentManager
                LocalDateTime.now()
                LocalDateTime.now()
                // The selected location comes back as kind 14.
                val onLocationSelected = ActivityActionHandler(activity, 14)
                val fragment = SelectQuickBookLocationFragment()
                fragment.selectedCheckInTime = checkInDate
                fragment.selectedCheckOutTime = checkOutDate
                fragment.callback = onLocationSelected
                val tag = "D9.k"
                fragment.show(fragmentManager, tag)
            }
            26 -> {
                // A null payment is ignored. Otherwise routing is handed to the activity's payment
                // handler.
                val payment = p0 as QuickBookPayment?
                if (payment != null) {
                    activity.handlePaymentRouting.handlePaymentResult(activity, payment)
                }
            }
            23 -> {
                // Opens the guide in its own activity.
                val intent = Intent(activity, QuickBookGuideWebViewActivity::class.java)

                activity.startActivity(intent)
            }
            27 -> {
                // A null error shows nothing. Any other error is shown with MultiActionFunction
                // kind 11 as its action.
                val error = p0 as BookingError?

                if (error != null) {
                    val fragmentManager = activity.supportFragmentManager
                    showPaymentError(
                        activity,
                        fragmentManager,
                        error,
                        MultiActionFunction(activity, 11),
                        null
                    )
                }
            }
            else -> {
                // Fallback for every kind without its own branch, such as 0, 1, 4 or 8. The
                // payload is treated as a nullable ErrorInfo2 and shown with the default dialog
                // settings.
                val error = p0 as ErrorInfo2?
                val fragmentManager = activity.supportFragmentManager
                DialogHelper.showResultWithDefaults(activity, fragmentManager, error)
            }
        }
    }
}
