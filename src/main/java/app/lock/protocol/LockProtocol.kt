package app.lock.protocol

import Af.H_2
import H5.t3_2
import O2.X_2
import android.app.Activity
import android.os.Handler
import app.compose.MultiActionReceiver
import app.permission.CloseLockLambda
import app.permission.OpenLockLambda
import callback.ActivityHolder
import cg.q_2
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import config.ViewConfig
import eg.s_2
import eg.x_2
import errors.ProtocolException
import gg.m_2
import java.util.Locale
import util.ListAccess

/**
 * The fields are shared by several modes and their meaning depends on [mode]:
 * 0 keeps an activity, its broadcast receiver and a handler, 1 talks to the lock,
 * 2 keeps the entries of a parse.
 */
class LockProtocol {
    @JvmField
    val mode: Int

    @JvmField
    var primaryFlag: Boolean = false

    @JvmField
    var secondaryFlag: Boolean = false

    @JvmField
    var listener: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var attachment: Any? = null

    @JvmField
    var payload: Any? = null

    constructor() {
        mode = 1
    }

    /**
     * The receiver is only created here and primaryFlag stays false, so release() unregisters it
     * only after something else has set the flag.
     */
    constructor(activity: Activity, viewConfig: ViewConfig) {
        mode = 0
        primaryFlag = false
        host = activity
        listener = viewConfig
        attachment = MultiActionReceiver(this, 3)
        payload = Handler()
    }

    constructor(formatter: eg.b_2) {
        mode = 2
        primaryFlag = true
        secondaryFlag = true
        val entries = ArrayList<s_2>()
        listener = entries
        host = formatter.b
        attachment = formatter.c
        payload = formatter.e
        entries.add(s_2(this))
    }

    /**
     * The flags set to true above are overwritten by the copied instance's flags. Only the entry
     * list is fresh.
     */
    constructor(other: LockProtocol) {
        mode = 2
        primaryFlag = true
        secondaryFlag = true
        val entries = ArrayList<s_2>()
        listener = entries
        host = other.host as Locale?
        attachment = other.attachment as x_2?
        payload = other.payload as dg.f_2?
        primaryFlag = other.primaryFlag
        secondaryFlag = other.secondaryFlag
        entries.add(s_2(this))
    }

    /**
     * Layout: 8 fixed header bytes, the command byte at index 8, the payload string read as hex
     * pairs, then 3 fixed trailing bytes. With payload "0A1B" the packet is 8 + 1 + 2 + 3 = 14
     * bytes. A null payload gives 12 bytes. A non-hex character throws NumberFormatException.
     */
    fun buildPacket(command: Byte): ByteArray {
        val header = byteArrayOf(0x44, 0x44, 0x54, 0x43, 0x14, 0xFF.toByte(), 0x14, 0x01)
        val uuid = payload as String?
        val uuidBytes = uuid?.chunked(2)?.map { it.toInt(16).toByte() }?.toByteArray() ?: ByteArray(0)
        val body = byteArrayOf(0x45, 0xB8.toByte(), 0x0A)

        // copyOf pads one zero byte, which is replaced by the command so it follows the header
        // directly.
        val packet = header.copyOf(header.size + 1).apply {
            this[lastIndex] = command
        } + uuidBytes + body

        return packet
    }

    /**
     * Expects the mode-0 fields: a Handler in payload and an Activity in host. Clearing
     * primaryFlag makes a second call skip unregistering.
     */
    fun release() {
        (payload as Handler).removeCallbacksAndMessages(null)
        if (primaryFlag) {
            (host as Activity).unregisterReceiver(attachment as MultiActionReceiver?)
            primaryFlag = false
        }
    }

    /**
     * primaryFlag makes the match case-sensitive. Otherwise both upper- and lower-case forms are
     * compared, because some characters match in only one of them.
     */
    fun charsMatch(a: Char, b: Char): Boolean {
        if (primaryFlag) return a == b
        return a == b || a.uppercaseChar() == b.uppercaseChar() ||
                a.lowercaseChar() == b.lowercaseChar()
    }

    fun currentEntry(): s_2 = ListAccess.element(1, listener as ArrayList<*>?) as s_2

