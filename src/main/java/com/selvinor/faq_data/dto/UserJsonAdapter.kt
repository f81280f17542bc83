/*
 * Reads and writes User as a JSON object with the keys id, name and external_id, all handled by
 * one shared nullable String adapter. fromJson collects whichever of the three keys appear and
 * skips any others. toJson always emits all three, in the order id, name, external_id.
 */
package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * The indices 0 to 2 in fromJson follow this order, so external_id is 2.
     */
    private val options: Options = Options.of(
        "id",
        "name",
        "external_id",
    )

    /**
     * The "id" argument only labels the lookup; this same adapter also reads name and external_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    override fun fromJson(reader: JsonReader): User {
        // Absent keys and JSON nulls both leave a field null, and a duplicate key overwrites the
        // earlier value.
        var id: String? = null
        var name: String? = null
        var externalId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> externalId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // -1 marks an unknown key; skipping the name and then the value keeps the
                    // reader aligned on the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return User(
            id = id,
            name = name,
            externalId = externalId,
        )
    }

    override fun toJson(writer: JsonWriter, user: User?) {
        // Null input throws instead of producing JSON null unless the adapter is wrapped with
        // nullSafe().
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, user.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, user.name)

        writer.name("external_id")
        nullableStringAdapter.toJson(writer, user.externalId)

        writer.endObject()
    }

    /**
     * 26 is the label's length: 20 + 1 + 4 + 1.
     */
    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(User)") }
}
