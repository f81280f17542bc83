/*
 * Converts an InboxNotificationDto to and from a JSON object with sixteen nullable properties,
 * using Moshi's Int, String and Any adapters for the values. fromJson matches each name against
 * options, keeps each value in a local, and records in a bitmask which names it saw. When every
 * name was seen it calls the constructor directly; otherwise it calls the reflective
 * default-argument constructor, cached in constructorRef, so absent properties take their declared
 * defaults. toJson writes all sixteen names in the same order as options.
 */
package com.selvinor.in_app_notification_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InboxNotificationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InboxNotificationDto>() {
  /**
   * The index of each name here is both its branch number in fromJson's when and the bit it clears
   * in mask, so adding or reordering names means changing all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accountId",
      "actionType",
      "entityInfoType",
      "entityNotificationType",
      "notificationType",
      "content",
      "entityUuid",
      "id",
      "imageUrl",
      "imageUrlLandscape",
      "notificationUrl",
      "status",
      "title",
      "userNotificationId",
      "createdAt",
      "additionalData"
  )

  /**
   * Shared by accountId, id and userNotificationId.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "actionType")

  /**
   * Reads whatever JSON value appears into Moshi's standard Java types, so a number arrives as a
   * Double and an object as a Map; used for notificationType, imageUrl, imageUrlLandscape and
   * additionalData.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java, emptySet(),
      "notificationType")

  @Volatile
  private var constructorRef: Constructor<InboxNotificationDto>? = null

  override fun fromJson(reader: JsonReader): InboxNotificationDto? {
    // Starts with all 32 bits set; the name at options index n clears bit n, so a cleared bit
    // means the name was present in the JSON, even when its value was null.
    var mask: Int = -1
    var accountId: Int? = null
    var actionType: String? = null
    var entityInfoType: String? = null
    var entityNotificationType: String? = null
    var notificationType: Any? = null
    var content: String? = null
    var entityUuid: String? = null
    var id: Int? = null
    var imageUrl: Any? = null
    var imageUrlLandscape: Any? = null
    var notificationUrl: String? = null
    var status: String? = null
    var title: String? = null
    var userNotificationId: Int? = null
    var createdAt: String? = null
    var additionalData: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        // A repeated name overwrites the earlier value, and its bit is already clear, so the mask
        // is unchanged.
        0 -> {
          accountId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          actionType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          entityInfoType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          entityNotificationType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          notificationType = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          entityUuid = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          imageUrl = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          imageUrlLandscape = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          notificationUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          userNotificationId = nullableIntAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          createdAt = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          additionalData = nullableAnyAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
      }
    }
    reader.endObject()
    // Only bits 0 to 15 are ever cleared, so mask equals 0xffff0000 exactly when all sixteen names
    // were read and no default is needed. For example, input with only "id" leaves mask 0xffffff7f
    // and takes the else branch.
    if (mask == 0xffff0000.toInt()) {
      return InboxNotificationDto(
          accountId,
          actionType,
          entityInfoType,
          entityNotificationType,
          notificationType,
          content,
          entityUuid,
          id,
          imageUrl,
          imageUrlLandscape,
          notificationUrl,
          status,
          title,
          userNotificationId,
          createdAt,
          additionalData
      )
    } else {
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // Looks up Kotlin's synthetic default-argument constructor: the sixteen property types,
        // then the int bitmask and the DefaultConstructorMarker parameter.
        localConstructorRef = InboxNotificationDto::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Any::class.java,
            String::class.java, String::class.java, Int::class.javaObjectType, Any::class.java, Any::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
            Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // Any of bits 0 to 15 still set tells the constructor to use that parameter's default
      // instead of the null passed for it; the final null fills the marker parameter. With mask
      // 0xffffff7f, only id comes from the input.
      return localConstructorRef.newInstance(
          accountId,
          actionType,
          entityInfoType,
          entityNotificationType,
          notificationType,
          content,
          entityUuid,
          id,
          imageUrl,
          imageUrlLandscape,
          notificationUrl,
          status,
          title,
          userNotificationId,
          createdAt,
          additionalData,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: InboxNotificationDto?) {
    // A null DTO is rejected here; wrap the adapter with nullSafe() to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; the writer's serializeNulls setting
    // decides whether such entries stay in the output.
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value.accountId)
    writer.name("actionType")
    nullableStringAdapter.toJson(writer, value.actionType)
    writer.name("entityInfoType")
    nullableStringAdapter.toJson(writer, value.entityInfoType)
    writer.name("entityNotificationType")
    nullableStringAdapter.toJson(writer, value.entityNotificationType)
    writer.name("notificationType")
    nullableAnyAdapter.toJson(writer, value.notificationType)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("entityUuid")
    nullableStringAdapter.toJson(writer, value.entityUuid)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("imageUrl")
    nullableAnyAdapter.toJson(writer, value.imageUrl)
    writer.name("imageUrlLandscape")
    nullableAnyAdapter.toJson(writer, value.imageUrlLandscape)
    writer.name("notificationUrl")
    nullableStringAdapter.toJson(writer, value.notificationUrl)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("userNotificationId")
    nullableIntAdapter.toJson(writer, value.userNotificationId)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.name("additionalData")
    nullableAnyAdapter.toJson(writer, value.additionalData)
    writer.endObject()
  }

  /**
   * Capacity 42 is the exact result length: 21 for the prefix, 20 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InboxNotificationDto")
        append(')')
      }
}
