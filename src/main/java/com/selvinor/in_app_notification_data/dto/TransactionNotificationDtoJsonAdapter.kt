/*
 * Converts TransactionNotificationDto to and from JSON with Moshi, matching keys by their position
 * in a fixed name table. fromJson reads each known key into a local and clears that key's bit in
 * mask0. It then builds the object directly when every key was seen, or else through the Kotlin
 * default-argument constructor so that absent keys get the data class defaults. toJson writes all
 * sixteen names in declaration order. Three delegate adapters, for Int?, String? and Any?, are
 * shared by all fields of the same type, and the reflective constructor is looked up once and
 * cached in constructorRef.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

internal class TransactionNotificationDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionNotificationDto>() {
  /**
   * The index in this list is what selectName returns, so its order must match the when branches
   * in fromJson and the mask bits: index 0 clears 0x1 and index 15 clears 0x8000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "actionType", "content",
      "entityInfoType", "entityNotificationType", "entityUuid", "id", "imageUrl",
      "imageUrlLandscape", "notificationType", "notificationUrl", "status", "title",
      "userNotificationId", "createdAt", "additionalData")

  /**
   * Uses the boxed Integer type so that a JSON null decodes to null. The last argument names the
   * field for Moshi's error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionType")

  /**
   * Shared by imageUrl, imageUrlLandscape, notificationType and additionalData. Moshi's Object
   * adapter yields maps, lists, strings, doubles, booleans or null depending on the JSON value.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "imageUrl")

  @Volatile
  private var constructorRef: Constructor<TransactionNotificationDto>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(TransactionNotificationDto)"

  public override fun fromJson(reader: JsonReader): TransactionNotificationDto {
    // Starts with all 32 bits set. Each key seen clears its own bit, so a bit still set among the
    // low 16 marks a parameter that takes its Kotlin default.
    var mask0 = -1
    var accountId: Int? = null
    var actionType: String? = null
    var content: String? = null
    var entityInfoType: String? = null
    var entityNotificationType: String? = null
    var entityUuid: String? = null
    var id: Int? = null
    var imageUrl: Any? = null
    var imageUrlLandscape: Any? = null
    var notificationType: Any? = null
    var notificationUrl: String? = null
    var status: String? = null
    var title: String? = null
    var userNotificationId: Int? = null
    var createdAt: String? = null
    var additionalData: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, so its last value wins. An explicit JSON null
      // still clears the bit, so "additionalData": null gives null rather than the Any() default.
      when (reader.selectName(options)) {
        0 -> {
          accountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          actionType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          entityInfoType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          entityNotificationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          entityUuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          imageUrl = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          imageUrlLandscape = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          notificationType = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          notificationUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          userNotificationId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          additionalData = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff0000 is -1 with all 16 low bits cleared, meaning every key appeared. Example: a
    // payload lacking only createdAt leaves bit 0x4000 set, so mask0 is 0xffff4000 and the else
    // branch runs.
    if (mask0 == 0xffff0000.toInt()) {
      // Every property was present, so the primary constructor can be used.
      return TransactionNotificationDto(
        accountId = accountId,
        actionType = actionType,
        content = content,
        entityInfoType = entityInfoType,
        entityNotificationType = entityNotificationType,
        entityUuid = entityUuid,
        id = id,
        imageUrl = imageUrl,
        imageUrlLandscape = imageUrlLandscape,
        notificationType = notificationType,
        notificationUrl = notificationUrl,
        status = status,
        title = title,
        userNotificationId = userNotificationId,
        createdAt = createdAt,
        additionalData = additionalData
      )
    } else {
      // Missing properties fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<TransactionNotificationDto> =
          this.constructorRef ?: TransactionNotificationDto::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaObjectType, Any::class.java, Any::class.java,
              Any::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaObjectType, String::class.java, Any::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it }
      // getDeclaredConstructor above must list the 16 property types in constructor order and
      // boxing, followed by the Int mask and DefaultConstructorMarker, or it throws
      // NoSuchMethodException. Here the mask tells the constructor which arguments to replace with
      // defaults, and the trailing null fills the marker slot.
      return localConstructor.newInstance(
        accountId, actionType, content, entityInfoType, entityNotificationType,
            entityUuid, id, imageUrl, imageUrlLandscape, notificationType,
            notificationUrl, status, title, userNotificationId, createdAt,
            additionalData,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: TransactionNotificationDto?): Unit {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every call writes all sixteen names. Whether null-valued pairs appear in the output is
    // decided by the writer's serializeNulls setting, not by this method.
    writer.beginObject()
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, `value`.accountId)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, `value`.actionType)
    writer.name("content")
    nullableStringAdapter.toJson(writer, `value`.content)
    writer.name("entityInfoType")
    nullableStringAdapter.toJson(writer, `value`.entityInfoType)
    writer.name("entityNotificationType")
    nullableStringAdapter.toJson(writer, `value`.entityNotificationType)
    writer.name("entityUuid")
    nullableStringAdapter.toJson(writer, `value`.entityUuid)
    writer.name("id")
    nullableIntAdapter.toJson(writer, `value`.id)
    writer.name("imageUrl")
    nullableAnyAdapter.toJson(writer, `value`.imageUrl)
    writer.name("imageUrlLandscape")
    nullableAnyAdapter.toJson(writer, `value`.imageUrlLandscape)
    writer.name("notificationType")
    nullableAnyAdapter.toJson(writer, `value`.notificationType)
    writer.name("notificationUrl")
    nullableStringAdapter.toJson(writer, `value`.notificationUrl)
    writer.name("status")
    nullableStringAdapter.toJson(writer, `value`.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, `value`.title)
    writer.name("userNotificationId")
    nullableIntAdapter.toJson(writer, `value`.userNotificationId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, `value`.createdAt)
    writer.name("additionalData")
    nullableAnyAdapter.toJson(writer, `value`.additionalData)
    writer.endObject()
  }
}
