/*
 * Converts SmartTagExitImage to and from a JSON object with three keys. fromJson clears one mask
 * bit for each key it reads; if all three were read, it calls the constructor directly. Otherwise
 * it uses the cached default-argument constructor and passes the mask so the missing properties
 * take their declared defaults. toJson always writes all three keys.
 */
package com.selvinor.wuzz_data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

class SmartTagExitImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartTagExitImage>() {
    /**
     * Looked up only when a read lacks a key, then reused. Concurrent reads may each perform the
     * lookup, and the last store is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SmartTagExitImage>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "faceCam",
            "vehicleCam",
            "exitGateName",
        )
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, emptySet(), "faceCam")

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SmartTagExitImage)") }

    /**
     * Consumes a full JSON object. Each recognised key fills its local and clears its bit, and
     * unknown keys are skipped. A key present with JSON null counts as read, so its value is null
     * and not the default.
     */
    override fun fromJson(reader: JsonReader): SmartTagExitImage {
        var faceCam: String? = null
        var vehicleCam: String? = null
        var exitGateName: String? = null
        // Each set bit marks a parameter that was not read and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    faceCam = nullableStringAdapter.fromJson(reader)
                    // The bit values 0x1, 0x2 and 0x4 correspond to the constructor's first,
                    // second and third parameters, in that order.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    vehicleCam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    exitGateName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its three low bits cleared, so all three keys were present. For example,
        // JSON with only "faceCam" leaves the mask at -2, so the reflective path runs with the
        // vehicleCam and exitGateName bits still set.
        if (mask0 == -8) {
            return SmartTagExitImage(
                faceCam = faceCam,
                vehicleCam = vehicleCam,
                exitGateName = exitGateName,
            )
        }
        // Some parameters are missing; use the synthetic constructor that fills in defaults.
        val localConstructor: Constructor<SmartTagExitImage> =
            this.constructorRef
                ?: SmartTagExitImage::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; mask0 tells the constructor which of the
        // three values to replace with defaults.
        return localConstructor.newInstance(faceCam, vehicleCam, exitGateName, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value: SmartTagExitImage?,
    ) {
        // A null value cannot be written by this adapter, so it fails before the writer is
        // touched.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faceCam")
        nullableStringAdapter.toJson(writer, value.faceCam)
        writer.name("vehicleCam")
        nullableStringAdapter.toJson(writer, value.vehicleCam)
        writer.name("exitGateName")
        nullableStringAdapter.toJson(writer, value.exitGateName)
        writer.endObject()
    }
}
