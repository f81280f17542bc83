/*
 * Converts an AccountDetailsDto to and from a JSON object with Moshi. fromJson reads the object's
 * keys once and matches each one by index against the options table. It hands each value to one of
 * four nullable adapters, which are taken from the Moshi instance at construction, and builds the
 * DTO from the collected locals after the closing brace. toJson writes the same 27 keys in the
 * same order through the same adapters. Every field is nullable, so an absent key and a JSON null
 * both end up as null, and no key is required.
 */
package com.selvinor.account_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AccountDetailsDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AccountDetailsDto>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must follow this exact order. Inserting or reordering a name without renumbering the
   * branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appVersion", "appleName",
      "appleToken", "birthdate", "createdAt", "deletedAt", "deviceType", "email",
      "facebookName", "facebookToken", "fullName", "googleName", "googleToken", "id",
      "ipAddress", "loyaltyPoint", "memberId", "membership", "msisdn", "newAccount",
      "notifAuthToken", "points", "referralCode", "status", "token", "updatedAt", "otpType")

  /**
   * This one String adapter is shared by every string field of the DTO.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet<Annotation>(), "appVersion")

  /**
   * Int::class.javaObjectType asks for the boxed Integer type so the adapter can yield null; it
   * serves id, loyaltyPoint and points.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet<Annotation>(), "id")

  /**
   * The JSON key is "membership" but the DTO property is membershipDto; this adapter converts that
   * nested object in both directions.
   */
  private val nullableMembershipDtoAdapter: JsonAdapter<MembershipDto?> =
      moshi.adapter(MembershipDto::class.java, emptySet<Annotation>(), "membershipDto")

  /**
   * The boxed Boolean type, as with the Int adapter, lets newAccount be null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet<Annotation>(), "newAccount")

  /**
   * Capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
   * for "AccountDetailsDto" and 1 for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AccountDetailsDto").append(')') }

  public override fun fromJson(reader: JsonReader): AccountDetailsDto {
    // Each local starts as null and keeps that value if its key never appears, so the DTO can be
    // built without any missing-field checks.
    var appVersion: String? = null
    var appleName: String? = null
    var appleToken: String? = null
    var birthdate: String? = null
    var createdAt: String? = null
    var deletedAt: String? = null
    var deviceType: String? = null
    var email: String? = null
    var facebookName: String? = null
    var facebookToken: String? = null
    var fullName: String? = null
    var googleName: String? = null
    var googleToken: String? = null
    var id: Int? = null
    var ipAddress: String? = null
    var loyaltyPoint: Int? = null
    var memberId: String? = null
    var membership: MembershipDto? = null
    var msisdn: String? = null
    var newAccount: Boolean? = null
    var notifAuthToken: String? = null
    var points: Int? = null
    var referralCode: String? = null
    var status: String? = null
    var token: String? = null
    var updatedAt: String? = null
    var otpType: String? = null

    // Throws if the next token does not start an object, so an array or a primitive here fails
    // instead of yielding an empty DTO.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 if the key is not listed. If a key
      // appears twice, the later value overwrites the earlier one.
      when (reader.selectName(this.options)) {
      0 -> appVersion = this.nullableStringAdapter.fromJson(reader)
      1 -> appleName = this.nullableStringAdapter.fromJson(reader)
      2 -> appleToken = this.nullableStringAdapter.fromJson(reader)
      3 -> birthdate = this.nullableStringAdapter.fromJson(reader)
      4 -> createdAt = this.nullableStringAdapter.fromJson(reader)
      5 -> deletedAt = this.nullableStringAdapter.fromJson(reader)
      6 -> deviceType = this.nullableStringAdapter.fromJson(reader)
      7 -> email = this.nullableStringAdapter.fromJson(reader)
      8 -> facebookName = this.nullableStringAdapter.fromJson(reader)
      9 -> facebookToken = this.nullableStringAdapter.fromJson(reader)
      10 -> fullName = this.nullableStringAdapter.fromJson(reader)
      11 -> googleName = this.nullableStringAdapter.fromJson(reader)
      12 -> googleToken = this.nullableStringAdapter.fromJson(reader)
      13 -> id = this.nullableIntAdapter.fromJson(reader)
      14 -> ipAddress = this.nullableStringAdapter.fromJson(reader)
      15 -> loyaltyPoint = this.nullableIntAdapter.fromJson(reader)
      16 -> memberId = this.nullableStringAdapter.fromJson(reader)
      17 -> membership = this.nullableMembershipDtoAdapter.fromJson(reader)
      18 -> msisdn = this.nullableStringAdapter.fromJson(reader)
      19 -> newAccount = this.nullableBooleanAdapter.fromJson(reader)
      20 -> notifAuthToken = this.nullableStringAdapter.fromJson(reader)
      21 -> points = this.nullableIntAdapter.fromJson(reader)
      22 -> referralCode = this.nullableStringAdapter.fromJson(reader)
      23 -> status = this.nullableStringAdapter.fromJson(reader)
      24 -> token = this.nullableStringAdapter.fromJson(reader)
      25 -> updatedAt = this.nullableStringAdapter.fromJson(reader)
      26 -> otpType = this.nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Both skips are needed. skipName drops the unknown key and skipValue drops its whole
        // value, nested content included, which leaves the reader at the next key.
        reader.skipValue()
      }
      }
    }
    // Consumes the closing brace; without it the caller's reader would stay inside this object.
    reader.endObject()
    return AccountDetailsDto(
      appVersion = appVersion,
      appleName = appleName,
      appleToken = appleToken,
      birthdate = birthdate,
      createdAt = createdAt,
      deletedAt = deletedAt,
      deviceType = deviceType,
      email = email,
      facebookName = facebookName,
      facebookToken = facebookToken,
      fullName = fullName,
      googleName = googleName,
      googleToken = googleToken,
      id = id,
      ipAddress = ipAddress,
      loyaltyPoint = loyaltyPoint,
      memberId = memberId,
      membershipDto = membership,
      msisdn = msisdn,
      newAccount = newAccount,
      notifAuthToken = notifAuthToken,
      points = points,
      referralCode = referralCode,
      status = status,
      token = token,
      updatedAt = updatedAt,
      otpType = otpType
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: AccountDetailsDto?) {
    // A null DTO is refused rather than written as JSON null; callers that need null output wrap
    // this adapter with nullSafe().
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null or not. Whether a null value and its key appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("appVersion")
    this.nullableStringAdapter.toJson(writer, `value`.appVersion)
    writer.name("appleName")
    this.nullableStringAdapter.toJson(writer, `value`.appleName)
    writer.name("appleToken")
    this.nullableStringAdapter.toJson(writer, `value`.appleToken)
    writer.name("birthdate")
    this.nullableStringAdapter.toJson(writer, `value`.birthdate)
    writer.name("createdAt")
    this.nullableStringAdapter.toJson(writer, `value`.createdAt)
    writer.name("deletedAt")
    this.nullableStringAdapter.toJson(writer, `value`.deletedAt)
    writer.name("deviceType")
    this.nullableStringAdapter.toJson(writer, `value`.deviceType)
    writer.name("email")
    this.nullableStringAdapter.toJson(writer, `value`.email)
    writer.name("facebookName")
    this.nullableStringAdapter.toJson(writer, `value`.facebookName)
    writer.name("facebookToken")
    this.nullableStringAdapter.toJson(writer, `value`.facebookToken)
    writer.name("fullName")
    this.nullableStringAdapter.toJson(writer, `value`.fullName)
    writer.name("googleName")
    this.nullableStringAdapter.toJson(writer, `value`.googleName)
    writer.name("googleToken")
    this.nullableStringAdapter.toJson(writer, `value`.googleToken)
    writer.name("id")
    this.nullableIntAdapter.toJson(writer, `value`.id)
    writer.name("ipAddress")
    this.nullableStringAdapter.toJson(writer, `value`.ipAddress)
    writer.name("loyaltyPoint")
    this.nullableIntAdapter.toJson(writer, `value`.loyaltyPoint)
    writer.name("memberId")
    this.nullableStringAdapter.toJson(writer, `value`.memberId)
    writer.name("membership")
    // Writes the property membershipDto under the key "membership", which mirrors fromJson so that
    // a round trip keeps the nested object.
    this.nullableMembershipDtoAdapter.toJson(writer, `value`.membershipDto)
    writer.name("msisdn")
    this.nullableStringAdapter.toJson(writer, `value`.msisdn)
    writer.name("newAccount")
    this.nullableBooleanAdapter.toJson(writer, `value`.newAccount)
    writer.name("notifAuthToken")
    this.nullableStringAdapter.toJson(writer, `value`.notifAuthToken)
    writer.name("points")
    this.nullableIntAdapter.toJson(writer, `value`.points)
    writer.name("referralCode")
    this.nullableStringAdapter.toJson(writer, `value`.referralCode)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, `value`.status)
    writer.name("token")
    this.nullableStringAdapter.toJson(writer, `value`.token)
    writer.name("updatedAt")
    this.nullableStringAdapter.toJson(writer, `value`.updatedAt)
    writer.name("otpType")
    this.nullableStringAdapter.toJson(writer, `value`.otpType)
    // Closes the object opened above. The keys go out in options order, but fromJson matches by
    // name and does not depend on that order.
    writer.endObject()
  }
}
