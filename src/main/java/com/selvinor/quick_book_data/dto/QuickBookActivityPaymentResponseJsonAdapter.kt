/*
 * Reads and writes QuickBookActivityPaymentResponse as a flat JSON object of 28 keys, using Moshi.
 * fromJson matches each key against a fixed options list, decodes its value with one of four
 * type-specific delegate adapters into a local variable, and records in a bitmask which defaulted
 * properties were present. When every defaulted property appeared, the primary constructor is
 * called directly; otherwise a Kotlin synthetic defaults constructor is found by reflection,
 * cached in constructorRef, and called with the mask so that absent properties take their declared
 * defaults. toJson writes the same 28 keys in the same order as the options list.
 */
package com.selvinor.quick_book_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to obtain the delegate adapters while the field initializers
 * run; it is not stored afterwards.
 */
internal class QuickBookActivityPaymentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<QuickBookActivityPaymentResponse>() {

  /**
   * The position of each name here is the index that selectName returns in fromJson, so reordering
   * or inserting a name shifts every when-branch and every mask bit after it; for example,
   * "paymentUrl" is index 23 and clears bit 0x00800000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "createdAt",
      "updatedAt",
      "deletedAt",
      "uuid",
      "entityType",
      "entityId",
      "entityUuid",
      "amount",
      "refNumber",
      "paymentStatus",
      "pgRefNumber",
      "paymentMethod",
      "statusMessage",
      "paymentMethodName",
      "couponCode",
      "couponCategory",
      "discountAmount",
      "discountType",
      "appliedDiscountAmount",
      "subAmount",
      "mdrFee",
      "convenienceFee",
      "paymentUrl",
      "undiscountedAmount",
      "totalAmount",
      "platformFee",
      "actualPlatformFee",
  )

  /**
   * Decodes the four non-null Int properties: id, entityId, appliedDiscountAmount and
   * undiscountedAmount. The trailing "id" names only the first property that uses it, and this one
   * instance serves all four.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * Shared by every String? property, so a JSON null decodes to Kotlin null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdAt")

  /**
   * Uses the boxed Integer type so that nullable Int properties such as amount and totalAmount can
   * hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  /**
   * mdrFee is the only Long property, so this adapter serves that one field.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "mdrFee")

  @Volatile
  private var constructorRef: Constructor<QuickBookActivityPaymentResponse>? = null

  /**
   * The capacity 54 is exactly the length of the two appended pieces, 21 plus 33 characters.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(")
      append("QuickBookActivityPaymentResponse)")
  }

  /**
   * Nothing is constructed until the whole object has been read, so keys may arrive in any order.
   * A repeated key overwrites the earlier value, and an unknown key is skipped.
   */
  override fun fromJson(reader: JsonReader): QuickBookActivityPaymentResponse {
      var id: Int? = null
      var createdAt: String? = null
      var updatedAt: String? = null
      var deletedAt: String? = null
      var uuid: String? = null
      var entityType: String? = null
      var entityId: Int? = null
      var entityUuid: String? = null
      var amount: Int? = null
      var refNumber: String? = null
      var paymentStatus: String? = null
      var pgRefNumber: String? = null
      var paymentMethod: String? = null
      var statusMessage: String? = null
      var paymentMethodName: String? = null
      var couponCode: String? = null
      var couponCategory: String? = null
      var discountAmount: Int? = null
      var discountType: String? = null
      var appliedDiscountAmount: Int? = null
      var subAmount: Int? = null
      var mdrFee: Long? = null
      var convenienceFee: Int? = null
      var paymentUrl: String? = null
      var undiscountedAmount: Int? = null
      var totalAmount: Int? = null
      var platformFee: Int? = null
      var actualPlatformFee: Int? = null
      // Starts with all 32 bits set. Each defaulted property clears its own bit when its key is
      // read, even if the value is JSON null, so an explicit null is passed through rather than
      // replaced by the default. Bits for properties without defaults stay set throughout.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          // selectName returns the index of the matching name in options, or -1 when the key is
          // not among them.
          when (reader.selectName(options)) {
              -1 -> {
                  // Both the name and its value must be consumed so that the reader is positioned
                  // on the next key.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // id is a non-null Int, so a JSON null for it fails here, while an absent id
                  // fails only at construction through missingProperty.
                  id = intAdapter.fromJson(reader)
                  if (id == null) {
                      throw unexpectedNull("id", "id", reader)
                  }
              }
              1 -> {
                  // Index 1 clears bit 1 (0x2); for this and every other defaulted property, the
                  // bit number equals the option index.
                  createdAt = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000002.inv()
              }
              2 -> {
                  updatedAt = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000004.inv()
              }
              3 -> {
                  deletedAt = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00000008.inv()
              }
              4 -> {
                  // uuid has no default, so no mask bit changes; if the key is absent, null is
                  // passed for it.
                  uuid = nullableStringAdapter.fromJson(reader)
              }
              5 -> {
                  entityType = nullableStringAdapter.fromJson(reader)
              }
              6 -> {
                  // Like id, entityId fails on a JSON null here and on a missing key at
                  // construction.
                  entityId = intAdapter.fromJson(reader)
                  if (entityId == null) {
                      throw unexpectedNull("entityId", "entityId", reader)
                  }
              }
              7 -> {
                  entityUuid = nullableStringAdapter.fromJson(reader)
              }
              8 -> {
                  amount = nullableIntAdapter.fromJson(reader)
              }
              9 -> {
                  refNumber = nullableStringAdapter.fromJson(reader)
              }
              10 -> {
                  paymentStatus = nullableStringAdapter.fromJson(reader)
              }
              11 -> {
                  pgRefNumber = nullableStringAdapter.fromJson(reader)
              }
              12 -> {
                  paymentMethod = nullableStringAdapter.fromJson(reader)
              }
              13 -> {
                  statusMessage = nullableStringAdapter.fromJson(reader)
              }
              14 -> {
                  paymentMethodName = nullableStringAdapter.fromJson(reader)
              }
              15 -> {
                  couponCode = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00008000.inv()
              }
              16 -> {
                  couponCategory = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00010000.inv()
              }
              17 -> {
                  discountAmount = nullableIntAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00020000.inv()
              }
              18 -> {
                  discountType = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00040000.inv()
              }
              19 -> {
                  // appliedDiscountAmount is read with the non-null adapter, even though the
                  // discount fields around it are nullable.
                  appliedDiscountAmount = intAdapter.fromJson(reader)
                  if (appliedDiscountAmount == null) {
                      throw unexpectedNull("appliedDiscountAmount", "appliedDiscountAmount",
                              reader)
                  }
              }
              20 -> {
                  subAmount = nullableIntAdapter.fromJson(reader)
              }
              21 -> {
                  // mdrFee is the one Long field and uses its own adapter.
                  mdrFee = nullableLongAdapter.fromJson(reader)
              }
              22 -> {
                  convenienceFee = nullableIntAdapter.fromJson(reader)
              }
              23 -> {
                  paymentUrl = nullableStringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x00800000.inv()
              }
              24 -> {
                  // undiscountedAmount fails on a JSON null, unlike the nullable totalAmount that
                  // follows it.
                  undiscountedAmount = intAdapter.fromJson(reader)
                  if (undiscountedAmount == null) {
                      throw unexpectedNull("undiscountedAmount", "undiscountedAmount", reader)
                  }
              }
              25 -> {
                  totalAmount = nullableIntAdapter.fromJson(reader)
              }
              26 -> {
                  platformFee = nullableIntAdapter.fromJson(reader)
              }
              27 -> {
                  actualPlatformFee = nullableIntAdapter.fromJson(reader)
              }
          }
      }
      // Consumes the closing brace, so the reader is past this object whether construction below
      // succeeds or throws missingProperty.
      reader.endObject()
      // 0xFF787FF1 has every bit set except bits 1, 2, 3, 15, 16, 17, 18 and 23, which belong to
      // the eight defaulted properties, so equality means each of them was present. For example,
      // if only paymentUrl is missing, bit 23 stays set, mask0 becomes 0xFFF87FF1, and the
      // reflective branch runs.
      if (mask0 == 0xFF787FF1.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          @Suppress("UNCHECKED_CAST")
          return QuickBookActivityPaymentResponse(
              id = id ?: throw missingProperty("id", "id", reader),
              createdAt = createdAt,
              updatedAt = updatedAt,
              deletedAt = deletedAt,
              uuid = uuid,
              entityType = entityType,
              entityId = entityId ?: throw missingProperty("entityId", "entityId", reader),
              entityUuid = entityUuid,
              amount = amount,
              refNumber = refNumber,
              paymentStatus = paymentStatus,
              pgRefNumber = pgRefNumber,
              paymentMethod = paymentMethod,
              statusMessage = statusMessage,
              paymentMethodName = paymentMethodName,
              couponCode = couponCode,
              couponCategory = couponCategory,
              discountAmount = discountAmount,
              discountType = discountType,
              appliedDiscountAmount = appliedDiscountAmount ?: throw
                  missingProperty("appliedDiscountAmount", "appliedDiscountAmount", reader),
              subAmount = subAmount,
              mdrFee = mdrFee,
              convenienceFee = convenienceFee,
              paymentUrl = paymentUrl,
              undiscountedAmount = undiscountedAmount ?: throw
                  missingProperty("undiscountedAmount", "undiscountedAmount", reader),
              totalAmount = totalAmount,
              platformFee = platformFee,
              actualPlatformFee = actualPlatformFee
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<QuickBookActivityPaymentResponse> =
              this.constructorRef ?:
              QuickBookActivityPaymentResponse::class.java.getDeclaredConstructor(
              Integer.TYPE,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Integer.TYPE,
              String::class.java,
              Integer::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Integer::class.java,
              String::class.java,
              Integer.TYPE,
              Integer::class.java,
              Long::class.javaObjectType,
              Integer::class.java,
              String::class.java,
              Integer.TYPE,
              Integer::class.java,
              Integer::class.java,
              Integer::class.java,
              Integer.TYPE,
              DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
          // The looked-up signature is the 28 property types, with primitive int for non-null Int
          // and boxed types for nullable ones, followed by one int mask and the marker; a single
          // mask suffices because there are fewer than 32 parameters. Set bits in mask0 tell the
          // synthetic constructor which parameters to replace with their defaults, and the
          // trailing null fills the marker slot.
          return localConstructor.newInstance(
              id ?: throw missingProperty("id", "id", reader),
              createdAt,
              updatedAt,
              deletedAt,
              uuid,
              entityType,
              entityId ?: throw missingProperty("entityId", "entityId", reader),
              entityUuid,
              amount,
              refNumber,
              paymentStatus,
              pgRefNumber,
              paymentMethod,
              statusMessage,
              paymentMethodName,
              couponCode,
              couponCategory,
              discountAmount,
              discountType,
              appliedDiscountAmount ?: throw
                  missingProperty("appliedDiscountAmount", "appliedDiscountAmount", reader),
              subAmount,
              mdrFee,
              convenienceFee,
              paymentUrl,
              undiscountedAmount ?: throw
                  missingProperty("undiscountedAmount", "undiscountedAmount", reader),
              totalAmount,
              platformFee,
              actualPlatformFee,
              mask0,
              null
          )
      }
  }

  /**
   * A null value is refused with NullPointerException; JSON null for the whole object is written
   * only when this adapter is wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: QuickBookActivityPaymentResponse?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every property is written, including nulls, in the same order as options. Null values
      // reach writer.nullValue through the nullable adapters, so whether their keys appear depends
      // on the writer's serializeNulls setting.
      writer.beginObject()
      writer.name("id")
      // id and the other non-null Int properties always produce a number, since their values
      // cannot be null.
      intAdapter.toJson(writer, value_.id)
      writer.name("createdAt")
      nullableStringAdapter.toJson(writer, value_.createdAt)
      writer.name("updatedAt")
      nullableStringAdapter.toJson(writer, value_.updatedAt)
      writer.name("deletedAt")
      nullableStringAdapter.toJson(writer, value_.deletedAt)
      writer.name("uuid")
      nullableStringAdapter.toJson(writer, value_.uuid)
      writer.name("entityType")
      nullableStringAdapter.toJson(writer, value_.entityType)
      writer.name("entityId")
      intAdapter.toJson(writer, value_.entityId)
      writer.name("entityUuid")
      nullableStringAdapter.toJson(writer, value_.entityUuid)
      writer.name("amount")
      nullableIntAdapter.toJson(writer, value_.amount)
      writer.name("refNumber")
      nullableStringAdapter.toJson(writer, value_.refNumber)
      writer.name("paymentStatus")
      nullableStringAdapter.toJson(writer, value_.paymentStatus)
      writer.name("pgRefNumber")
      nullableStringAdapter.toJson(writer, value_.pgRefNumber)
      writer.name("paymentMethod")
      nullableStringAdapter.toJson(writer, value_.paymentMethod)
      writer.name("statusMessage")
      nullableStringAdapter.toJson(writer, value_.statusMessage)
      writer.name("paymentMethodName")
      nullableStringAdapter.toJson(writer, value_.paymentMethodName)
      writer.name("couponCode")
      nullableStringAdapter.toJson(writer, value_.couponCode)
      writer.name("couponCategory")
      nullableStringAdapter.toJson(writer, value_.couponCategory)
      writer.name("discountAmount")
      nullableIntAdapter.toJson(writer, value_.discountAmount)
      writer.name("discountType")
      nullableStringAdapter.toJson(writer, value_.discountType)
      writer.name("appliedDiscountAmount")
      intAdapter.toJson(writer, value_.appliedDiscountAmount)
      writer.name("subAmount")
      nullableIntAdapter.toJson(writer, value_.subAmount)
      writer.name("mdrFee")
      nullableLongAdapter.toJson(writer, value_.mdrFee)
      writer.name("convenienceFee")
      nullableIntAdapter.toJson(writer, value_.convenienceFee)
      writer.name("paymentUrl")
      nullableStringAdapter.toJson(writer, value_.paymentUrl)
      writer.name("undiscountedAmount")
      intAdapter.toJson(writer, value_.undiscountedAmount)
      writer.name("totalAmount")
      nullableIntAdapter.toJson(writer, value_.totalAmount)
      writer.name("platformFee")
      nullableIntAdapter.toJson(writer, value_.platformFee)
      writer.name("actualPlatformFee")
      nullableIntAdapter.toJson(writer, value_.actualPlatformFee)
      writer.endObject()
  }
}
