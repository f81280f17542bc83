/*
 * Converts ReviewDto to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and reads values through three shared delegate adapters. It records in a bit
 * mask which properties appeared. If every key appeared, the data class is built directly;
 * otherwise a reflected default-argument constructor receives the mask so Kotlin fills in defaults
 * for the missing properties, and that constructor is cached for later calls. toJson writes all
 * nineteen keys in the same fixed order.
 */
package com.selvinor.review.data

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewDto>() {
  /**
   * Each name's position here is both its case number in fromJson and its bit in mask0. Reordering
   * or inserting names means updating both, and selectName returns -1 for any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "accountName",
      "comment", "createdAt", "deletedAt", "entityId", "entityType", "id", "locationExperiences",
      "locationId", "locationName", "otherLocationExperience", "otherParkingExperience",
      "parkingExperiences", "rating", "reviewStatus", "ticketId", "totalAmount", "updatedAt")

  /**
   * This one delegate serves every Int? property, even though it is requested under the first
   * property's name.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountName")

  /**
   * Null checks for the two list properties happen in fromJson, not in this delegate.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "locationExperiences")

  @Volatile
  private var constructorRef: Constructor<ReviewDto>? = null

  /**
   * Each property starts as a null local. Keys may arrive in any order and a key read twice keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): ReviewDto {
    var accountId: Int? = null
    var accountName: String? = null
    var comment: String? = null
    var createdAt: String? = null
    var deletedAt: String? = null
    var entityId: Int? = null
    var entityType: String? = null
    var id: Int? = null
    var locationExperiences: List<String>? = null
    var locationId: Int? = null
    var locationName: String? = null
    var otherLocationExperience: String? = null
    var otherParkingExperience: String? = null
    var parkingExperiences: List<String>? = null
    var rating: Int? = null
    var reviewStatus: String? = null
    var ticketId: Int? = null
    var totalAmount: Int? = null
    var updatedAt: String? = null
    // All 32 bits start set, and reading property i clears bit i, so a bit still set marks a
    // property that must take its default. For example, reading only accountId and id clears bits
    // 0 and 7.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Skipping both the name and its value keeps the reader aligned on the next key.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // An explicit JSON null is accepted for nullable properties and still clears the bit,
        // which gives the same null the default would.
        accountId = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffe.toInt()
      }
      1 -> {
        accountName = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffd.toInt()
      }
      2 -> {
        comment = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffffb.toInt()
      }
      3 -> {
        createdAt = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffff7.toInt()
      }
      4 -> {
        deletedAt = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffef.toInt()
      }
      5 -> {
        entityId = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffdf.toInt()
      }
      6 -> {
        entityType = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffffbf.toInt()
      }
      7 -> {
        id = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffff7f.toInt()
      }
      8 -> {
        locationExperiences = listOfStringAdapter.fromJson(reader)
        // For the list properties, an explicit JSON null is rejected with the exception
        // Util.unexpectedNull builds, while an absent key falls back to an empty list.
        if (locationExperiences == null) {
          throw Util.unexpectedNull("locationExperiences", "locationExperiences", reader)
        }
        mask0 = mask0 and 0xfffffeff.toInt()
      }
      9 -> {
        locationId = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffdff.toInt()
      }
      10 -> {
        locationName = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffffbff.toInt()
      }
      11 -> {
        otherLocationExperience = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffff7ff.toInt()
      }
      12 -> {
        otherParkingExperience = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffefff.toInt()
      }
      13 -> {
        parkingExperiences = listOfStringAdapter.fromJson(reader)
        if (parkingExperiences == null) {
          throw Util.unexpectedNull("parkingExperiences",
              "parkingExperiences", reader)
        }
        // As with locationExperiences, the bit is cleared only after the null check passes.
        mask0 = mask0 and 0xffffdfff.toInt()
      }
      14 -> {
        rating = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xffffbfff.toInt()
      }
      15 -> {
        reviewStatus = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xffff7fff.toInt()
      }
      16 -> {
        ticketId = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffeffff.toInt()
      }
      17 -> {
        totalAmount = nullableIntAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffdffff.toInt()
      }
      18 -> {
        updatedAt = nullableStringAdapter.fromJson(reader)
        mask0 = mask0 and 0xfffbffff.toInt()
      }
      else -> {
      }
      }
    }
    reader.endObject()
    // Every property was read, so no defaults are needed and the primary constructor applies.
    if (mask0 == 0xfff80000.toInt()) {
      // The list casts cannot fail here, because clear bits 8 and 13 mean both lists were read and
      // passed their null checks. Bits 0 to 18 cover the nineteen properties, which leaves only
      // bits 19 to 31 set.
      return ReviewDto(
          accountId = accountId,
          accountName = accountName,
          comment = comment,
          createdAt = createdAt,
          deletedAt = deletedAt,
          entityId = entityId,
          entityType = entityType,
          id = id,
          locationExperiences = locationExperiences as List<String>,
          locationId = locationId,
          locationName = locationName,
          otherLocationExperience = otherLocationExperience,
          otherParkingExperience = otherParkingExperience,
          parkingExperiences = parkingExperiences as List<String>,
          rating = rating,
          reviewStatus = reviewStatus,
          ticketId = ticketId,
          totalAmount = totalAmount,
          updatedAt = updatedAt
      )
    }
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<ReviewDto>? = constructorRef
    if (localConstructor == null) {
      // The default-argument constructor takes the nineteen property types in declaration order,
      // then an int mask, then the marker type, and the order must match the data class exactly.
      localConstructor = ReviewDto::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
          List::class.java, Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, List::class.java, Int::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      // Caching the constructor saves repeating the reflection lookup on later partial objects.
      this.constructorRef = localConstructor
    }
    // Properties whose mask bit is still set get their Kotlin defaults, and the trailing null
    // fills the marker parameter. A body holding only "id" clears just bit 7, so the other
    // eighteen properties become null or empty lists.
    return localConstructor.newInstance(
        accountId,
        accountName,
        comment,
        createdAt,
        deletedAt,
        entityId,
        entityType,
        id,
        locationExperiences,
        locationId,
        locationName,
        otherLocationExperience,
        otherParkingExperience,
        parkingExperiences,
        rating,
        reviewStatus,
        ticketId,
        totalAmount,
        updatedAt,
        mask0,
        null
    )
  }

  /**
   * A null value is refused outright, as the message says; the adapter handles nulls only when
   * wrapped by nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ReviewDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nineteen names are written even when their value is null. With Moshi's JsonWriter, a
    // null value drops its name unless serializeNulls is enabled on the writer.
    writer.beginObject()
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("accountName")
    nullableStringAdapter.toJson(writer, value_.accountName)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value_.deletedAt)
    writer.name("entityId")
    nullableIntAdapter.toJson(writer, value_.entityId)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, value_.entityType)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("locationExperiences")
    listOfStringAdapter.toJson(writer, value_.locationExperiences)
    writer.name("locationId")
    nullableIntAdapter.toJson(writer, value_.locationId)
    writer.name("locationName")
    nullableStringAdapter.toJson(writer, value_.locationName)
    writer.name("otherLocationExperience")
    nullableStringAdapter.toJson(writer, value_.otherLocationExperience)
    writer.name("otherParkingExperience")
    nullableStringAdapter.toJson(writer, value_.otherParkingExperience)
    writer.name("parkingExperiences")
    listOfStringAdapter.toJson(writer, value_.parkingExperiences)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("reviewStatus")
    nullableStringAdapter.toJson(writer, value_.reviewStatus)
    writer.name("ticketId")
    nullableIntAdapter.toJson(writer, value_.ticketId)
    writer.name("totalAmount")
    nullableIntAdapter.toJson(writer, value_.totalAmount)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity of 31 equals the length of the text built: 21 characters, then 9, then 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ReviewDto").append(')')
  }
}
