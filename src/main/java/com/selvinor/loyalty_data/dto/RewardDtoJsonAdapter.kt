/*
 * Converts RewardDto to and from a JSON object for Moshi, one property at a time. Three delegate
 * adapters, for nullable String, Boolean and Int, are fetched once from the Moshi instance when
 * the adapter is built, and every read and write reuses them. fromJson streams the object's keys
 * and matches each one by index against a fixed name table. It stores each value in a local and
 * builds the DTO only after the object closes. toJson writes the same seventeen keys back in table
 * order.
 */
package com.selvinor.loyalty_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RewardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RewardDto>() {
    /**
     * selectName returns a name's position in this list, so the when branches in fromJson must use
     * the same indices. A new key is appended here and given a branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("about", "activatedAt", "active", "couponId", "expiredAt", "howToUse", "id", "quota", "redemptionQuantity", "rewardBannerUrl", "rewardCategory", "rewardCode", "rewardIconUrl", "rewardPrice", "termsAndConditions", "title", "validityPeriod")

    /**
     * The last argument is the property name used in error messages. This one String adapter
     * serves all nine String properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "about")
    /**
     * javaObjectType requests the boxed java.lang.Boolean, so a JSON null can be read as a Kotlin
     * null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "active")
    /**
     * Same as above for Int: the boxed Integer type lets null come through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "couponId")

    /**
     * Keys may arrive in any order. A repeated key overwrites its earlier value, and a missing key
     * leaves its local null. For example, {"id":5,"title":null} yields id 5 and every other
     * property null.
     */
    override fun fromJson(reader: JsonReader): RewardDto {
        reader.beginObject()
        var about: String? = null
        var activatedAt: String? = null
        var active: Boolean? = null
        var couponId: Int? = null
        var expiredAt: String? = null
        var howToUse: String? = null
        var id: Int? = null
        var quota: Int? = null
        var redemptionQuantity: Int? = null
        var rewardBannerUrl: String? = null
        var rewardCategory: String? = null
        var rewardCode: String? = null
        var rewardIconUrl: String? = null
        var rewardPrice: Int? = null
        var termsAndConditions: String? = null
        var title: String? = null
        var validityPeriod: Int? = null
        // hasNext becomes false at the object's closing brace, which endObject then consumes.
        while (reader.hasNext()) {
            // An index from 0 to 16 means the key is in options, and -1 means it is not.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, even a nested
                    // object or array, so extra fields do not break the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> about = nullableStringAdapter.fromJson(reader)
                1 -> activatedAt = nullableStringAdapter.fromJson(reader)
                // A token of the wrong type, such as a string where a Boolean is expected, makes
                // the delegate throw and aborts the whole read.
                2 -> active = nullableBooleanAdapter.fromJson(reader)
                // A number that is not a whole int, such as 1.5, likewise makes the read throw.
                3 -> couponId = nullableIntAdapter.fromJson(reader)
                4 -> expiredAt = nullableStringAdapter.fromJson(reader)
                5 -> howToUse = nullableStringAdapter.fromJson(reader)
                6 -> id = nullableIntAdapter.fromJson(reader)
                7 -> quota = nullableIntAdapter.fromJson(reader)
                8 -> redemptionQuantity = nullableIntAdapter.fromJson(reader)
                9 -> rewardBannerUrl = nullableStringAdapter.fromJson(reader)
                10 -> rewardCategory = nullableStringAdapter.fromJson(reader)
                11 -> rewardCode = nullableStringAdapter.fromJson(reader)
                12 -> rewardIconUrl = nullableStringAdapter.fromJson(reader)
                13 -> rewardPrice = nullableIntAdapter.fromJson(reader)
                14 -> termsAndConditions = nullableStringAdapter.fromJson(reader)
                15 -> title = nullableStringAdapter.fromJson(reader)
                16 -> validityPeriod = nullableIntAdapter.fromJson(reader)
                else -> {}
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the RewardDto constructor.
        return RewardDto(
            about,
            activatedAt,
            active,
            couponId,
            expiredAt,
            howToUse,
            id,
            quota,
            redemptionQuantity,
            rewardBannerUrl,
            rewardCategory,
            rewardCode,
            rewardIconUrl,
            rewardPrice,
            termsAndConditions,
            title,
            validityPeriod
        )
    }

    /**
     * The value parameter is nullable because JsonAdapter declares it so. A null DTO is rejected
     * here, and callers that need null written must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: RewardDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written just before its value. These literals must match the entries in
        // options and the @Json names, or a written object will not read back the same.
        writer.beginObject()
        writer.name("about")
        nullableStringAdapter.toJson(writer, value.about)
        writer.name("activatedAt")
        nullableStringAdapter.toJson(writer, value.activatedAt)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("couponId")
        nullableIntAdapter.toJson(writer, value.couponId)
        writer.name("expiredAt")
        nullableStringAdapter.toJson(writer, value.expiredAt)
        writer.name("howToUse")
        nullableStringAdapter.toJson(writer, value.howToUse)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("quota")
        nullableIntAdapter.toJson(writer, value.quota)
        writer.name("redemptionQuantity")
        nullableIntAdapter.toJson(writer, value.redemptionQuantity)
        writer.name("rewardBannerUrl")
        nullableStringAdapter.toJson(writer, value.rewardBannerUrl)
        writer.name("rewardCategory")
        nullableStringAdapter.toJson(writer, value.rewardCategory)
        writer.name("rewardCode")
        nullableStringAdapter.toJson(writer, value.rewardCode)
        writer.name("rewardIconUrl")
        nullableStringAdapter.toJson(writer, value.rewardIconUrl)
        writer.name("rewardPrice")
        nullableIntAdapter.toJson(writer, value.rewardPrice)
        writer.name("termsAndConditions")
        nullableStringAdapter.toJson(writer, value.termsAndConditions)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("validityPeriod")
        nullableIntAdapter.toJson(writer, value.validityPeriod)
        writer.endObject()
    }

    /**
     * Only labels the adapter in logs and debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RewardDto)"
}