    fun getFieldValue(field: gg.a_2): Long? = currentEntry().S.get(field) as Long?

    fun setZone(zone: q_2?) {
        t3_2.f(zone, "zone")
        currentEntry().R = zone
    }

    /**
     * The new value is stored even on conflict. A conflict returns the bitwise complement of
     * errorCode, so errorCode 5 gives -6.
     */
    fun setFieldValue(field: m_2?, value: Long, errorCode: Int, validCode: Int): Int {
        t3_2.f(field, "field")
        val conflict = currentEntry().S.put(field, value) as Long?
        return if (conflict == null || conflict == value) {validCode} else {errorCode.inv()}
    }

    fun regionMatches(
        sequence: CharSequence,
        thisOffset: Int,
        other: CharSequence,
        otherOffset: Int,
        length: Int
    ): Boolean {
        // A range running past either sequence returns false instead of throwing.
        if (thisOffset + length > sequence.length || otherOffset + length > other.length) return false
        return (0 until length).all { i ->
            charsMatch(sequence[thisOffset + i], other[otherOffset + i])
        }
    }

    override fun toString(): String {
        return when (mode) {
            2 -> currentEntry().toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            val builder = StringBuilder()
            for (b in bytes) {
                // Masking maps the signed byte to 0..255, so -1 gives "ff". Single digits get a
                // leading zero, so 0x0A becomes "0A".
                val hex = Integer.toHexString(b.toInt() and 0xff)
                if (hex.length == 1) {
                    builder.append("0")
                }
                builder.append(hex)
            }
            // Locale.ROOT keeps the result independent of the device locale, matching the
            // upper-case constants compared against.
            return builder.toString().uppercase(Locale.ROOT)
        }

        @JvmStatic
        fun handleResponse(protocol: LockProtocol, response: ByteArray) {
            protocol.secondaryFlag = false
            try {
                // Without primaryFlag the whole response must equal one of two fixed frames: the
                // first closes the lock, the second opens it. Anything else is ignored.
                if (!protocol.primaryFlag) {
                    when (toHex(response)) {
                        "011060070001AE08" -> {
                            val holder = protocol.listener as ActivityHolder?
                            if (holder != null) {
                                val viewModel = (holder.activity as QuickBookParkingLockActivity).viewModel
                                H_2.m(X_2.h(viewModel), null, 0, CloseLockLambda(viewModel, null), 3)
                            }
                        }
                        "0110600800019E0B" -> {
                            val holder = protocol.listener as ActivityHolder?
                            if (holder != null) {
                                val viewModel = (holder.activity as QuickBookParkingLockActivity).viewModel
                                H_2.m(X_2.h(viewModel), null, 0, OpenLockLambda(viewModel, null), 3)
                            }
                        }
                    }
                    return
                }

                // Payload without the 6 leading and the 4 trailing bytes
                val bytes = response.sliceArray(6 until response.size - 4)
                val isResponse = bytes.getOrNull(4)?.let { it == 0x03.toByte() } ?: false
                val isTrafficHaltedWarning = bytes.getOrNull(2)?.let { it == 0x02.toByte() } ?: false
                // Both checks read byte 2, so at most one of close or open runs.
                val isOpen = bytes.getOrNull(2)?.let { it == 0x01.toByte() } ?: false

                if (!isResponse) return
                val holder = protocol.listener as ActivityHolder? ?: return
                val activity = holder.activity as QuickBookParkingLockActivity
                if (isTrafficHaltedWarning) {
                    val viewModel = activity.viewModel
                    H_2.m(X_2.h(viewModel), null, 0, CloseLockLambda(viewModel, null), 3)
                }
                if (isOpen) {
                    val viewModel = activity.viewModel
                    H_2.m(X_2.h(viewModel), null, 0, OpenLockLambda(viewModel, null), 3)
                }
            } catch (e: ProtocolException) {
                e.printStackTrace()
                val holder = protocol.listener as ActivityHolder?
                if (holder != null) {
                    (holder.activity as QuickBookParkingLockActivity).showNoPermissionState()
                }
            }
        }
    }
}
