package app.parcel.creators

// The kinds of AppParcelCreator that build library classes under shrunken or package-private names
// (material date-picker constraints and selectors, the support result receiver, activity results and
// intent-sender requests, fragment saved states, GMS safe-parcelables: connection results, features,
// scopes, statuses, sign-in configuration, telemetry, account requests and answers), moved out of
// AppParcelCreator: imports, newArray branches, then createFromParcel branches. Nothing in the app
// creates these kinds; the libraries hold the real creators. This file stays out of the build.

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.IBinder
import app.account.AccountRecord
import app.account.Image2
import app.account.Modifier
import app.account.PaymentMethodSelectCoroutine
import app.account.SyncRepository
import app.activity.ActivityComponent
import app.activity.ActivityResult
import app.core.ParcelReader
import app.fonts.Feature
import app.fonts.ResolutionRecord
import app.receiver.FBinderProxy
import app.receiver.ParcelableReceiver
import app.receiver.RemoteReceiver
import app.records.HolderRecord
import app.saved.SavedBundle
import app.saved.SavedEntry
import app.saved.SavedHolder
import app.saved.SavedRecord
import app.saved.SavedSnapshot
import app.state.ParcelState
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.material.datepicker.D_2
import com.google.android.material.datepicker.b_2
import com.google.android.material.datepicker.c_2
import com.google.android.material.datepicker.e_2
import com.google.android.material.datepicker.h_2
import com.google.android.material.datepicker.i_2
import com.google.android.material.datepicker.w_2

// newArray
        0 -> arrayOfNulls<AppRecord>(size)

        1 -> arrayOfNulls<c_2>(size)

        2 -> arrayOfNulls<e_2>(size)

        3 -> arrayOfNulls<h_2>(size)

        4 -> arrayOfNulls<i_2>(size)

        5 -> arrayOfNulls<w_2>(size)

        6 -> arrayOfNulls<D_2>(size)

        7 -> arrayOfNulls<ParcelableReceiver>(size)

        8 -> arrayOfNulls<HolderRecord>(size)

        9 -> arrayOfNulls<SignInConfiguration>(size)

        10 -> arrayOfNulls<ParcelState>(size)

        11 -> arrayOfNulls<ResolutionRecord>(size)

        12 -> arrayOfNulls<Feature>(size)

        15 -> arrayOfNulls<ActivityResult>(size)

        16 -> arrayOfNulls<ActivityComponent>(size)

        17 -> arrayOfNulls<SavedEntry>(size)

        18 -> arrayOfNulls<SavedBundle>(size)

        19 -> arrayOfNulls<SavedSnapshot>(size)

        20 -> arrayOfNulls<SavedRecord>(size)

        21 -> arrayOfNulls<SavedHolder>(size)

        22 -> arrayOfNulls<Scope>(size)

        23 -> arrayOfNulls<Status>(size)

        25 -> arrayOfNulls<AccountRecord>(size)

        26 -> arrayOfNulls<PaymentMethodSelectCoroutine>(size)

        27 -> arrayOfNulls<Image2>(size)

        28 -> arrayOfNulls<Modifier>(size)

        else -> arrayOfNulls<SyncRepository>(size)

