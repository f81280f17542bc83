/*
 * Maps MembershipDto to and from a two-key JSON object using Moshi's boxed Boolean and Int
 * adapters, so null JSON values and absent keys both yield null properties. The option indexes 0
 * and 1 must stay aligned with the when branches in fromJson.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MembershipDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MembershipDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isHaveMembership", "totalMembershipSubscribed")
    /**
     * javaObjectType asks for the boxed java.lang types, whose adapters accept JSON null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "isHaveMembership")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf<Annotation>(), "totalMembershipSubscribed")

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(MembershipDto)") }

    override fun fromJson(reader: JsonReader): MembershipDto {
        reader.beginObject()
        var isHaveMembership: Boolean? = null
        var totalMembershipSubscribed: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isHaveMembership = this.nullableBooleanAdapter.fromJson(reader)
                // A number that isn't a whole int in range, such as 2.5, makes the Int adapter
                // throw rather than round.
                1 -> totalMembershipSubscribed = this.nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MembershipDto(isHaveMembership, totalMembershipSubscribed)
    }

    override fun toJson(writer: JsonWriter, dto: MembershipDto?) {
        if (dto == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are always written in this order, and nulls are handed to the adapters
        // unchanged.
        writer.name("isHaveMembership")
        this.nullableBooleanAdapter.toJson(writer, dto.isHaveMembership)
        writer.name("totalMembershipSubscribed")
        this.nullableIntAdapter.toJson(writer, dto.totalMembershipSubscribed)
        writer.endObject()
    }
}
