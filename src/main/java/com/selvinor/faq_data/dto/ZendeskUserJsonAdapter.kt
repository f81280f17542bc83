package com.selvinor.faq_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes ZendeskUser: the user under the "user" key. Missing keys leave fields null and unknown
 * keys are skipped; Moshi finds this class by the name of the @JsonClass type.
 */
class ZendeskUserJsonAdapter(moshi: Moshi) : JsonAdapter<ZendeskUser>() {

    private val options: Options = Options.of("user")

    private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): ZendeskUser {
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = nullableUserAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZendeskUser(user)
    }

    override fun toJson(writer: JsonWriter, value_: ZendeskUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ZendeskUser)") }
}
