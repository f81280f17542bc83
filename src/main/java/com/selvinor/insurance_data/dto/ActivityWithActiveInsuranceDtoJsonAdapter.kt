/*
 * Reads and writes ActivityWithActiveInsuranceDto as a flat JSON object with five keys, passing
 * each value to one of two Moshi adapters: a shared String adapter for the four text fields and an
 * Int adapter for canUpdateInsuranceInMinutes. fromJson fills one local per key while scanning and
 * builds the DTO only after endObject, so keys may arrive in any order. toJson writes them in the
 * fixed order of the options list.
 */
package com.selvinor.insurance_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivityWithActiveInsuranceDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ActivityWithActiveInsuranceDto>() {
  /**
   * These positions are the numbers selectName returns and fromJson switches on, for example
   * "entityType" is 2; reordering the list without the branches would route values into the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "activityType",
    "canUpdateInsuranceInMinutes",
    "entityType",
    "maxCanUpdateInsurance",
    "uuid",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "activityType")

  /**
   * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as null
   * instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "canUpdateInsuranceInMinutes")

  override fun toJson(writer: JsonWriter, dto: ActivityWithActiveInsuranceDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("activityType")
    nullableStringAdapter.toJson(writer, dto.activityType)
    writer.name("canUpdateInsuranceInMinutes")
    nullableIntAdapter.toJson(writer, dto.canUpdateInsuranceInMinutes)
    writer.name("entityType")
    nullableStringAdapter.toJson(writer, dto.entityType)
    writer.name("maxCanUpdateInsurance")
    nullableStringAdapter.toJson(writer, dto.maxCanUpdateInsurance)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, dto.uuid)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(ActivityWithActiveInsuranceDto)") }

  override fun fromJson(reader: JsonReader): ActivityWithActiveInsuranceDto? {
    reader.beginObject()

    var _activityType: String? = null
    var _canUpdateInsuranceInMinutes: Int? = null
    var _entityType: String? = null
    var _maxCanUpdateInsurance: String? = null
    var _uuid: String? = null
    // A repeated key overwrites its local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _activityType = nullableStringAdapter.fromJson(reader)
        1 -> _canUpdateInsuranceInMinutes = nullableIntAdapter.fromJson(reader)
        2 -> _entityType = nullableStringAdapter.fromJson(reader)
        3 -> _maxCanUpdateInsurance = nullableStringAdapter.fromJson(reader)
        4 -> _uuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    return ActivityWithActiveInsuranceDto(
        activityType = _activityType, canUpdateInsuranceInMinutes = _canUpdateInsuranceInMinutes,
        entityType = _entityType, maxCanUpdateInsurance = _maxCanUpdateInsurance, uuid = _uuid)
  }
}
