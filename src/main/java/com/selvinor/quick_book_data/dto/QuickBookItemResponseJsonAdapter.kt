/*
 * Maps a QuickBookItemResponse to and from a JSON object with fifteen optional members, each a
 * string or an integer. fromJson matches each member name against the options table and reads its
 * value with one of two shared nullable adapters. A bitmask records whether cancelReason was seen.
 * With cancelReason present, it calls the constructor directly; otherwise it uses a
 * default-argument constructor, found by reflection and cached in constructorRef. toJson writes
 * the same fifteen names in a fixed order.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is only used while the property initializers below build the two value
 * adapters.
 */
class QuickBookItemResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookItemResponse>() {
    /**
     * Holds the default-argument constructor after the first read that lacks cancelReason;
     * Volatile makes a stored reference visible to other threads, and if two threads race, both
     * look it up and either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<QuickBookItemResponse>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(${"QuickBookItemResponse"})"

    /**
     * Members may arrive in any order; a member missing from the JSON leaves its local null, a
     * repeated member keeps its last value, and a JSON null is stored as null.
     */
    public override fun fromJson(reader: JsonReader): QuickBookItemResponse {
        // Bit 14 stays set while cancelReason is absent, so its default value is used.
        var mask0 = -1
        var uuid: String? = null
        var vehicleId: Int? = null
        var vehicleType: String? = null
        var vehiclePlateNumber: String? = null
        var accountId: Int? = null
        var bookingCheckinTime: String? = null
        var bookingCheckoutTime: String? = null
        var actualCheckinTime: String? = null
        var actualCheckoutTime: String? = null
        var quickbookStatus: String? = null
        var locationId: Int? = null
        var locationName: String? = null
        var locationSlotId: Int? = null
        var locationSlotName: String? = null
        var cancelReason: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uuid = nullableStringAdapter.fromJson(reader)
                1 -> vehicleId = nullableIntAdapter.fromJson(reader)
                2 -> vehicleType = nullableStringAdapter.fromJson(reader)
                3 -> vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                4 -> accountId = nullableIntAdapter.fromJson(reader)
                5 -> bookingCheckinTime = nullableStringAdapter.fromJson(reader)
                6 -> bookingCheckoutTime = nullableStringAdapter.fromJson(reader)
                7 -> actualCheckinTime = nullableStringAdapter.fromJson(reader)
                8 -> actualCheckoutTime = nullableStringAdapter.fromJson(reader)
                9 -> quickbookStatus = nullableStringAdapter.fromJson(reader)
                10 -> locationId = nullableIntAdapter.fromJson(reader)
                11 -> locationName = nullableStringAdapter.fromJson(reader)
                12 -> locationSlotId = nullableIntAdapter.fromJson(reader)
                13 -> locationSlotName = nullableStringAdapter.fromJson(reader)
                // Reading the key clears bit 14 even when its value is JSON null, so an explicit
                // null is passed through rather than replaced by the default; -16385 is -1 minus
                // 16384, that is, -1 with bit 14 cleared.
                14 -> {
                    cancelReason = nullableStringAdapter.fromJson(reader)
                    mask0 = -16385
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would land on that
                    // value instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only cancelReason can change the mask, so reaching this branch means it was read and
        // every argument can be passed as it stands.
        if (mask0 == -16385) {
            return QuickBookItemResponse(
                uuid = uuid,
                vehicleId = vehicleId,
                vehicleType = vehicleType,
                vehiclePlateNumber = vehiclePlateNumber,
                accountId = accountId,
                bookingCheckinTime = bookingCheckinTime,
                bookingCheckoutTime = bookingCheckoutTime,
                actualCheckinTime = actualCheckinTime,
                actualCheckoutTime = actualCheckoutTime,
                quickbookStatus = quickbookStatus,
                locationId = locationId,
                locationName = locationName,
                locationSlotId = locationSlotId,
                locationSlotName = locationSlotName,
                cancelReason = cancelReason,
            )
        } else {
            // The parameter list is the fifteen properties in order, with boxed Integer for the
            // Int? ones, then a primitive int mask and the marker class; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<QuickBookItemResponse> = this.constructorRef
                ?: QuickBookItemResponse::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 still has bit 14 set here,
            // so cancelReason receives its default.
            return localConstructor.newInstance(
                uuid,
                vehicleId,
                vehicleType,
                vehiclePlateNumber,
                accountId,
                bookingCheckinTime,
                bookingCheckoutTime,
                actualCheckinTime,
                actualCheckoutTime,
                quickbookStatus,
                locationId,
                locationName,
                locationSlotId,
                locationSlotName,
                cancelReason,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: QuickBookItemResponse?) {
        // Nulls are rejected here; a nullable field of this type needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; the writer's serializeNulls setting
        // decides whether those null members appear in the output.
        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("vehicleId")
        nullableIntAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value_.vehicleType)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value_.vehiclePlateNumber)
        writer.name("accountId")
        nullableIntAdapter.toJson(writer, value_.accountId)
        writer.name("bookingCheckinTime")
        nullableStringAdapter.toJson(writer, value_.bookingCheckinTime)
        writer.name("bookingCheckoutTime")
        nullableStringAdapter.toJson(writer, value_.bookingCheckoutTime)
        writer.name("actualCheckinTime")
        nullableStringAdapter.toJson(writer, value_.actualCheckinTime)
        writer.name("actualCheckoutTime")
        nullableStringAdapter.toJson(writer, value_.actualCheckoutTime)
        writer.name("quickbookStatus")
        nullableStringAdapter.toJson(writer, value_.quickbookStatus)
        writer.name("locationId")
        nullableIntAdapter.toJson(writer, value_.locationId)
        writer.name("locationName")
        nullableStringAdapter.toJson(writer, value_.locationName)
        writer.name("locationSlotId")
        nullableIntAdapter.toJson(writer, value_.locationSlotId)
        writer.name("locationSlotName")
        nullableStringAdapter.toJson(writer, value_.locationSlotName)
        writer.name("cancelReason")
        nullableStringAdapter.toJson(writer, value_.cancelReason)
        writer.endObject()
    }

    /**
     * The branches in fromJson rely on this index order; inserting or reordering a name shifts the
     * numbers and sends values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "vehicleId", "vehicleType", "vehiclePlateNumber", "accountId", "bookingCheckinTime",
            "bookingCheckoutTime", "actualCheckinTime", "actualCheckoutTime", "quickbookStatus",
            "locationId", "locationName", "locationSlotId", "locationSlotName", "cancelReason")

    /**
     * One adapter serves all eleven String properties and turns JSON null into null instead of
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "uuid")

    /**
     * Uses the boxed Integer type so the four Int? properties can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "vehicleId")
}
