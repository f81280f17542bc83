/*
 * Rebuilds model objects from an Android Parcel, and the kind value given at construction picks
 * one of thirty target types. createFromParcel uses one of two layouts. In the positional layout,
 * every value must be read in the same order and width the writer used. In the tagged layout,
 * ParcelReader.readHeader opens a block, the code walks it field by field up to its end position,
 * and ParcelReader.finishHeader closes it. newArray uses the same kind numbers to allocate arrays
 * of the matching element type, so the two whens must keep identical mappings, and any kind
 * outside 0 to 28 falls to ParkingTicketPaymentViewData in both.
 */
package app.onstreet.model

import N5.c_2
import N5.e_2
import android.app.PendingIntent
import android.location.Location
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import android.view.View
import app.account.AccountRecord
import app.common.util.CurrentLocationRequest
import app.common.util.LocationRequestBatch
import app.common.util.LocationRequestInterval
import app.common.util.LocationSettingsStatusResult
import app.common.util.LocationSettingsStates
import app.core.ByteToBoolean
import app.core.ParcelReader
import app.coupon2.SelectCouponModel
import app.fonts.Feature
import app.location.GeofenceRequest
import app.location.LocationRequestData
import app.location.LocationRequestUpdate
import app.location.LocationSettingsParams
import app.location.LocationSettingsResult
import app.member.EvtaZoData
import app.otp.OtpEditProfileData
import app.otp.OtpRequiredData
import app.parking.ticket.ParkingTicketRequiredData
import app.payment.data.RegularTicketPaymentRequiredData
import app.search.flow.ContactEntry
import app.ticket.UserGalvaTixRequiredData
import app.ui.holder.ServiceHolder
import app.wrapper.ActivityWrapper
import parcel.viewdata.ParkingTicketPaymentViewData
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.selvinor.base_remote.ErrorResponse
import com.selvinor.base_remote.ZendeskErrorResponse