// createFromParcel
        0 -> {
            val account = AppRecord()
            account.first = parcel.readString()
            account.second = parcel.readString()
            account.third = parcel.readString()
            account.fourth = parcel.readString()
            account.fifth = parcel.readString()
            // This int is read and discarded only to keep the position aligned with the writer's
            // layout.
            parcel.readInt()
            // A null here fails the non-null cast, so the writer must always supply a list.
            val serializable = parcel.readSerializable() as ArrayList<String>
            account.items.addAll(serializable)
            // This is the count of key/value string pairs that follow; zero or a negative count
            // adds no entries.
            val count = parcel.readInt()
            var i = 0
            while (i < count) {
                val key = parcel.readString()
                val value = parcel.readString()
                account.entries[key] = value
                i++
            }
            account
        }
        1 -> {
            val first = parcel.readParcelable<w_2>(w_2::class.java.classLoader)
            val second = parcel.readParcelable<w_2>(w_2::class.java.classLoader)
            val third = parcel.readParcelable<w_2>(w_2::class.java.classLoader)
            val fourth = parcel.readParcelable<b_2>(b_2::class.java.classLoader)
            val readInt = parcel.readInt()
            // The constructor takes the b_2 before the third w_2, so argument order differs from
            // read order. Change one only together with the other.
            c_2(first, second, fourth, third, readInt)
        }
        2 -> {
            val arrayList = parcel.readArrayList(b_2::class.java.classLoader)
            val mode = parcel.readInt()
            val fallback = e_2.U
            // Mode 1 selects T. Mode 2 and every other value select U.
            val chosen = if (mode == 2) fallback else if (mode == 1) e_2.T else fallback
            // requireNonNull throws if the written list was null.
            e_2(Objects.requireNonNull(arrayList) as List<b_2>, chosen)
        }
        3 -> {
            val readLong = parcel.readLong()
            h_2(readLong)
        }
        4 -> {
            val readLong = parcel.readLong()
            i_2(readLong)
        }
        5 -> {
            val first = parcel.readInt()
            val second = parcel.readInt()
            w_2.b(first, second)
        }
        6 -> {
            val item = D_2()
            // The result is null when the writer stored a null value.
            item.R = parcel.readValue(Long::class.java.classLoader) as Long?
            item
        }
        7 -> {
            val holder = ParcelableReceiver()
            // A null binder gives a null receiver rather than a proxy.
            val binder = parcel.readStrongBinder()
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy.
            holder.receiver = if (binder == null) null else (binder.queryLocalInterface(RemoteReceiver.DESCRIPTOR) as? RemoteReceiver ?: FBinderProxy().also { it.remote = binder })
            holder
        }
        8 -> {
            // This is a header-framed layout: readHeader gives the end position, and fields may
            // arrive in any order. toChar keeps the low 16 bits of each field header as its id.
            // Absent fields keep the defaults set below, and unknown ids are skipped.
            val end = ParcelReader.readHeader(parcel)
            var first = 0
            var bundle: Bundle? = null
            var second = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> first = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> second = ParcelReader.readInt32(parcel, header)
                    '\u0003' -> bundle = ParcelReader.readBundle(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            HolderRecord(first, second, bundle)
        }
        9 -> {
            // This uses the same framing as kind 8, and only ids 2 and 5 are read.
            val end = ParcelReader.readHeader(parcel)
            var string: String? = null
            var googleSignInOptions: GoogleSignInOptions? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0002' -> string = ParcelReader.readString(parcel, header)
                    '\u0005' -> googleSignInOptions = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            SignInConfiguration(string, googleSignInOptions)
        }
        // ParcelState reads its own fields from the parcel; kinds 17 to 21 do the same.
        10 -> ParcelState(parcel)
        11 -> {
            val end = ParcelReader.readHeader(parcel)
            var first = 0
            var second = 0
            var message: String? = null
            var pendingIntent: PendingIntent? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> first = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> second = ParcelReader.readInt32(parcel, header)
                    '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR)
                    '\u0004' -> message = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            ResolutionRecord(first, second, pendingIntent, message)
        }
        12 -> {
            val end = ParcelReader.readHeader(parcel)
            // This defaults to -1 when field 3 is absent, unlike the other numeric fields here.
            var l = -1L
            var value = 0
            var name: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> name = ParcelReader.readString(parcel, header)
                    '\u0002' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0003' -> l = ParcelReader.readInt64(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            // The constructor order (value, l, name) differs from the field id order (name 1,
            // value 2, l 3).
            Feature(value, l, name)
        }
        15 -> {
            // The code is read first even though ActivityResult takes the intent first.
            val code = parcel.readInt()
            // A zero flag means no intent was written.
            val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
            ActivityResult(intent, code)
        }
        16 -> {
            // A null sender throws here, while the intent read after it may be null.
            val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
            val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
            val first = parcel.readInt()
            val second = parcel.readInt()
            ActivityComponent(sender, intent, first, second)
        }
        17 -> SavedEntry(parcel)
        18 -> SavedBundle(parcel)
        19 -> SavedSnapshot(parcel)
        20 -> SavedRecord(parcel)
        21 -> SavedHolder(parcel)
        22 -> {
            val end = ParcelReader.readHeader(parcel)
            var string: String? = null
            var value = 0
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> string = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            Scope(value, string)
        }
        23 -> {
            val end = ParcelReader.readHeader(parcel)
            var message: String? = null
            var pendingIntent: PendingIntent? = null
            var code = 0
            var resolution: ResolutionRecord? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> code = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> message = ParcelReader.readString(parcel, header)
                    '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR)
                    '\u0004' -> resolution = ParcelReader.readParcelable(parcel, header, ResolutionRecord.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            // Fields absent from the parcel stay at code 0 and null.
            Status(
                code, message,
                pendingIntent, resolution
            )
        }
        25 -> {
            val end = ParcelReader.readHeader(parcel)
            var value = 0
            var string: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> string = ParcelReader.readString(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            AccountRecord(value, string)
        }
        26 -> {
            val end = ParcelReader.readHeader(parcel)
            var value = 0
            var items: ArrayList<Image2>? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> items = ParcelReader.readTypedList(parcel, header, Image2.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            PaymentMethodSelectCoroutine(value, items)
        }
        27 -> {
            val end = ParcelReader.readHeader(parcel)
            var first = 0
            var second = 0
            var third = 0
            // fifth defaults to -1 when field 9 is absent, while the other ints default to 0.
            var fifth = -1
            var fourth = 0
            var firstLong = 0L
            var secondLong = 0L
            var firstString: String? = null
            var secondString: String? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> first = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> second = ParcelReader.readInt32(parcel, header)
                    '\u0003' -> third = ParcelReader.readInt32(parcel, header)
                    '\u0004' -> firstLong = ParcelReader.readInt64(parcel, header)
                    '\u0005' -> secondLong = ParcelReader.readInt64(parcel, header)
                    '\u0006' -> firstString = ParcelReader.readString(parcel, header)
                    '\u0007' -> secondString = ParcelReader.readString(parcel, header)
                    '\u0008' -> fourth = ParcelReader.readInt32(parcel, header)
                    '\u0009' -> fifth = ParcelReader.readInt32(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            // Constructor order puts the longs and strings before fourth and fifth, unlike their
            // field ids 8 and 9.
            Image2(
                first, second, third, firstLong, secondLong,
                firstString, secondString, fourth, fifth
            )
        }
        28 -> {
            val end = ParcelReader.readHeader(parcel)
            var value = 0
            var number = 0
            var account: Account? = null
            var googleSignInAccount: GoogleSignInAccount? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> account = ParcelReader.readParcelable(parcel, header, Account.CREATOR)
                    '\u0003' -> number = ParcelReader.readInt32(parcel, header)
                    '\u0004' -> googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            Modifier(value, account, number, googleSignInAccount)
        }
        else -> {
            // Field 2 carries a binder, and both flags stay false when their fields are absent.
            val end = ParcelReader.readHeader(parcel)
            var value = 0
            var resolution: ResolutionRecord? = null
            var firstFlag = false
            var secondFlag = false
            var binder: IBinder? = null
            while (parcel.dataPosition() < end) {
                val header = parcel.readInt()
                when (header.toChar()) {
                    '\u0001' -> value = ParcelReader.readInt32(parcel, header)
                    '\u0002' -> binder = ParcelReader.readStrongBinder(parcel, header)
                    '\u0003' -> resolution = ParcelReader.readParcelable(parcel, header, ResolutionRecord.CREATOR)
                    '\u0004' -> firstFlag = ParcelReader.readBoolean(parcel, header)
                    '\u0005' -> secondFlag = ParcelReader.readBoolean(parcel, header)
                    else -> ParcelReader.skipUnknownField(parcel, header)
                }
            }
            ParcelReader.finishHeader(parcel, end)
            SyncRepository(value, binder, resolution, firstFlag, secondFlag)
