/*
 * Round-trips a SerializedMapBuilder through Java object streams; the suppressions let the test
 * construct the Kotlin standard library's internal MapBuilder.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.serialization

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlin.collections.builders.MapBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

class SerializedMapBuilderTest {

    @Test
    fun aWrittenMapIsReadBackWithItsEntries() {
        val map = MapBuilder<Any?, Any?>().apply { put("zone", "A1"); put("hours", 2) }
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(SerializedMapBuilder(map)) } }

        val read = ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).use { it.readObject() }

        // mapOf(...).equals(read) holds only if read is a Map with equal entries, so the Int 2
        // must come back as an Int.
        assertEquals(mapOf("zone" to "A1", "hours" to 2), read)
    }
}
