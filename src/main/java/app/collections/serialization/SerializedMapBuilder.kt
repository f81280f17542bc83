/*
 * Carries a MapBuilder through Java serialization. writeExternal writes a zero flags byte, then
 * the entry count, then each key and its value in turn, and readExternal reads that same layout
 * back. readResolve then returns the built map, so the reader gets the map itself rather than this
 * wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections.serialization

import java.io.Externalizable
import java.io.InvalidObjectException
import java.io.ObjectInput
import java.io.ObjectOutput
import kotlin.collections.builders.MapBuilder

internal class SerializedMapBuilder(var builder: MapBuilder<Any?, Any?>) : Externalizable {

    /** Deserialization builds the wrapper with this constructor, then [readExternal] fills [builder]. */
    constructor() : this(MapBuilder())

    private fun readResolve(): Any = builder

    override fun readExternal(input: ObjectInput) {
        val flags = input.readByte().toInt()
        if (flags != 0) {
            throw InvalidObjectException("Unsupported flags value: $flags")
        }
        val size = input.readInt()
        if (size < 0) {
            throw InvalidObjectException("Illegal size value: $size.")
        }

        val newBuilder = MapBuilder<Any?, Any?>(size)

        // Each key is read just before its value, matching the order writeExternal uses. A
        // repeated key keeps the later value, and bad flags or a negative count stop the read
        // before any entry.
        repeat(size) {
            val k = input.readObject()
            val v = input.readObject()
            newBuilder[k] = v
        }
        builder = newBuilder.build() as MapBuilder<Any?, Any?>
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeByte(0)
        output.writeInt(builder.size)

        for ((entryKey, value) in (builder as MutableMap<Any?, Any?>)) {
            output.writeObject(entryKey)
            output.writeObject(value)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