/**
 * Parcelable creator shared by several models; [kind] selects the type that is read.
 */
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads one object starting at the parcel's current position and leaves the position just past
     * it, so a caller reading a list or a nested object can go straight on to the next value. The
     * creator keeps no state beyond kind, so one instance can serve any number of reads.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // The kind is never checked against the known values. A wrong kind on some creator does
        // not fail; it silently decodes the parcel through another branch, and every value outside
        // 0 to 28 ends in the else branch.
        return when (kind) {
            // Positional layout of a nullable string, an int and a string, read in this fixed
            // order. If a writer swaps or adds a field, every later read for this object and for
            // anything packed after it in the same parcel shifts.
            0 -> {
                val licensePlate = parcel.readString()
                val spaceId = parcel.readInt()
                val fare = parcel.readString()
                OnStreetHistoryPayment(licensePlate, spaceId, fare)
            }
            1 -> {
                val licensePlate = parcel.readString()
                val formattedStartTime = parcel.readString()
                val formattedEndTime = parcel.readString()
                val parkingTime = parcel.readString()
                val receiptImageUrl = parcel.readString()
                val regionalCode = parcel.readString()
                val address = parcel.readString()
                val cost = parcel.readLong()
                val terminalId = parcel.readInt()
                val termsAndConditionsTextRes = parcel.readInt()
                val paymentMethodImageRes = parcel.readInt()
                val vgERowTextColor = parcel.readInt()
                val gold700 = parcel.readInt()
                val red500 = parcel.readInt()
                // Nullable list with a presence int in front. The stream [0] gives null and uses
                // one int, and [1, 2, item, item] gives a two-element list. The stream [1, 0]
                // gives an empty list rather than null, so null and empty stay distinct after a
                // round trip.
                val pastTickets = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val arrayList = ArrayList<OnStreetHistoryPayment>(size)
                    for (i in 0 until size) {
                        // Elements are decoded back to back with OnStreetHistoryPayment.CREATOR
                        // and have no null flag of their own. The writer must therefore emit
                        // exactly size complete items, and the cast throws if that creator returns
                        // another type.
                        arrayList.add(OnStreetHistoryPayment.CREATOR.createFromParcel(parcel) as OnStreetHistoryPayment)
                    }
                    arrayList
                }
                // Nullable int pattern used across the positional branches. A zero presence int
                // means null and nothing more is read; any nonzero presence int is followed by the
                // real value. For example, [1, 0] decodes to 0 rather than null, while [0] decodes
                // to null and the next field starts right after it.
                val textColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val infoIconColor = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                // These two ints have no presence flag. They only land in the right place when
                // every earlier flag in this branch matched the data that followed it, so a single
                // wrong flag also corrupts autoDismissTime and bgResourceId.
                val autoDismissTime = parcel.readInt()
                val bgResourceId = parcel.readInt()
                // Arguments are passed in the same order the values were read, so a new field can
                // be added at the same position in both the reads and the constructor call.
                OnStreetTicketReceiptUiState(
                    licensePlate,
                    formattedStartTime,
                    formattedEndTime,
                    parkingTime,
                    receiptImageUrl,
                    regionalCode,
                    address,
                    cost,
                    terminalId,
                    termsAndConditionsTextRes,
                    paymentMethodImageRes,
                    vgERowTextColor,
                    gold700,
                    red500,
                    pastTickets,
                    textColor,
                    infoIconColor,
                    autoDismissTime,
                    bgResourceId
                )
            }
            2 -> {
                // Two strings in a fixed order with no flags; each string read handles its own
                // null.
                val emailAddress = parcel.readString()
                val otp = parcel.readString()
                OtpEditProfileData(emailAddress, otp)
            }
            3 -> {
                // titleRes is optional and uses the presence-int pattern. The strings that follow
                // are read unconditionally.
                val titleRes = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val phoneNumber = parcel.readString()
                val name = parcel.readString()
                val email = parcel.readString()
                val errorMessage = parcel.readString()
                // A nullable boolean takes up to two ints: [0] gives null, [1, 0] gives false, and
                // [1, n] with any nonzero n gives true. terms on the next line has no presence
                // flag, so it can only be true or false.
                val manualVerify = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val terms = parcel.readInt() != 0
                val countryCode = parcel.readString()
                // The test is written the other way round from the flags above, but the rule is
                // the same: zero means null. When the flag is set, the nested object is read
                // inline through OtpEditProfileData.CREATOR and ends wherever that creator stops
                // reading.
                val editProfileData = if (parcel.readInt() != 0) {
                    OtpEditProfileData.CREATOR.createFromParcel(parcel) as OtpEditProfileData
                } else {
                    null
                }
                OtpRequiredData(
                    titleRes,
                    phoneNumber,
                    name,
                    email,
                    errorMessage,
                    manualVerify,
                    terms,
                    countryCode,
                    editProfileData
                )
            }
            // Tagged layout: readHeader is the first read of the branch and returns the position
            // where this object's block ends. Fields may arrive in any order. Any field missing
            // from the stream keeps the initial value declared below, such as code 0 or a null
            // binder, pendingIntent or tag.
            4 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                var code = 0
                var binder: IBinder? = null
                var secondBinder: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var tag: String? = null
                // The loop runs until the parcel position reaches the block end. Each case must
                // therefore consume exactly its own field, or the next header int is read from the
                // wrong place.
                while (parcel.dataPosition() < endPosition) {
                    // Each field starts with one header int, and only its low 16 bits choose the
                    // case. For example, a header of 65539 (65536 + 3) is handled as field 3. The
                    // helper receives the full int, not the masked id, so it has everything the
                    // header carries when it reads the value.
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> code = ParcelReader.readIntField(parcel, input)
                        2 -> binder = ParcelReader.readBinderField(parcel, input)
                        3 -> secondBinder = ParcelReader.readBinderField(parcel, input)
                        4 -> pendingIntent = ParcelReader.readParcelableField(
                            parcel,
                            input,
                            PendingIntent.CREATOR
                        )
                        // Field 5 has no case here, so like every unlisted id it goes to skipField
                        // instead of ending the decode. A block that holds fields this code does
                        // not know can still be read.
                        6 -> tag = ParcelReader.readStringField(parcel, input)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                // Called once after the loop with the same end position that readHeader returned.
                // Every tagged branch in this creator pairs one readHeader with one finishHeader
                // in this way.
                ParcelReader.finishHeader(parcel, endPosition)
                GeofenceRequest(code, binder, secondBinder, pendingIntent, tag)
            }
            5 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                // logSource starts at Long.MAX_VALUE and keeps it when field 14 is absent, so a
                // missing field and one written with that value decode the same way.
                var logSource = java.lang.Long.MAX_VALUE
                var locationRequest: LocationRequest? = null
                var accounts: MutableList<AccountRecord>? = null
                var playServicesMissing = false
                var shouldRadioTurnOffConfirm = false
                var notAuthorized = false
                var isLocationOff = false
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> locationRequest = ParcelReader.readParcelableField(
                            parcel,
                            input,
                            LocationRequest.CREATOR
                        )
                        // accounts stays null when field 5 is absent. Otherwise readTypedListField
                        // rebuilds each element with AccountRecord.CREATOR.
                        5 -> accounts = ParcelReader.readTypedListField(
                            parcel,
                            input,
                            AccountRecord.CREATOR
                        )
                        8 -> playServicesMissing = ParcelReader.readBooleanField(parcel, input)
                        9 -> shouldRadioTurnOffConfirm = ParcelReader.readBooleanField(parcel, input)
                        11 -> notAuthorized = ParcelReader.readBooleanField(parcel, input)
                        12 -> isLocationOff = ParcelReader.readBooleanField(parcel, input)
                        13 -> ParcelReader.readStringField(parcel, input)
                        14 -> logSource = ParcelReader.readLongField(parcel, input)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                // The constructor takes the values in ascending tag order: 1, 5, 8, 9, 11, 12 and
                // then 14 for logSource.
                LocationRequestData(
                    locationRequest,
                    accounts,
                    playServicesMissing,
                    shouldRadioTurnOffConfirm,
                    notAuthorized,
                    isLocationOff,
                    logSource
                )
            }
            6 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                // componentKey defaults to 1 here but to 0 in kind 7, so a missing field 1 gives
                // different values in the two kinds.
                var componentKey = 1
                var searchString: LocationRequestData? = null
                var callback: IBinder? = null
                var locationCallback: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var consumer: IBinder? = null
                var logSource: String? = null
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> componentKey = ParcelReader.readIntField(parcel, input)
                        // Field 2 holds a whole LocationRequestData, read through its CREATOR. Its
                        // bytes sit inside this block and must finish before this block's end for
                        // the loop to stay aligned.
                        2 -> searchString = ParcelReader.readParcelableField(
                            parcel,
                            input,
                            LocationRequestData.CREATOR
                        )
                        3 -> callback = ParcelReader.readBinderField(parcel, input)
                        4 -> pendingIntent = ParcelReader.readParcelableField(
                            parcel,
                            input,
                            PendingIntent.CREATOR
                        )
                        5 -> locationCallback = ParcelReader.readBinderField(parcel, input)
                        6 -> consumer = ParcelReader.readBinderField(parcel, input)
                        8 -> logSource = ParcelReader.readStringField(parcel, input)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                // Arguments do not follow tag order: locationCallback (tag 5) comes before
                // pendingIntent (tag 4). logSource has tag 8, and tag 7 has no case, so the
                // decoder skips it.
                LocationRequestUpdate(
                    componentKey,
                    searchString,
                    callback,
                    locationCallback,
                    pendingIntent,
                    consumer,
                    logSource
                )
            }
            7 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                // componentKey stays 0 and the string fields stay null when their tags are
                // missing. experimentIds and owner also stay null.
                var componentKey = 0
                var connectionType: String? = null
                var apiVersion: String? = null
                var serverIp: String? = null
                var experimentIds: MutableList<Feature>? = null
                var owner: LocationSettingsParams? = null
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> componentKey = ParcelReader.readIntField(parcel, input)
                        3 -> connectionType = ParcelReader.readStringField(parcel, input)
                        4 -> apiVersion = ParcelReader.readStringField(parcel, input)
                        6 -> serverIp = ParcelReader.readStringField(parcel, input)
                        // Tag 7 nests another LocationSettingsParams, so this type can contain
                        // itself. Nesting depth is limited only by what the stream holds.
                        7 -> owner = ParcelReader.readParcelableField(
                            parcel,
                            input,
                            LocationSettingsParams.CREATOR
                        )
                        8 -> experimentIds = ParcelReader.readTypedListField(
                            parcel,
                            input,
                            Feature.CREATOR
                        )
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                // experimentIds (tag 8) is passed before owner (tag 7), so the last two arguments
                // are out of tag order.
                LocationSettingsParams(componentKey, connectionType, apiVersion, serverIp, experimentIds, owner)
            }
            // One Status under tag 1, null if it is absent. Everything else in the block is
            // skipped.
            8 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                var status: Status? = null
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> status = ParcelReader.readParcelableField(parcel, input, Status.CREATOR)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                LocationSettingsResult(status)
            }
            // titleRes is a plain int that can never be null, while addressRes after it uses a
            // presence flag. The three booleans after address take one int each, and any nonzero
            // value reads as true.
            9 -> {
                val titleRes = parcel.readInt()
                val phoneNumber = parcel.readString()
                val name = parcel.readString()
                val addressRes = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val email = parcel.readString()
                val address = parcel.readString()
                val infoIconRes = parcel.readInt() != 0
                val phoneNumberOptional = parcel.readInt() != 0
                val isSelected = parcel.readInt() != 0
                val followNumber = parcel.readString()
                ContactEntry(
                    titleRes,
                    phoneNumber,
                    name,
                    addressRes,
                    email,
                    address,
                    infoIconRes,
                    phoneNumberOptional,
                    isSelected,
                    followNumber
                )
            }
            10 -> {
                val licensePlate = parcel.readString()
                val spaceNumberId = parcel.readInt()
                // Here the first int is only the presence flag for spaceId. With [0], spaceId is
                // null and the next read is the string spaceNumberId2. With [1, 7], spaceId is 7.
                val spaceId = if (spaceNumberId == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val spaceNumberId2 = parcel.readString()
                val regionalCode = parcel.readString()
                val costPerHour = parcel.readString()
                val paymentMethodImageRes = parcel.readString()
                // The nested coupon model carries its own class information in the stream, so
                // unlike the optional values around it there is no separate presence int before
                // it.
                val couponUiModelData = parcel.readParcelable<SelectCouponModel>(ParkingTicketRequiredData::class.java.classLoader)
                val dailyMaximumCosts = parcel.readString()
                val generationNumber = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val iso24CountryCode = parcel.readString()
                val ttl = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val maxPurchaseInHour = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val freeParkingStartTime = parcel.readString()
                val freeParkingEndTime = parcel.readString()
                val termsAndCondition = parcel.readString()
                val termsAndConditionsAg = parcel.readString()
                val complianceNotifier = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val termsAndCondition4 = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val digitalPaymentCollectedFully = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val messageCountry = parcel.readInt() != 0
                val enableQtsp = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                // The test is reversed compared with the flags above but follows the same rule: a
                // nonzero presence int means a boolean follows, and zero leaves
                // collectPaymentAtOnce null.
                val collectPaymentAtOnce = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                val deviceIdentifier = parcel.readString()
                val deviceHeight = parcel.readString()
                val deviceWidth = parcel.readString()
                // These three booleans close the branch with no flags. Any int the writer emits
                // after them belongs to the next value in the parcel.
                val termsAndCondition6 = parcel.readInt() != 0
                val termsAndConditionsForPaywall = parcel.readInt() != 0
                val digitalBackTicketOn = parcel.readInt() != 0
                // Arguments are grouped by type rather than by read order: the coupon model and
                // nullable booleans first, then nullable ints, then strings, then plain booleans.
                // When adding a field, match it to the constructor by name. Placing it by read
                // position would shift values into other parameters of the same type without any
                // compile error.
                ParkingTicketRequiredData(
                    couponUiModelData,
                    generationNumber,
                    termsAndCondition4,
                    digitalPaymentCollectedFully,
                    enableQtsp,
                    collectPaymentAtOnce,
                    spaceId,
                    ttl,
                    maxPurchaseInHour,
                    complianceNotifier,
                    licensePlate,
                    spaceNumberId2,
                    regionalCode,
                    costPerHour,
                    paymentMethodImageRes,
                    dailyMaximumCosts,
                    iso24CountryCode,
                    freeParkingStartTime,
                    freeParkingEndTime,
                    termsAndCondition,
                    termsAndConditionsAg,
                    deviceIdentifier,
                    deviceHeight,
                    deviceWidth,
                    messageCountry,
                    termsAndCondition6,
                    termsAndConditionsForPaywall,
                    digitalBackTicketOn
                )
            }
            11 -> {
                val spaceNumberId = parcel.readString()
                val name = parcel.readString()
                // uid takes up to two ints: [0] gives null, [1, 0] gives false and [1, 1] gives
                // true. It is the last value of this branch.
                val uid = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                EvtaZoData(spaceNumberId, name, uid)
            }
            12 -> {
                val spaceNumberId = parcel.readString()
                val freeParkingStartTime = parcel.readString()
                // shouldShowFreeParkingTime has no presence flag, unlike isFreeParkingEnabled on
                // the next lines, so a writer must emit exactly one int for it and two or one for
                // the flagged value.
                val shouldShowFreeParkingTime = parcel.readInt() != 0
                val isFreeParkingEnabled = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val digitalPaymentWaitingForAuth = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val expectedGalvaTixReadyLine1 = parcel.readString()
                val expectedGalvaTixReadyLine2 = parcel.readString()
                val availedFreeParkingLine1 = parcel.readString()
                val availedFreeParkingLine2 = parcel.readString()
                // The nested parcelable is resolved through UserGalvaTixRequiredData's class
                // loader, and a null written here comes back as null.
                val uploadGalvaTixLoadingMessage = parcel.readParcelable<SelectCouponModel>(UserGalvaTixRequiredData::class.java.classLoader)
                val shouldShowOnStreetErrorWarningLabels = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val fromSource3 = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                // addCreditCard is read unconditionally between two flagged booleans and two
                // strings, so its int sits at a fixed place only when fromSource3's flag was
                // honoured.
                val addCreditCard = parcel.readInt() != 0
                val infoLine1 = parcel.readString()
                val infoLine2 = parcel.readString()
                val fromPlanWithFreeParking = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val lastActionErrorMessage = parcel.readString()
                val parkingDuration = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val defaultTtlInHour = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val termsAndCondition = parcel.readString()
                val termsAndConditionsAg = parcel.readString()
                val termsAndCondition3 = parcel.readString()
                val complianceNotifier = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val termsAndCondition5 = parcel.readString()
                // The flag test is reversed here but means the same: zero leaves enableQtsp null,
                // and nonzero is followed by the boolean int.
                val enableQtsp = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                // The last booleans are plain ints with no flags, followed by one more string that
                // ends the branch.
                val collectPaymentAtOnce = parcel.readInt() != 0
                val digitalPaymentCollectedFully = parcel.readInt() != 0
                val messageCountry = parcel.readString()
                // As in kind 10, arguments are grouped by type: the nested model, nullable
                // booleans, nullable ints, strings, then plain booleans. Read order and argument
                // order differ, so match by name when editing.
                UserGalvaTixRequiredData(
                    uploadGalvaTixLoadingMessage,
                    isFreeParkingEnabled,
                    shouldShowOnStreetErrorWarningLabels,
                    fromSource3,
                    fromPlanWithFreeParking,
                    enableQtsp,
                    digitalPaymentWaitingForAuth,
                    parkingDuration,
                    defaultTtlInHour,
                    complianceNotifier,
                    spaceNumberId,
                    freeParkingStartTime,
                    expectedGalvaTixReadyLine1,
                    expectedGalvaTixReadyLine2,
                    availedFreeParkingLine1,
                    availedFreeParkingLine2,
                    infoLine1,
                    infoLine2,
                    lastActionErrorMessage,
                    termsAndCondition,
                    termsAndConditionsAg,
                    termsAndCondition3,
                    termsAndCondition5,
                    messageCountry,
                    shouldShowFreeParkingTime,
                    addCreditCard,
                    collectPaymentAtOnce,
                    digitalPaymentCollectedFully
                )
            }
            13 -> {
                // The first value is a flagged nullable int: [0] gives null, and [1, n] gives n.
                val spaceNumberId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val ogTitle = parcel.readString()
                val restrictCancellation = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val ticketId = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val headerText = parcel.readString()
                val bodyText = parcel.readString()
                val firmwareVer = parcel.readString()
                val termsAndCondition = parcel.readString()
                val termsAndConditionsForPaywall = parcel.readString()
                val regionalCode = parcel.readString()
                val licensePlate = parcel.readString()
                val displayText = parcel.readString()
                // The nested model carries its own class information, so it has no separate
                // presence int. It is resolved with RegularTicketPaymentRequiredData's class
                // loader.
                val couponUiModelData = parcel.readParcelable<SelectCouponModel>(RegularTicketPaymentRequiredData::class.java.classLoader)
                val addCouponButtonVisible = parcel.readInt() != 0
                val pdfGenerationTime = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val pdfPageWidth = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                // Unlike kinds 10 and 12, arguments here follow read order exactly, from
                // spaceNumberId through pdfPageWidth.
                RegularTicketPaymentRequiredData(
                    spaceNumberId,
                    ogTitle,
                    restrictCancellation,
                    ticketId,
                    headerText,
                    bodyText,
                    firmwareVer,
                    termsAndCondition,
                    termsAndConditionsForPaywall,
                    regionalCode,
                    licensePlate,
                    displayText,
                    couponUiModelData,
                    addCouponButtonVisible,
                    pdfGenerationTime,
                    pdfPageWidth
                )
            }
            14 -> {
                // Defaults used when a tag is missing: version 1, systemChangeCount 1,
                // systemCanaryChangeId 1000, systemTimestamp 0 and intervals null. An empty block
                // therefore decodes to exactly those values.
                val dataEnd = ParcelReader.readHeader(parcel)
                var version = 1
                var systemChangeCount = 1
                var systemCanaryChangeId = 1000
                var systemTimestamp: Long = 0
                var intervals: Array<LocationRequestInterval>? = null
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        1 -> version = ParcelReader.readIntField(parcel, field)
                        2 -> systemChangeCount = ParcelReader.readIntField(parcel, field)
                        3 -> systemTimestamp = ParcelReader.readLongField(parcel, field)
                        4 -> systemCanaryChangeId = ParcelReader.readIntField(parcel, field)
                        // Tag 5 is a typed array, and each element is built with
                        // LocationRequestInterval.CREATOR, which matches the element type of kind
                        // 19 in newArray.
                        5 -> intervals = ParcelReader.readTypedArrayField(parcel, field, LocationRequestInterval.CREATOR)
                        6 -> ParcelReader.readBooleanField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // The value from tag 4 is passed first and tag 1 second, so the constructor order
                // differs from the tag order.
                LocationAvailability(systemCanaryChangeId, version, systemChangeCount, systemTimestamp, intervals)
            }
            15 -> {
                val end = ParcelReader.readHeader(parcel)
                // bounds starts as LocationResult.S and keeps that value when tag 1 is absent. A
                // present tag 1 replaces it with a list of Location objects read through
                // Location.CREATOR.
                var bounds: MutableList<Location>? =
                    LocationResult.S
                while (parcel.dataPosition() < end) {
                    val camera180Lng = parcel.readInt()
                    when (camera180Lng and 65535) {
                        1 -> bounds = ParcelReader.readTypedListField(
                            parcel,
                            camera180Lng,
                            Location.CREATOR
                        )
                        else -> ParcelReader.skipField(parcel, camera180Lng)
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                LocationResult(bounds)
            }
            16 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                // locations stays null when tag 1 is missing, and the two booleans stay false when
                // tags 2 and 3 are missing.
                var locations: MutableList<LocationRequest>? = null
                var batch = false
                var tag = false
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        1 -> locations = ParcelReader.readTypedListField(
                            parcel,
                            field,
                            LocationRequest.CREATOR
                        )
                        2 -> batch = ParcelReader.readBooleanField(parcel, field)
                        3 -> tag = ParcelReader.readBooleanField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // Arguments follow tag order 1, 2, 3.
                LocationRequestBatch(locations, batch, tag)
            }
            17 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                // Both values are optional and stay null when their tag is absent. Tag 2 nests a
                // LocationSettingsStates, the type decoded by kind 18.
                var status: Status? = null
                var target: LocationSettingsStates? = null
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> status = ParcelReader.readParcelableField(parcel, input, Status.CREATOR)
                        2 -> target = ParcelReader.readParcelableField(parcel, input, LocationSettingsStates.CREATOR)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                LocationSettingsStatusResult(status, target)
            }
            18 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                var configureWaitForAccessibility = false
                var configureViewAccessibility = false
                var m = false
                var m2 = false
                var m3 = false
                var m4 = false
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        1 -> configureWaitForAccessibility = ParcelReader.readBooleanField(parcel, field)
                        2 -> m = ParcelReader.readBooleanField(parcel, field)
                        3 -> configureViewAccessibility = ParcelReader.readBooleanField(parcel, field)
                        4 -> m2 = ParcelReader.readBooleanField(parcel, field)
                        5 -> m3 = ParcelReader.readBooleanField(parcel, field)
                        6 -> m4 = ParcelReader.readBooleanField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // Arguments follow tag order 1 to 6 even though the local names do not match it: m
                // holds tag 2 and configureViewAccessibility holds tag 3.
                LocationSettingsStates(
                    configureWaitForAccessibility,
                    m,
                    configureViewAccessibility,
                    m2,
                    m3,
                    m4
                )
            }
            19 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                // Defaults for absent tags: componentKey 1 and mMOrNull 1, with both longs at -1.
                var componentKey = 1
                var mOrNull = -1L
                var mQuijoteId: Long = -1L
                var mMOrNull = 1
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        1 -> componentKey = ParcelReader.readIntField(parcel, input)
                        2 -> mMOrNull = ParcelReader.readIntField(parcel, input)
                        3 -> mOrNull = ParcelReader.readLongField(parcel, input)
                        4 -> mQuijoteId = ParcelReader.readLongField(parcel, input)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                // mMOrNull (tag 2) is passed second and mOrNull (tag 3) third, so arguments follow
                // tag order despite the declaration order above.
                LocationRequestInterval(componentKey, mMOrNull, mOrNull, mQuijoteId)
            }
            20 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                // Both long durations start at Long.MAX_VALUE, mQuality at 0 and mSource at 102.
                // Each keeps its start value when its tag is absent.
                var maxUpdateAge = 9223372036854775807L
                var mDurationMillis = 9223372036854775807L
                var mQuality = 0
                var mSource = 102
                var mOnce = false
                var mEntries = 0
                // The WorkSource default is a new empty instance rather than null, and it is
                // replaced only when tag 6 is present.
                var mAntiTrackingTimeout: WorkSource? = WorkSource()
                var settingsParams: LocationSettingsParams? = null
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        1 -> maxUpdateAge = ParcelReader.readLongField(parcel, field)
                        2 -> mQuality = ParcelReader.readIntField(parcel, field)
                        3 -> mSource = ParcelReader.readIntField(parcel, field)
                        4 -> mDurationMillis = ParcelReader.readLongField(parcel, field)
                        5 -> mOnce = ParcelReader.readBooleanField(parcel, field)
                        6 -> mAntiTrackingTimeout = ParcelReader.readParcelableField(
                            parcel,
                            field,
                            WorkSource.CREATOR
                        )
                        7 -> mEntries = ParcelReader.readIntField(parcel, field)
                        9 -> settingsParams = ParcelReader.readParcelableField(
                            parcel,
                            field,
                            LocationSettingsParams.CREATOR
                        )
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // Tag 7 (mEntries) is passed before tag 6 (mAntiTrackingTimeout), so these two
                // arguments are out of tag order. Tag 8 has no case and is skipped.
                CurrentLocationRequest(
                    maxUpdateAge,
                    mQuality,
                    mSource,
                    mDurationMillis,
                    mOnce,
                    mEntries,
                    mAntiTrackingTimeout,
                    settingsParams
                )
            }
            21 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                // Each byte-backed option starts at -1 and keeps it when its tag is missing. All
                // of them go through ByteToBoolean.convert below, whether or not their tag was
                // present.
                var insetSheetAsBottomSheet: Byte = -1
                var showSelectedEndTimeFirst: Byte = -1
                var mDefaultEndTime = 0
                var mItem: Byte = -1
                var heroAuthorization: CameraPosition? = null
                var mPeersChangedListener3: Byte = -1
                var sendTcpRecFlags: Byte = -1
                var mOrDefault4: Byte = -1
                var tryParse3: Byte = -1
                var iWrapVData: Byte = -1
                var iWrapVData2: Byte = -1
                var iWrapVData3: Byte = -1
                var iWrapVData4: Byte = -1
                var iWrapVData5: Byte = -1
                var optionFlag = 0
                var iWrapVData7: Float? = null
                var iWrapVData7duplicate: Float? = null
                var iWrapVData8: LatLngBounds? = null
                var heroAuthorizationDuplicate: Int? = null
                var tryStatValue: String? = null
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        // Tag 1 and tag 13 have no case, so they fall to skipField. Tag 4 and tag
                        // 23 are ints, while the rest of tags 2 to 19 are bytes or parcelables.
                        2 -> insetSheetAsBottomSheet = ParcelReader.readByteField(parcel, field)
                        3 -> showSelectedEndTimeFirst = ParcelReader.readByteField(parcel, field)
                        4 -> mDefaultEndTime = ParcelReader.readIntField(parcel, field)
                        5 -> heroAuthorization = ParcelReader.readParcelableField(parcel, field, CameraPosition.CREATOR)
                        6 -> mItem = ParcelReader.readByteField(parcel, field)
                        7 -> mPeersChangedListener3 = ParcelReader.readByteField(parcel, field)
                        8 -> sendTcpRecFlags = ParcelReader.readByteField(parcel, field)
                        9 -> mOrDefault4 = ParcelReader.readByteField(parcel, field)
                        10 -> tryParse3 = ParcelReader.readByteField(parcel, field)
                        11 -> iWrapVData = ParcelReader.readByteField(parcel, field)
                        12 -> iWrapVData2 = ParcelReader.readByteField(parcel, field)
                        14 -> iWrapVData3 = ParcelReader.readByteField(parcel, field)
                        15 -> iWrapVData4 = ParcelReader.readByteField(parcel, field)
                        // Optional float: the size taken from the field header decides the value.
                        // A size of 0 leaves it null. Any other size is first passed to checkSize
                        // with 4, the width of a float in a Parcel, and then one float is read.
                        16 -> {
                            val size = ParcelReader.readSize(parcel, field)
                            if (size == 0) {
                                iWrapVData7 = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 4)
                                iWrapVData7 = parcel.readFloat()
                            }
                        }
                        // Same rule as tag 16, applied to the second optional float.
                        17 -> {
                            val size = ParcelReader.readSize(parcel, field)
                            if (size == 0) {
                                iWrapVData7duplicate = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 4)
                                iWrapVData7duplicate = parcel.readFloat()
                            }
                        }
                        18 -> iWrapVData8 = ParcelReader.readParcelableField(parcel, field, LatLngBounds.CREATOR)
                        19 -> iWrapVData5 = ParcelReader.readByteField(parcel, field)
                        // Same size-prefixed pattern, but for an optional int: size 0 gives null,
                        // otherwise checkSize with 4 and then readInt.
                        20 -> {
                            val size = ParcelReader.readSize(parcel, field)
                            if (size == 0) {
                                heroAuthorizationDuplicate = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 4)
                                heroAuthorizationDuplicate = parcel.readInt()
                            }
                        }
                        21 -> tryStatValue = ParcelReader.readStringField(parcel, field)
                        23 -> optionFlag = ParcelReader.readIntField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // The options object is assigned field by field after the loop, so every decoded
                // value, including the defaults of absent tags, is written onto it.
                val googleMapOptions = GoogleMapOptions(0)
                googleMapOptions.T = -1
                googleMapOptions.e0 = null
                googleMapOptions.f0 = null
                googleMapOptions.g0 = null
                googleMapOptions.i0 = null
                googleMapOptions.j0 = null
                // Each byte passes through ByteToBoolean.convert before it is stored. A missing
                // tag delivers its -1 default to convert unchanged.
                googleMapOptions.R = ByteToBoolean.convert(insetSheetAsBottomSheet)
                googleMapOptions.S = ByteToBoolean.convert(showSelectedEndTimeFirst)
                googleMapOptions.T = mDefaultEndTime
                googleMapOptions.U = heroAuthorization
                googleMapOptions.V = ByteToBoolean.convert(mItem)
                googleMapOptions.W = ByteToBoolean.convert(mPeersChangedListener3)
                googleMapOptions.X = ByteToBoolean.convert(sendTcpRecFlags)
                googleMapOptions.Y = ByteToBoolean.convert(mOrDefault4)
                googleMapOptions.Z = ByteToBoolean.convert(tryParse3)
                googleMapOptions.a0 = ByteToBoolean.convert(iWrapVData)
                googleMapOptions.b0 = ByteToBoolean.convert(iWrapVData2)
                googleMapOptions.c0 = ByteToBoolean.convert(iWrapVData3)
                googleMapOptions.d0 = ByteToBoolean.convert(iWrapVData4)
                // The nullable float, bounds, int and string values are copied as decoded, so an
                // absent tag leaves the matching field null.
                googleMapOptions.e0 = iWrapVData7
                googleMapOptions.f0 = iWrapVData7duplicate
                googleMapOptions.g0 = iWrapVData8
                googleMapOptions.h0 = ByteToBoolean.convert(iWrapVData5)
                googleMapOptions.i0 = heroAuthorizationDuplicate
                googleMapOptions.j0 = tryStatValue
                googleMapOptions.k0 = optionFlag
                googleMapOptions
            }
            22 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                // All three floats default to 0.0f and the LatLng to null. Tag 1 has no case.
                var cameraReportDurationMs = 0.0f
                var heroDeviceId: LatLng? = null
                var cameraClientId = 0.0f
                var flags = 0.0f
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        2 -> heroDeviceId = ParcelReader.readParcelableField(parcel, field, LatLng.CREATOR)
                        3 -> cameraReportDurationMs = ParcelReader.readFloatField(parcel, field)
                        4 -> cameraClientId = ParcelReader.readFloatField(parcel, field)
                        5 -> flags = ParcelReader.readFloatField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // Arguments follow tag order 2 to 5: the LatLng first, then the three floats.
                CameraPosition(heroDeviceId, cameraReportDurationMs, cameraClientId, flags)
            }
            23 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                var mHeaders: LatLng? = null
                var mHandler: LatLng? = null
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        2 -> mHeaders = ParcelReader.readParcelableField(parcel, field, LatLng.CREATOR)
                        3 -> mHandler = ParcelReader.readParcelableField(parcel, field, LatLng.CREATOR)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                // Tag 2 goes first and tag 3 second. Both LatLng values stay null when absent.
                LatLngBounds(mHeaders, mHandler)
            }
            24 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                // Both doubles default to 0.0, so an empty block decodes to LatLng(0.0, 0.0).
                var iOsWrapVData = 0.0
                var iOsWrapVData2 = 0.0
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        2 -> iOsWrapVData = ParcelReader.readDoubleField(parcel, field)
                        3 -> iOsWrapVData2 = ParcelReader.readDoubleField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                LatLng(iOsWrapVData, iOsWrapVData2)
            }
            25 -> {
                val dataEnd = ParcelReader.readHeader(parcel)
                var backStackImmediateState: String? = null
                while (parcel.dataPosition() < dataEnd) {
                    val field = parcel.readInt()
                    when (field and 65535) {
                        // Only tag 2 is read, and every other tag is skipped. The string stays
                        // null when tag 2 is missing.
                        2 -> backStackImmediateState = ParcelReader.readStringField(parcel, field)
                        else -> ParcelReader.skipField(parcel, field)
                    }
                }
                ParcelReader.finishHeader(parcel, dataEnd)
                c_2(backStackImmediateState)
            }
            26 -> {
                val endPosition = ParcelReader.readHeader(parcel)
                var latLng: LatLng? = null
                var enterExitCount: String? = null
                var sceneLoadEventLog: String? = null
                var positionX = 0.0f
                var positionY = 0.0f
                var deviceType = false
                var streamType = false
                var toolList = false
                var yNoiseScale = 0.0f
                // Defaults differ per field: positionXEnter 0.5f, positionXExit 1.0f, and zero or
                // false for the other numbers and flags. Each of them is copied onto the result
                // below.
                var positionXEnter = 0.5f
                var positionYEnter = 0.0f
                var positionXExit = 1.0f
                var positionYExit = 0.0f
                var priority = 0
                var context: IBinder? = null
                var androidId = 0
                var adId: IBinder? = null
                var name: String? = null
                var position = 0.0f
                while (parcel.dataPosition() < endPosition) {
                    val input = parcel.readInt()
                    when (input and 65535) {
                        2 -> latLng = ParcelReader.readParcelableField(parcel, input, LatLng.CREATOR)
                        3 -> enterExitCount = ParcelReader.readStringField(parcel, input)
                        4 -> sceneLoadEventLog = ParcelReader.readStringField(parcel, input)
                        5 -> context = ParcelReader.readBinderField(parcel, input)
                        6 -> positionX = ParcelReader.readFloatField(parcel, input)
                        7 -> positionY = ParcelReader.readFloatField(parcel, input)
                        8 -> deviceType = ParcelReader.readBooleanField(parcel, input)
                        9 -> streamType = ParcelReader.readBooleanField(parcel, input)
                        10 -> toolList = ParcelReader.readBooleanField(parcel, input)
                        11 -> yNoiseScale = ParcelReader.readFloatField(parcel, input)
                        12 -> positionXEnter = ParcelReader.readFloatField(parcel, input)
                        13 -> positionYEnter = ParcelReader.readFloatField(parcel, input)
                        14 -> positionXExit = ParcelReader.readFloatField(parcel, input)
                        15 -> positionYExit = ParcelReader.readFloatField(parcel, input)
                        17 -> priority = ParcelReader.readIntField(parcel, input)
                        18 -> adId = ParcelReader.readBinderField(parcel, input)
                        19 -> androidId = ParcelReader.readIntField(parcel, input)
                        20 -> name = ParcelReader.readStringField(parcel, input)
                        21 -> position = ParcelReader.readFloatField(parcel, input)
                        else -> ParcelReader.skipField(parcel, input)
                    }
                }
                ParcelReader.finishHeader(parcel, endPosition)
                val markerOptions = e_2()
                markerOptions.V = 0.5f
                markerOptions.W = 1.0f
                markerOptions.Y = true
                markerOptions.Z = false
                markerOptions.a0 = 0.0f
                markerOptions.b0 = 0.5f
                markerOptions.c0 = 0.0f
                markerOptions.d0 = 1.0f
                markerOptions.f0 = 0
                markerOptions.R = latLng
                markerOptions.S = enterExitCount
                markerOptions.T = sceneLoadEventLog
                // The context binder is wrapped in a ServiceHolder only when tag 5 supplied one;
                // otherwise U is set to null.
                markerOptions.U = if (context == null) {
                    null
                } else {
                    ServiceHolder(ActivityWrapper.wrap(context))
                }
                markerOptions.V = positionX
                markerOptions.W = positionY
                markerOptions.X = deviceType
                markerOptions.Y = streamType
                markerOptions.Z = toolList
                markerOptions.a0 = yNoiseScale
                markerOptions.b0 = positionXEnter
                markerOptions.c0 = positionYEnter
                markerOptions.d0 = positionXExit
                markerOptions.e0 = positionYExit
                markerOptions.h0 = androidId
                markerOptions.f0 = priority
                // adId is wrapped and unwrapped before the cast. A null wrapper leaves g0 null,
                // and an unwrapped object that is not a View makes the cast throw.
                val wrapper = ActivityWrapper.wrap(adId)
                markerOptions.g0 = if (wrapper == null) null else ActivityWrapper.unwrap(wrapper) as View?
                markerOptions.i0 = name
                markerOptions.j0 = position
                markerOptions
            }
            27 -> {
                val productId = parcel.readInt()
                // productId is only the presence flag for vendorId: [0] leaves vendorId null and
                // moves on to the three strings, while [1, 5] gives vendorId 5.
                val vendorId = if (productId == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val vendorName = parcel.readString()
                val productShortName = parcel.readString()
                val productName = parcel.readString()
                ErrorResponse(vendorId, vendorName, productShortName, productName)
            }
            28 -> {
                val productId = parcel.readInt()
                // Same flagged int as kind 27, followed by one string instead of three.
                val vendorId = if (productId == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                val productShortName = parcel.readString()
                ZendeskErrorResponse(vendorId, productShortName)
            }
            else -> {
                // Fallback positional layout of a string, an int and a string. Negative kinds and
                // any kind above 28 also end up here.
                val licensePlate = parcel.readString()
                val spaceNumberId = parcel.readInt()
                val costPerHour = parcel.readString()
                ParkingTicketPaymentViewData(licensePlate, spaceNumberId, costPerHour)
            }
        }
    }

    /**
     * arrayOfNulls<T> returns Array<T?>. The cast only widens the declared type, and the runtime
     * array keeps its real element type, so callers still get a typed array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Each slot is null and the length is size. The kind numbers must stay aligned with
        // createFromParcel so arrays hold the type that branch returns.
        return when (kind) {
            0 -> arrayOfNulls<OnStreetHistoryPayment>(size)
            1 -> arrayOfNulls<OnStreetTicketReceiptUiState>(size)
            2 -> arrayOfNulls<OtpEditProfileData>(size)
            3 -> arrayOfNulls<OtpRequiredData>(size)
            4 -> arrayOfNulls<GeofenceRequest>(size)
            5 -> arrayOfNulls<LocationRequestData>(size)
            6 -> arrayOfNulls<LocationRequestUpdate>(size)
            7 -> arrayOfNulls<LocationSettingsParams>(size)
            8 -> arrayOfNulls<LocationSettingsResult>(size)
            9 -> arrayOfNulls<ContactEntry>(size)
            10 -> arrayOfNulls<ParkingTicketRequiredData>(size)
            11 -> arrayOfNulls<EvtaZoData>(size)
            12 -> arrayOfNulls<UserGalvaTixRequiredData>(size)
            13 -> arrayOfNulls<RegularTicketPaymentRequiredData>(size)
            14 -> arrayOfNulls<LocationAvailability>(size)
            15 -> arrayOfNulls<LocationResult>(size)
            16 -> arrayOfNulls<LocationRequestBatch>(size)
            17 -> arrayOfNulls<LocationSettingsStatusResult>(size)
            18 -> arrayOfNulls<LocationSettingsStates>(size)
            19 -> arrayOfNulls<LocationRequestInterval>(size)
            20 -> arrayOfNulls<CurrentLocationRequest>(size)
            21 -> arrayOfNulls<GoogleMapOptions>(size)
            22 -> arrayOfNulls<CameraPosition>(size)
            23 -> arrayOfNulls<LatLngBounds>(size)
            24 -> arrayOfNulls<LatLng>(size)
            25 -> arrayOfNulls<c_2>(size)
            26 -> arrayOfNulls<e_2>(size)
            27 -> arrayOfNulls<ErrorResponse>(size)
            28 -> arrayOfNulls<ZendeskErrorResponse>(size)
            else -> arrayOfNulls<ParkingTicketPaymentViewData>(size)
        } as Array<Any?>
    }
}
