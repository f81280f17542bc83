/*
 * Reads and writes ActivityDto as a flat JSON object of fourteen keys through Moshi's streaming
 * API. fromJson walks the object once, storing each recognised value in a local and clearing that
 * key's bit in an int mask. After endObject, the mask decides the constructor: the plain one when
 * every key was seen, or the Kotlin defaults constructor when some were missing. That constructor
 * is found by reflection and cached in constructorRef. toJson writes every property in one fixed
 * order, and nested ToggleAction values go through their own Moshi adapter.
 */
package com.selvinor.activity_data.dto

import app.dispatch.CameraStateUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ActivityDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActivityDto>() {
    /**
     * Order matters: selectName returns the position of the matched key here, and each position k
     * matches a when branch below and the mask bit 1 shl k, so adding a key means updating all
     * three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "actionType", "buttonLabel", "checkinTime", "checkoutTime", "entityType",
        "identifier", "locationName", "leftContent", "rightContent", "status", "title",
        "toggleAction", "updatedAt", "createdFrom"
    )

    /**
     * One String adapter, requested once, serves all thirteen String properties, not just
     * actionType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionType")

    private val nullableToggleActionAdapter: JsonAdapter<ToggleAction?> =
        moshi.adapter(ToggleAction::class.java, emptySet(), "toggleAction")

    override fun toString(): String = CameraStateUtil.concatWithPadding(
        "GeneratedJsonAdapter(ActivityDto)", 33, "toString(...)"
    )

    override fun fromJson(reader: JsonReader): ActivityDto {
        reader.beginObject()

        var actionType: String? = null
        var buttonLabel: String? = null
        var checkinTime: String? = null
        var checkoutTime: String? = null
        var entityType: String? = null
        var identifier: String? = null
        var locationName: String? = null
        var leftContent: String? = null
        var rightContent: String? = null
        var status: String? = null
        var title: String? = null
        var toggleAction: ToggleAction? = null
        var updatedAt: String? = null
        var createdFrom: String? = null
        // A cleared bit marks a field present in the JSON
        var mask = -1

        // Keys may arrive in any order. A repeated key overwrites the earlier value, and a JSON
        // null still clears its bit, so that key counts as present with a null value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actionType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    buttonLabel = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    checkinTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    checkoutTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    entityType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    locationName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    leftContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    rightContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                11 -> {
                    toggleAction = nullableToggleActionAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                12 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4096.inv()
                }

                13 -> {
                    createdFrom = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8192.inv()
                }
            }
        }

        // After the loop, -16384 is -1 with its low fourteen bits cleared, meaning every key was
        // seen. For example, if only actionType and title arrived, the mask is -1 and ~1 and ~1024
        // = -1026, so the defaults path below runs.
        reader.endObject()

        // All fields present: no defaults needed
        if (mask == -16384) {
            return ActivityDto(
                actionType, buttonLabel, checkinTime, checkoutTime, entityType,
                identifier, locationName, leftContent, rightContent, status,
                title, toggleAction, updatedAt, createdFrom
            )
        }

        // Otherwise use the synthetic defaults constructor with the mask
        val constructorRef: Constructor<ActivityDto> = this.constructorRef
            ?: ActivityDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ToggleAction::class.java,
                String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // In Kotlin's synthetic defaults constructor, a set mask bit means the parameter takes its
        // default, so keys that were absent get null. The final null fills the
        // DefaultConstructorMarker slot. The lookup above stores its result in constructorRef, so
        // reflection runs only for the first partial object.
        return constructorRef.newInstance(
            actionType, buttonLabel, checkinTime, checkoutTime, entityType,
            identifier, locationName, leftContent, rightContent, status,
            title, toggleAction, updatedAt, createdFrom, mask, null
        )
    }

    /**
     * Every one of the fourteen names is written, nulls included, in the options order. Whether a
     * null pair reaches the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, dto: ActivityDto?) {
        // Rejects a null DTO itself; null properties are fine because both delegate adapters are
        // nullable.
        dto ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("actionType")
        nullableStringAdapter.toJson(writer, dto.actionType)

        writer.name("buttonLabel")
        nullableStringAdapter.toJson(writer, dto.buttonLabel)

        writer.name("checkinTime")
        nullableStringAdapter.toJson(writer, dto.checkinTime)

        writer.name("checkoutTime")
        nullableStringAdapter.toJson(writer, dto.checkoutTime)

        writer.name("entityType")
        nullableStringAdapter.toJson(writer, dto.entityType)

        writer.name("identifier")
        nullableStringAdapter.toJson(writer, dto.identifier)

        writer.name("locationName")
        nullableStringAdapter.toJson(writer, dto.locationName)

        writer.name("leftContent")
        nullableStringAdapter.toJson(writer, dto.leftContent)

        writer.name("rightContent")
        nullableStringAdapter.toJson(writer, dto.rightContent)

        writer.name("status")
        nullableStringAdapter.toJson(writer, dto.status)

        writer.name("title")
        nullableStringAdapter.toJson(writer, dto.title)

        writer.name("toggleAction")
        // toggleAction is the only property not written through the String adapter.
        nullableToggleActionAdapter.toJson(writer, dto.toggleAction)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, dto.updatedAt)

        writer.name("createdFrom")
        nullableStringAdapter.toJson(writer, dto.createdFrom)

        writer.endObject()
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by the others. Two threads
     * racing may both look it up, which only repeats equivalent work.
     */
    @Volatile
    private var constructorRef: Constructor<ActivityDto>? = null
}
