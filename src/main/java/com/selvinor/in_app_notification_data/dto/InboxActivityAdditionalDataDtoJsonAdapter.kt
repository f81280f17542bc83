/*
 * Reads and writes InboxActivityAdditionalDataDto as a JSON object with the single key
 * actionTypeActivity, passing the value to a nullable string adapter from Moshi. Reading leaves
 * the field null if the key is missing and discards every other key.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InboxActivityAdditionalDataDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<InboxActivityAdditionalDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actionTypeActivity")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "actionTypeActivity"
    )

    public override fun toJson(writer: JsonWriter, value: InboxActivityAdditionalDataDto?) {
        // A null root value is refused, but a null actionTypeActivity is still written through the
        // string adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actionTypeActivity")
        nullableStringAdapter.toJson(writer, value.actionTypeActivity)
        writer.endObject()
    }

    /**
     * The capacity of 52 equals the length of the label that is appended.
     */
    public override fun toString(): String =
        StringBuilder(52).append("GeneratedJsonAdapter(InboxActivityAdditionalDataDto)").toString()

    public override fun fromJson(reader: JsonReader): InboxActivityAdditionalDataDto {
        var actionTypeActivity: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionTypeActivity = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any key other than actionTypeActivity is skipped along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return InboxActivityAdditionalDataDto(
            actionTypeActivity = actionTypeActivity
        )
    }
}
