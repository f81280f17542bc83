package app.lock.protocol

import androidx.lifecycle.viewModelScope
import app.bluetooth.BleConnector
import app.bluetooth.BleGatt
import kotlinx.coroutines.launch
import lockflow.OpenLockTask
import callback.ActivityHolder
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity
import java.net.ProtocolException
import java.util.Locale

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

    // Mode 1's Bluetooth side (app/ble) names its fields so: the screen it reports to is the listener; a lock on the
    // UART service (caseSensitive) speaks the packets that primaryFlag makes handleResponse parse; a session runs
    // until the lock answers (secondaryFlag).
    var holder: Any? get() = listener; set(value) { listener = value }
    var caseSensitive: Boolean get() = primaryFlag; set(value) { primaryFlag = value }
    var ongoingSession: Boolean get() = secondaryFlag; set(value) { secondaryFlag = value }

    /** The BLE central that reaches the lock, and the lock once connected. */
    @JvmField
    var context: BleConnector? = null

    @JvmField
    var receiver: BleGatt? = null

    /** Whether the lock's connection is up (cleared when it drops). */
    @JvmField
    var active: Boolean = false

    /** A notification of the lock: its answer. */
    fun handleNotification(value: ByteArray) = handleResponse(this, value)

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
                                viewModel.viewModelScope.launch { viewModel.lockClosedEvent.value = Unit }
                            }
                        }
                        "0110600800019E0B" -> {
                            val holder = protocol.listener as ActivityHolder?
                            if (holder != null) {
                                val viewModel = (holder.activity as QuickBookParkingLockActivity).viewModel
                                viewModel.viewModelScope.launch { OpenLockTask(viewModel).run() }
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
                    viewModel.viewModelScope.launch { viewModel.lockClosedEvent.value = Unit }
                }
                if (isOpen) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { OpenLockTask(viewModel).run() }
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
