/*
 * Converts PromotionDto to and from a JSON object with twelve nullable Int or String properties.
 * fromJson matches each name against options by index, keeps each value in a local and builds the
 * DTO once the object ends. Absent names stay null, and because PromotionDto declares no defaults,
 * no presence mask or reflective constructor is needed. toJson writes all twelve names in options
 * order.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PromotionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionDto>() {
  /**
   * Positions here are the branch numbers in fromJson's when; reordering one without the other
   * assigns values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "createdAt",
      "updatedAt",
      "deletedAt",
      "notificationType",
      "title",
      "content",
      "imageUrl",
      "notificationUrl",
      "activatedAt",
      "expiredAt",
      "imageUrlLandscape"
  )

  /**
   * Only id is an Int; every other property goes through nullableStringAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "createdAt")

  /**
   * Unlike the inbox adapter, there is no mask here: a name missing from the input and a name
   * present with null give the same null property.
   */
  override fun fromJson(reader: JsonReader): PromotionDto? {
    var id: Int? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var deletedAt: String? = null
    var notificationType: String? = null
    var title: String? = null
    var content: String? = null
    var imageUrl: String? = null
    var notificationUrl: String? = null
    var activatedAt: String? = null
    var expiredAt: String? = null
    var imageUrlLandscape: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // If a name is repeated, the last value wins.
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> createdAt = nullableStringAdapter.fromJson(reader)
        2 -> updatedAt = nullableStringAdapter.fromJson(reader)
        3 -> deletedAt = nullableStringAdapter.fromJson(reader)
        4 -> notificationType = nullableStringAdapter.fromJson(reader)
        5 -> title = nullableStringAdapter.fromJson(reader)
        6 -> content = nullableStringAdapter.fromJson(reader)
        7 -> imageUrl = nullableStringAdapter.fromJson(reader)
        8 -> notificationUrl = nullableStringAdapter.fromJson(reader)
        9 -> activatedAt = nullableStringAdapter.fromJson(reader)
        10 -> expiredAt = nullableStringAdapter.fromJson(reader)
        11 -> imageUrlLandscape = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PromotionDto(
        id,
        createdAt,
        updatedAt,
        deletedAt,
        notificationType,
        title,
        content,
        imageUrl,
        notificationUrl,
        activatedAt,
        expiredAt,
        imageUrlLandscape
    )
  }

  override fun toJson(writer: JsonWriter, value: PromotionDto?) {
    // A null DTO is rejected here; wrap the adapter with nullSafe() to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name is written even for null values; the writer's serializeNulls setting decides
    // whether such entries stay in the output.
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)
    writer.name("deletedAt")
    nullableStringAdapter.toJson(writer, value.deletedAt)
    writer.name("notificationType")
    nullableStringAdapter.toJson(writer, value.notificationType)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("notificationUrl")
    nullableStringAdapter.toJson(writer, value.notificationUrl)
    writer.name("activatedAt")
    nullableStringAdapter.toJson(writer, value.activatedAt)
    writer.name("expiredAt")
    nullableStringAdapter.toJson(writer, value.expiredAt)
    writer.name("imageUrlLandscape")
    nullableStringAdapter.toJson(writer, value.imageUrlLandscape)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact result length: 21 for the prefix, 12 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PromotionDto")
        append(')')
      }
}
