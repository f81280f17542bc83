/*
 * Converts SubmitReviewRequestDto to and from a JSON object with six keys. Reading matches each
 * key against a fixed name table, decodes the value into a local with a per-type adapter, skips
 * unknown keys, and builds the DTO once the object closes. Writing emits all six keys in a fixed
 * order through the same adapters.
 */
package com.selvinor.review.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SubmitReviewRequestDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SubmitReviewRequestDto>() {
  /**
   * Name order fixes the index that selectName returns, so the when branches in fromJson must stay
   * in step; for example, "rating" is index 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "comment", 
      "locationExperiences", 
      "otherLocationExperience", 
      "otherParkingExperience", 
      "parkingExperiences", 
      "rating",
  )

  /**
   * One nullable String adapter serves comment and both free-text experience fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "comment")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "locationExperiences")

  /**
   * The boxed Integer type lets a JSON null decode to a null rating instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rating")

  /**
   * A key absent from the input leaves its local null, and a repeated key keeps its last value; no
   * property is required, so an empty {} body yields an all-null DTO.
   */
  public override fun fromJson(reader: JsonReader): SubmitReviewRequestDto {
    var comment: String? = null
    var locationExperiences: List<String>? = null
    var otherLocationExperience: String? = null
    var otherParkingExperience: String? = null
    var parkingExperiences: List<String>? = null
    var rating: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> comment = nullableStringAdapter.fromJson(reader)
        1 -> locationExperiences = listOfStringAdapter.fromJson(reader)
        2 -> otherLocationExperience = nullableStringAdapter.fromJson(reader)
        3 -> otherParkingExperience = nullableStringAdapter.fromJson(reader)
        4 -> parkingExperiences = listOfStringAdapter.fromJson(reader)
        5 -> rating = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubmitReviewRequestDto(
        comment = comment,
        locationExperiences = locationExperiences,
        otherLocationExperience = otherLocationExperience,
        otherParkingExperience = otherParkingExperience,
        parkingExperiences = parkingExperiences,
        rating = rating,
    )
  }

  /**
   * A null DTO is rejected here rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: SubmitReviewRequestDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("locationExperiences")
    listOfStringAdapter.toJson(writer, value_.locationExperiences)
    writer.name("otherLocationExperience")
    nullableStringAdapter.toJson(writer, value_.otherLocationExperience)
    writer.name("otherParkingExperience")
    nullableStringAdapter.toJson(writer, value_.otherParkingExperience)
    writer.name("parkingExperiences")
    listOfStringAdapter.toJson(writer, value_.parkingExperiences)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SubmitReviewRequestDto").append(')')
  }
}
