/*
 * Rebuilds objects of several unrelated classes from a Parcel, with the class fixed by the type
 * number given at construction, so each creator instance yields one kind. Type 0 walks a tagged
 * field stream through ParcelReader, and type 1 reads a counted map of strings. Types 2 to 5 hand
 * the parcel to the target class's own parcel constructor, type 6 reads fixed positional values,
 * and any other number yields a LongPair. newArray repeats the same number-to-class mapping, so
 * both methods must change together when a type is added.
 */
package app.common.util

import android.os.Parcel
import android.os.Parcelable
import android.os.WorkSource
import app.config.RemoteConfigContainer
import app.core.ParcelReader
import app.language.LanguageEntity
import app.location.LocationSettingsParams
import app.popup.PopupConfigResult
import app.popup.PopupEntry
import app.remoteconfig.RemoteConfigSource
import app.timing.LongPair
import com.google.android.gms.location.LocationRequest
import com.google.firebase.perf.metrics.Trace

// type selects which class is created from the parcel.
class ParcelableCreator(val type:Int) : Parcelable.Creator<Any>{


    override fun createFromParcel(parcel: Parcel): Any {

        when(type){

            0 -> {

                // The returned value serves as this object's end offset: the loop stops once the
                // parcel position reaches it, and ensureAtEnd receives it afterwards.
                val validateObjectHeader: Int = ParcelReader.validateObjectHeader(parcel)
                // Each variable keeps this starting value when its field id never appears. A
                // parcel holding only field 1 still yields numUpdates Int.MAX_VALUE,
                // smallestDisplacement 0.0f and an empty WorkSource rather than null.
                var workSource: WorkSource? = WorkSource()
                var location2: LocationSettingsParams? = null
                var maxUpdateAgeMillis: Long = -1L
                var extraMillis: Long = Long.MAX_VALUE
                var expirationMillis: Long = Long.MAX_VALUE
                var maxUpdateDelayMillis: Long = 0L
                var fastestInterval: Long = 600000L
                var location: Long = 3600000L
                var priority: Int = 102
                var numUpdates: Int = Int.MAX_VALUE
                var smallestDisplacement: Float = 0.0f
                var waitForAccurateLocation = false
                var granularity = 0
                var throttleBehavior = 0
                var bypass = false

                // Fields are matched by id, so their order in the parcel does not matter and a
                // repeated id overwrites the earlier value. Ids without a branch, such as 4 and
                // 14, go to skipUnknownField.
                while (parcel.dataPosition() < validateObjectHeader) {
                    val readHeader: Int = ParcelReader.readHeader(parcel)
                    when (ParcelReader.getFieldId(readHeader)) {
                        1 -> priority = ParcelReader.readInt(parcel, readHeader)
                        2 -> location = ParcelReader.readLong(parcel, readHeader)
                        3 -> fastestInterval = ParcelReader.readLong(parcel, readHeader)
                        5 -> extraMillis = ParcelReader.readLong(parcel, readHeader)
                        6 -> numUpdates = ParcelReader.readInt(parcel, readHeader)
                        7 -> smallestDisplacement =
                            ParcelReader.readFloat(parcel, readHeader)

                        8 -> maxUpdateDelayMillis = ParcelReader.readLong(parcel, readHeader)
                        9 -> waitForAccurateLocation = ParcelReader.readBoolean(parcel, readHeader)
                        10 -> expirationMillis =
                            ParcelReader.readLong(parcel, readHeader)

                        11 -> maxUpdateAgeMillis =
                            ParcelReader.readLong(parcel, readHeader)

                        12 -> granularity = ParcelReader.readInt(parcel, readHeader)
                        13 -> throttleBehavior = ParcelReader.readInt(parcel, readHeader)
                        15 -> bypass = ParcelReader.readBoolean(parcel, readHeader)
                        16 -> workSource =
                            ParcelReader.createParcelable(
                                parcel,
                                readHeader,
                                WorkSource.CREATOR
                            ) as WorkSource?
                        17 -> location2 =
                            ParcelReader.createParcelable(
                                parcel,
                                readHeader,
                                LocationSettingsParams.CREATOR
                            ) as LocationSettingsParams?
                        else -> ParcelReader.skipUnknownField(parcel, readHeader)
                    }
                }

                ParcelReader.ensureAtEnd(parcel, validateObjectHeader)
                // Arguments are positional and do not follow field-id order: maxUpdateDelayMillis
                // (id 8) comes fourth, before extraMillis (id 5) and expirationMillis (id 10).
                // Swapping two Long arguments here would still compile without error.
                val locationRequest = LocationRequest(priority, location, fastestInterval, maxUpdateDelayMillis, extraMillis, expirationMillis, numUpdates, smallestDisplacement, waitForAccurateLocation, maxUpdateAgeMillis, granularity, throttleBehavior, bypass, workSource, location2)

                return locationRequest
            }

            1 ->{

                // Layout is the key, an entry count, then that many key and value strings; a null
                // string at any of these reads makes !! throw NullPointerException.
                val key = parcel.readString()!!
                val size = parcel.readInt()
                // The count doubles as the initial capacity, so a negative count throws
                // IllegalArgumentException before any pair is read. A repeated key keeps only its
                // last value, while LinkedHashMap keeps first-insertion order.
                val extras = LinkedHashMap<String, String>(size)
                for (index in 0 until size) {
                    val extraKey = parcel.readString()!!
                    val extraValue = parcel.readString()!!
                    extras[extraKey] = extraValue
                }
                return LanguageEntity(key, extras)
            }


            2 -> {

                return RemoteConfigContainer(parcel)

            }

            3 ->{
                return Trace(parcel, false)
            }

            4 ->{

                return RemoteConfigSource(parcel)
            }

            5 ->{

                return PopupConfigResult(parcel)
            }

            6 ->{
                // Reads three ints then four strings in exactly that order; the last three
                // arguments are always null, null and false rather than read from the parcel.
                return PopupEntry(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    null,
                    null,
                    false
                )
            }

            else ->{
                // Every type number not matched above, negatives included, reads two longs here,
                // so a creator built with an unintended number returns a LongPair instead of
                // failing.
                return LongPair(parcel.readLong(), parcel.readLong())
            }

        }

    }


    /**
     * The array's runtime element class matches the createFromParcel branch for the same type. The
     * unchecked cast changes only the static type, so storing an object of another class into it
     * throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {

        when(type){

            0 -> {

                return arrayOfNulls<LocationRequest>(size) as Array<Any?>
            }

            1 ->{
                return arrayOfNulls<LanguageEntity>(size) as Array<Any?>
            }

            2 ->{

                return arrayOfNulls<RemoteConfigContainer>(size) as Array<Any?>
            }

            3 ->{

                return arrayOfNulls<Trace>(size) as Array<Any?>
            }

            4 ->{

                return arrayOfNulls<RemoteConfigSource>(size) as Array<Any?>
            }

            5 ->{

                return arrayOfNulls<PopupConfigResult>(size) as Array<Any?>
            }

            6 ->{

                return arrayOfNulls<PopupEntry>(size) as Array<Any?>
            }

            else ->{

                return arrayOfNulls<LongPair>(size) as Array<Any?>
            }

        }
    }
}
