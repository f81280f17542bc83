/*
 * Reads and writes UploadImageResponse through Moshi without reflection over its properties.
 * fromJson matches keys by index against options and records which fields it saw in a bit mask.
 * When all ten fields appear, it calls the normal constructor. Otherwise it calls the defaults
 * constructor, found once by reflection and then cached. toJson writes the same ten keys in the
 * same order.
 */
package com.selvinor.upload_image_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UploadImageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadImageResponse>() {

    /**
     * The index of each name here is the branch number in fromJson's when and the bit it clears,
     * so the order must stay in step with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt", "deletedAt", "originalName", "extention", "size", "type", "uuid", "url")

    /**
     * The one Int adapter serves both id and size. The "id" argument is only the field name used
     * in Moshi's error messages, as is "createdAt" for the String adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    @Volatile
    private var constructorRef: Constructor<UploadImageResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UploadImageResponse)"

    override fun fromJson(reader: JsonReader): UploadImageResponse {
        // All bits start set, and reading option i clears bit i. A set bit later means the field
        // was absent and should take its default.
        var localMask = -1
        reader.beginObject()
        var id: Int? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var deletedAt: String? = null
        var originalName: String? = null
        var extention: String? = null
        var size: Int? = null
        var type: String? = null
        var uuid: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit. The field is then passed as
                    // null, which here matches the default.
                    id = nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    deletedAt = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                4 -> {
                    originalName = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 16.inv()
                }
                5 -> {
                    extention = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 32.inv()
                }
                6 -> {
                    size = nullableIntAdapter.fromJson(reader)
                    localMask = localMask and 64.inv()
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 128.inv()
                }
                8 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 256.inv()
                }
                9 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 512.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with bits 0–9 cleared (-1 & ~1023), which happens only when all ten keys
        // were seen.
        if (localMask == -1024) {
            return UploadImageResponse(
                id = id,
                createdAt = createdAt,
                updatedAt = updatedAt,
                deletedAt = deletedAt,
                originalName = originalName,
                extention = extention,
                size = size,
                type = type,
                uuid = uuid,
                url = url
            )
        } else {
            // Partial input goes through the defaults constructor, which takes the ten values, the
            // mask and a marker. For example, JSON with only "id" and "url" leaves mask -1 & ~1 &
            // ~512 = -514, so bits 1–8 ask for the defaults of the other eight fields.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = UploadImageResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                )!!
                constructorRef = localConstructor!!
            }
            return localConstructor!!.newInstance(id, createdAt, updatedAt, deletedAt, originalName, extention, size, type, uuid, url, localMask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        uploadImageResponse: UploadImageResponse?
    ) {
        if (uploadImageResponse == null) {
            // A null top-level value is refused here. Callers that need null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is named before its value. Whether a null field is written as JSON null or
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, uploadImageResponse.id)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, uploadImageResponse.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, uploadImageResponse.updatedAt)
        writer.name("deletedAt")
        nullableStringAdapter.toJson(writer, uploadImageResponse.deletedAt)
        writer.name("originalName")
        nullableStringAdapter.toJson(writer, uploadImageResponse.originalName)
        writer.name("extention")
        nullableStringAdapter.toJson(writer, uploadImageResponse.extention)
        writer.name("size")
        nullableIntAdapter.toJson(writer, uploadImageResponse.size)
        writer.name("type")
        nullableStringAdapter.toJson(writer, uploadImageResponse.type)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, uploadImageResponse.uuid)
        writer.name("url")
        nullableStringAdapter.toJson(writer, uploadImageResponse.url)
        writer.endObject()
    }
}
