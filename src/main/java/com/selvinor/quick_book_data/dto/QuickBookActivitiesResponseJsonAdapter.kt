/*
 * Converts QuickBookActivitiesResponse objects to and from JSON with Moshi. fromJson collects the
 * thirteen keys into nullable locals and requires id to be present and non-null. It uses a bit
 * mask to record which of the four defaulted properties (createdAt, updatedAt, deletedAt, payment)
 * appeared. If all four appeared, it calls the ordinary constructor; otherwise it calls Kotlin's
 * defaults constructor, looked up reflectively once and cached, and passes the mask so the absent
 * ones take their defaults. toJson writes every property back under the same keys in declaration
 * order.
 */
package com.selvinor.quick_book_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuickBookActivitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookActivitiesResponse>() {

    /**
     * The position of each key in this list is the index that selectName returns and the when
     * branch that handles it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "createdAt", "updatedAt", "deletedAt",
        "activityType", "activityStatus", "quickbookFee",
        "extensionFee", "penaltyFee", "startAt",
        "endAt", "uuid", "payment"
    )
    /**
     * Non-null Int adapter used only for id; a JSON null is turned into an error in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")
    /**
     * Boxed Integer adapter shared by the three fee fields, so a JSON null reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "quickbookFee")
    private val nullableQuickBookActivityPaymentResponseAdapter: JsonAdapter<QuickBookActivityPaymentResponse?> =
        moshi.adapter(QuickBookActivityPaymentResponse::class.java, emptySet(), "payment")

    @Volatile
    private var nullableConstructorRef: Constructor<QuickBookActivitiesResponse>? = null

    override fun fromJson(reader: JsonReader): QuickBookActivitiesResponse {
        reader.beginObject()

        // Bit n stands for constructor parameter n, and a set bit tells the defaults constructor
        // to use that parameter's default. Only bits 1, 2, 3 and 12 are ever cleared, one for each
        // property that has a default.
        var mask = -1
        var id: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var activityType: String? = null
        var activityStatus: String? = null
        var quickbookFee: Int? = null
        var extensionFee: Int? = null
        var penaltyFee: Int? = null
        var startAt: String? = null
        var endAt: String? = null
        var uuid: String? = null
        var payment: QuickBookActivityPaymentResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are consumed with their values and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for id fails at once with the reader's path, while a
                    // missing id is caught only after the whole object is read.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // createdAt is parameter 1, hence bit 0x02. The key counts as present even
                    // when its value is null, so an explicit null is passed as given.
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                // Properties without defaults leave the mask alone; if their keys are absent they
                // stay null and are passed as null.
                4 -> activityType = nullableStringAdapter.fromJson(reader)
                5 -> activityStatus = nullableStringAdapter.fromJson(reader)
                6 -> quickbookFee = nullableIntAdapter.fromJson(reader)
                7 -> extensionFee = nullableIntAdapter.fromJson(reader)
                8 -> penaltyFee = nullableIntAdapter.fromJson(reader)
                9 -> startAt = nullableStringAdapter.fromJson(reader)
                10 -> endAt = nullableStringAdapter.fromJson(reader)
                11 -> uuid = nullableStringAdapter.fromJson(reader)
                12 -> {
                    payment = nullableQuickBookActivityPaymentResponseAdapter.fromJson(reader)
                    // payment is parameter 12, hence bit 0x1000.
                    mask = mask and 0x1000.inv()
                }
            }
        }

        reader.endObject()
        // All properties with defaults were present: -4111
        if (mask == 0xFFFFEFF1.toInt()) {
            // A missing id throws here, naming both the property and the JSON key.
            return QuickBookActivitiesResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                activityType = activityType,
                activityStatus = activityStatus,
                quickbookFee = quickbookFee,
                extensionFee = extensionFee,
                penaltyFee = penaltyFee,
                startAt = startAt,
                endAt = endAt,
                uuid = uuid,
                payment = payment,
            )
        }

        // Synthetic constructor that fills in defaults for the properties absent from the mask
        val constructor = nullableConstructorRef
            ?: QuickBookActivitiesResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                QuickBookActivityPaymentResponse::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { nullableConstructorRef = it }

        // Example: JSON with only id, createdAt and payment gives mask -1 & ~0x02 & ~0x1000 =
        // -4099. Bits 0x04 and 0x08 stay set, so updatedAt and deletedAt take their null defaults.
        // The order must match the reflective signature: the thirteen properties, the mask, then
        // null for the DefaultConstructorMarker.
        val argArray = arrayOf(
            id ?: throw Util.missingProperty("id", "id", reader),
            createdAt,
            updatedAt,
            deletedAt,
            activityType,
            activityStatus,
            quickbookFee,
            extensionFee,
            penaltyFee,
            startAt,
            endAt,
            uuid,
            payment,
            mask,
            null
        )
        return constructor.newInstance(*argArray)
    }

    override fun toJson(writer: JsonWriter, value: QuickBookActivitiesResponse?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write nullable values.
        val inst = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // All thirteen properties are written, and the writer's serializeNulls setting decides
        // whether the null ones appear.
        writer.name("id")
        intAdapter.toJson(writer, inst.id)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, inst.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, inst.updatedAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, inst.deletedAt)
        writer.name("activityType")
        nullableStringAdapter.toJson(writer, inst.activityType)
        writer.name("activityStatus")
        nullableStringAdapter.toJson(writer, inst.activityStatus)
        writer.name("quickbookFee")
        nullableIntAdapter.toJson(writer, inst.quickbookFee)
        writer.name("extensionFee")
        nullableIntAdapter.toJson(writer, inst.extensionFee)
        writer.name("penaltyFee")
        nullableIntAdapter.toJson(writer, inst.penaltyFee)
        writer.name("startAt")
        nullableStringAdapter.toJson(writer, inst.startAt)
        writer.name("endAt")
        nullableStringAdapter.toJson(writer, inst.endAt)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, inst.uuid)
        writer.name("payment")
        nullableQuickBookActivityPaymentResponseAdapter.toJson(writer, inst.payment)
        writer.endObject()
    }

    override fun toString(): String =
        CameraStateUtil.concatWithPadding("GeneratedJsonAdapter(QuickBookActivitiesResponse)", 49, "toString(...)")
}
