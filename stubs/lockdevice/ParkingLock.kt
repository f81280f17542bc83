package lockdevice

/**
 * STAND-IN for one parking lock device (see [ParkingLocks]). It speaks Modbus RTU over its Bluetooth serial
 * characteristic: a write of 1 to holding register 0x6008 (function 0x10) opens it, to 0x6007 closes it; it answers
 * with the echo of address, function, register and count under a CRC-16, and ignores a frame that fails its CRC or
 * asks anything else.
 */
class ParkingLock(val deviceId: String) {

    /** Whether the lock's arm is down (the slot can be entered). */
    @Volatile
    var isOpen = false
        private set

    /** Every frame written to the lock, in order. */
    val received = ArrayList<ByteArray>()

    /** Takes one frame; returns the lock's reply frame, or null when the lock ignores it. */
    @Synchronized
    fun write(frame: ByteArray): ByteArray? {
        received.add(frame)
        if (frame.size < 11 || !crcMatches(frame)) return null
        val function = frame[1].toInt() and 0xff
        val register = ((frame[2].toInt() and 0xff) shl 8) or (frame[3].toInt() and 0xff)
        val count = ((frame[4].toInt() and 0xff) shl 8) or (frame[5].toInt() and 0xff)
        val value = ((frame[7].toInt() and 0xff) shl 8) or (frame[8].toInt() and 0xff)
        if (function != 0x10 || count != 1 || value != 1) return null
        when (register) {
            OPEN_REGISTER -> isOpen = true
            CLOSE_REGISTER -> isOpen = false
            else -> return null
        }
        return withCrc(frame.copyOfRange(0, 6))
    }

    private fun crcMatches(frame: ByteArray): Boolean {
        val body = frame.copyOfRange(0, frame.size - 2)
        return withCrc(body).contentEquals(frame)
    }

    companion object {
        const val OPEN_REGISTER = 0x6008
        const val CLOSE_REGISTER = 0x6007

        /** [body] followed by its Modbus CRC-16 (polynomial 0xA001, low byte first). */
        fun withCrc(body: ByteArray): ByteArray {
            var crc = 0xFFFF
            for (b in body) {
                crc = crc xor (b.toInt() and 0xff)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
            }
            return body + byteArrayOf((crc and 0xff).toByte(), (crc ushr 8).toByte())
        }
    }
}
