/*
 * Turns a JSON object into a GetWuzzDetailResponse and back, using Moshi's JsonReader and
 * JsonWriter. fromJson reads keys in any order by matching each against one fixed name table, and
 * clears one bit of a mask for each of the 21 parameters it reads. If all 21 were read, it calls
 * the constructor directly. Otherwise it looks up the Kotlin default-argument constructor by
 * reflection, caches it, and passes the mask so that parameters that were never read take their
 * declared defaults. toJson always writes the same 21 keys in table order.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Reads and writes GetWuzzDetailResponse as a JSON object with 21 keys. The JSON key
 * "isAutoPaySelvinor" is tied to the property isExpiredMembershipAutoPay in both directions.
 */
class GetWuzzDetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetWuzzDetailResponse>() {
    @Volatile
    private var constructorRef: Constructor<GetWuzzDetailResponse>? = null

    /**
     * selectName returns a key's position in this table, so the order here must match the when
     * branches in fromJson, where 0 is "id" and 20 is "operationalHours". It must also match the
     * bit each branch clears. Reordering the table without changing both would store values in the
     * wrong locals.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "isAutoApprove",
            "smartTagIdentifier",
            "smartTagStatus",
            "uuid",
            "vehiclePlateNumber",
            "vehicleType",
            "smartTagType",
            "isAutoPaySelvinor",
            "tncAutoApprovedDate",
            "tncAutoPaySelvinorDate",
            "canUpdateAutoApproveSmartTag",
            "canUpdateAutoPaySmartTag",
            "shippingMethod",
            "shippingAddress",
            "deliveryStatus",
            "shippingReceiptNumber",
            "estArrival",
            "createdFrom",
            "smartTagId",
            "operationalHours",
        )
    /**
     * Shared by id and smartTagId; the boxed Int type allows JSON null to be read as a Kotlin
     * null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableBooleanAdapter =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "isAutoApprove",
        )

    /**
     * One adapter serves every String? property in both directions; the name passed here is only
     * the first property that uses it.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "smartTagIdentifier",
        )

    /**
     * Built for the primitive boolean type and used only by the two canUpdate fields, which are
     * non-null properties.
     */
    private val booleanAdapter =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "canUpdateAutoApproveSmartTag",
        )

    /**
     * The capacity 43 equals the length of the appended text, so the builder never grows.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(GetWuzzDetailResponse)") }

    /**
     * Reads one whole JSON object: it consumes beginObject, every name and value pair, and
     * endObject. It then builds the result through the direct or the reflective constructor,
     * depending on which keys were present.
     */
    override fun fromJson(reader: JsonReader): GetWuzzDetailResponse {
        var id: Int? = null
        var isAutoApprove: Boolean? = null
        var smartTagIdentifier: String? = null
        var smartTagStatus: String? = null
        var uuid: String? = null
        var vehiclePlateNumber: String? = null
        var vehicleType: String? = null
        var smartTagType: String? = null
        var isAutoPaySelvinor: Boolean? = null
        var tncAutoApprovedDate: String? = null
        var tncAutoPaySelvinorDate: String? = null
        // These false values are placeholders. If a key is absent, its mask bit stays set and the
        // default-argument constructor replaces the placeholder with the property's declared
        // default.
        var canUpdateAutoApproveSmartTag = false
        var canUpdateAutoPaySmartTag = false
        var shippingMethod: String? = null
        var shippingAddress: String? = null
        var deliveryStatus: String? = null
        var shippingReceiptNumber: String? = null
        var estArrival: String? = null
        var createdFrom: String? = null
        var smartTagId: Int? = null
        var operationalHours: String? = null
        // Each set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice. The later value wins, and clearing the same
            // bit again changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with JSON null still clears its bit, so the property becomes
                    // null rather than its default. Only an absent key leaves the default in
                    // effect.
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    isAutoApprove = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    smartTagIdentifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    smartTagStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    vehiclePlateNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    vehicleType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    smartTagType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // The value is kept under the JSON key's name and handed to the constructor as
                    // isExpiredMembershipAutoPay.
                    isAutoPaySelvinor = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    tncAutoApprovedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    tncAutoPaySelvinorDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // JSON null is not accepted for this non-null property: the read fails with an
                    // error that names the property and the reader's path, and no object is built.
                    canUpdateAutoApproveSmartTag =
                        booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "canUpdateAutoApproveSmartTag",
                            "canUpdateAutoApproveSmartTag",
                            reader,
                        )
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    canUpdateAutoPaySmartTag =
                        booleanAdapter.fromJson(reader)
                            ?: throw unexpectedNull(
                                "canUpdateAutoPaySmartTag",
                                "canUpdateAutoPaySmartTag",
                                reader,
                            )
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    shippingMethod = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    shippingAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    deliveryStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    shippingReceiptNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    estArrival = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    createdFrom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    smartTagId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    operationalHours = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName is called first because selectName did not consume the unmatched
                    // name. skipValue then discards the value, including any nested object or
                    // array.
                    reader.skipValue()
                }
            }
        }
        // Fails if the reader is not at the end of the object, which the loop above guarantees
        // only when no branch stopped early.
        reader.endObject()
        // -2097152 is -1 with the low 21 bits cleared, meaning every parameter was read. For
        // example, JSON holding only "id" and "uuid" gives -1 and ~0x1 = -2, then -2 and ~0x10 =
        // -18. That is not equal, so the reflective path is taken.
        if (mask0 == -2097152) {
            return GetWuzzDetailResponse(
                id = id,
                isAutoApprove = isAutoApprove,
                smartTagIdentifier = smartTagIdentifier,
                smartTagStatus = smartTagStatus,
                uuid = uuid,
                vehiclePlateNumber = vehiclePlateNumber,
                vehicleType = vehicleType,
                smartTagType = smartTagType,
                isExpiredMembershipAutoPay = isAutoPaySelvinor,
                tncAutoApprovedDate = tncAutoApprovedDate,
                tncAutoPaySelvinorDate = tncAutoPaySelvinorDate,
                canUpdateAutoApproveSmartTag = canUpdateAutoApproveSmartTag,
                canUpdateAutoPaySmartTag = canUpdateAutoPaySmartTag,
                shippingMethod = shippingMethod,
                shippingAddress = shippingAddress,
                deliveryStatus = deliveryStatus,
                shippingReceiptNumber = shippingReceiptNumber,
                estArrival = estArrival,
                createdFrom = createdFrom,
                smartTagId = smartTagId,
                operationalHours = operationalHours,
            )
        }
        // Some parameters are missing; use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<GetWuzzDetailResponse> =
            this.constructorRef
                ?: GetWuzzDetailResponse::class.java
                    .getDeclaredConstructor(
                        Int::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order, then the mask, then null for the
        // marker parameter. With mask -18, bits 0x1 and 0x10 are clear, so only id and uuid keep
        // the values read. The other 19 parameters take their defaults.
        return localConstructor.newInstance(
            id,
            isAutoApprove,
            smartTagIdentifier,
            smartTagStatus,
            uuid,
            vehiclePlateNumber,
            vehicleType,
            smartTagType,
            isAutoPaySelvinor,
            tncAutoApprovedDate,
            tncAutoPaySelvinorDate,
            canUpdateAutoApproveSmartTag,
            canUpdateAutoPaySmartTag,
            shippingMethod,
            shippingAddress,
            deliveryStatus,
            shippingReceiptNumber,
            estArrival,
            createdFrom,
            smartTagId,
            operationalHours,
            mask0,
            null,
        )
    }

    /**
     * Writes every property as one JSON object whose key order matches the options table. This
     * lets a written object be read back by fromJson with all 21 bits cleared.
     */
    override fun toJson(
        writer: JsonWriter,
        value: GetWuzzDetailResponse?,
    ) {
        // A null response cannot be written by this adapter itself; callers that need null must
        // use a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties go through the nullable adapters. Whether a null value and its key
        // actually appear in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("isAutoApprove")
        nullableBooleanAdapter.toJson(writer, value.isAutoApprove)
        writer.name("smartTagIdentifier")
        nullableStringAdapter.toJson(writer, value.smartTagIdentifier)
        writer.name("smartTagStatus")
        nullableStringAdapter.toJson(writer, value.smartTagStatus)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value.uuid)
        writer.name("vehiclePlateNumber")
        nullableStringAdapter.toJson(writer, value.vehiclePlateNumber)
        writer.name("vehicleType")
        nullableStringAdapter.toJson(writer, value.vehicleType)
        writer.name("smartTagType")
        nullableStringAdapter.toJson(writer, value.smartTagType)
        // Written under the JSON name "isAutoPaySelvinor", so the value round-trips with fromJson.
        writer.name("isAutoPaySelvinor")
        nullableBooleanAdapter.toJson(writer, value.isExpiredMembershipAutoPay)
        writer.name("tncAutoApprovedDate")
        nullableStringAdapter.toJson(writer, value.tncAutoApprovedDate)
        writer.name("tncAutoPaySelvinorDate")
        nullableStringAdapter.toJson(writer, value.tncAutoPaySelvinorDate)
        writer.name("canUpdateAutoApproveSmartTag")
        booleanAdapter.toJson(writer, value.canUpdateAutoApproveSmartTag)
        writer.name("canUpdateAutoPaySmartTag")
        booleanAdapter.toJson(writer, value.canUpdateAutoPaySmartTag)
        writer.name("shippingMethod")
        nullableStringAdapter.toJson(writer, value.shippingMethod)
        writer.name("shippingAddress")
        nullableStringAdapter.toJson(writer, value.shippingAddress)
        writer.name("deliveryStatus")
        nullableStringAdapter.toJson(writer, value.deliveryStatus)
        writer.name("shippingReceiptNumber")
        nullableStringAdapter.toJson(writer, value.shippingReceiptNumber)
        writer.name("estArrival")
        nullableStringAdapter.toJson(writer, value.estArrival)
        writer.name("createdFrom")
        nullableStringAdapter.toJson(writer, value.createdFrom)
        writer.name("smartTagId")
        nullableIntAdapter.toJson(writer, value.smartTagId)
        writer.name("operationalHours")
        nullableStringAdapter.toJson(writer, value.operationalHours)
        // Closes the object opened by beginObject, so the writer is back at the level it was at
        // before the call.
        writer.endObject()
    }
}
