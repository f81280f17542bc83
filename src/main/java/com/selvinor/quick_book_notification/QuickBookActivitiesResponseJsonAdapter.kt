/*
 * Converts a QuickBookActivitiesResponse to and from one JSON object with thirteen keys. fromJson
 * maps each key to an index through options and hands its value to the shared Int or String
 * delegate. It skips unknown keys and leaves absent ones null, while toJson writes all thirteen
 * keys in options order. The delegates and options are built once per adapter and reused by every
 * call.
 */
package com.selvinor.quick_book_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuickBookActivitiesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QuickBookActivitiesResponse>() {

    /**
     * A name's position here is the index selectName returns, so it must stay in step with the
     * when branches in fromJson; for example "quickbookFee" sits at 7 and lands in quickbookFee.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "createdAt",
            "updatedAt",
            "deletedAt",
            "activityType",
            "activityStatus",
            "quickbookId",
            "quickbookFee",
            "extensionFee",
            "penaltyFee",
            "startAt",
            "endAt",
            "uuid"
        )

    /**
     * Requesting the boxed Integer class yields an adapter that reads JSON null as null; this one
     * adapter serves all five Int? fields, not only id.
     */
    val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )

    /**
     * Likewise shared by all eight String? fields, not only createdAt.
     */
    val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "createdAt"
        )

    override fun fromJson(reader: JsonReader): QuickBookActivitiesResponse {
        // Throws when the next token is not an object, so a bare JSON null is not accepted here.
        reader.beginObject()

        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var activityType: String? = null
        var activityStatus: String? = null
        var id: Int? = null
        var quickbookId: Int? = null
        var quickbookFee: Int? = null
        var extensionFee: Int? = null
        var penaltyFee: Int? = null
        var startAt: String? = null
        var endAt: String? = null
        var uuid: String? = null

        while (reader.hasNext()) {
            // A key present twice is assigned twice and the later value wins; the when needs no
            // else because selectName yields only 0–12 or -1.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> createdAt = stringAdapter.fromJson(reader)
                2 -> updatedAt = stringAdapter.fromJson(reader)
                3 -> deletedAt = stringAdapter.fromJson(reader)
                4 -> activityType = stringAdapter.fromJson(reader)
                5 -> activityStatus = stringAdapter.fromJson(reader)
                6 -> quickbookId = intAdapter.fromJson(reader)
                7 -> quickbookFee = intAdapter.fromJson(reader)
                8 -> extensionFee = intAdapter.fromJson(reader)
                9 -> penaltyFee = intAdapter.fromJson(reader)
                10 -> startAt = stringAdapter.fromJson(reader)
                11 -> endAt = stringAdapter.fromJson(reader)
                12 -> uuid = stringAdapter.fromJson(reader)
                -1 -> {
                    // On -1 selectName leaves the name unread, so it must be consumed before
                    // skipValue drops the value, along with any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // Consumes the closing brace so the reader sits just after this object, which a caller
        // reading a list of these needs before the next element.
        reader.endObject()

        return QuickBookActivitiesResponse(
            id = id,
            createdAt = createdAt,
            updatedAt = updatedAt,
            deletedAt = deletedAt,
            activityType = activityType,
            activityStatus = activityStatus,
            quickbookId = quickbookId,
            quickbookFee = quickbookFee,
            extensionFee = extensionFee,
            penaltyFee = penaltyFee,
            startAt = startAt,
            endAt = endAt,
            uuid = uuid
        )
    }

    /**
     * Refuses null; wrap with nullSafe to write nullable values. Every key is named even when its
     * value is null, and whether that null then appears depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: QuickBookActivitiesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)

        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)

        writer.name("deletedAt")
        stringAdapter.toJson(writer, value.deletedAt)

        writer.name("activityType")
        stringAdapter.toJson(writer, value.activityType)

        writer.name("activityStatus")
        stringAdapter.toJson(writer, value.activityStatus)

        writer.name("quickbookId")
        intAdapter.toJson(writer, value.quickbookId)

        writer.name("quickbookFee")
        intAdapter.toJson(writer, value.quickbookFee)

        writer.name("extensionFee")
        intAdapter.toJson(writer, value.extensionFee)

        writer.name("penaltyFee")
        intAdapter.toJson(writer, value.penaltyFee)

        writer.name("startAt")
        stringAdapter.toJson(writer, value.startAt)

        writer.name("endAt")
        stringAdapter.toJson(writer, value.endAt)

        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)

        writer.endObject()
    }

    /**
     * The capacity 49 is exactly the length of the text: "GeneratedJsonAdapter(" is 21 characters,
     * "QuickBookActivitiesResponse" 27 and ")" 1.
     */
    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(QuickBookActivitiesResponse)") }
}
