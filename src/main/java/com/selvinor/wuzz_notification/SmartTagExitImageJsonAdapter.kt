/*
 * Reads and writes SmartTagExitImage as a JSON object for Moshi, using one nullable-string adapter
 * for the three known keys and skipping any others. fromJson records in a bit mask which keys it
 * saw. If all three appeared, it calls the plain constructor. Otherwise it calls the Kotlin
 * defaults constructor, found by reflection once and cached, so missing keys take the data class
 * defaults. toJson writes all three keys, nulls included.
 */
package com.selvinor.wuzz_notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class SmartTagExitImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartTagExitImage>() {
    /**
     * Indexes 0–2 here match the when branches in fromJson, so the key order must not change
     * without changing those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("faceCam", "vehicleCam", "exitGateName")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "faceCam")

    @Volatile
    private var constructorRef: Constructor<SmartTagExitImage>? = null

    override fun fromJson(reader: JsonReader): SmartTagExitImage? {
        var faceCam: String? = null
        var vehicleCam: String? = null
        var exitGateName: String? = null
        // Bit i stays set while key i is unseen; seeing all three clears bits 0, 1 and 2, turning
        // -1 into -8.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    faceCam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    vehicleCam = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    exitGateName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // All three properties were present: no defaults needed
        if (mask0 == -8) {
            return SmartTagExitImage(
                faceCam = faceCam,
                vehicleCam = vehicleCam,
                exitGateName = exitGateName,
            )
        } else {
            // Concurrent calls may each look up the constructor; @Volatile makes the stored
            // reference visible to other threads.
            val localConstructor: Constructor<SmartTagExitImage> = this.constructorRef ?:
                SmartTagExitImage::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Each still-set bit makes that parameter take its default, and the trailing null
            // fills the marker slot. For example, seeing only faceCam gives mask -2, so vehicleCam
            // and exitGateName are defaulted.
            return localConstructor.newInstance(faceCam, vehicleCam, exitGateName, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        `value`: SmartTagExitImage?,
    ) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("faceCam")
        nullableStringAdapter.toJson(writer, `value`.faceCam)
        writer.name("vehicleCam")
        nullableStringAdapter.toJson(writer, `value`.vehicleCam)
        writer.name("exitGateName")
        nullableStringAdapter.toJson(writer, `value`.exitGateName)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(SmartTagExitImage)") }
}
