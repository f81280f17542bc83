package lockdevice

/**
 * STAND-IN for the quick-book slots' parking locks: Bluetooth devices that this machine has no counterpart of. Each
 * lock slot has one lock, named by the booking's parkingLockDeviceId, made closed on first use. The lock screen
 * connects to it and writes the lock's own frames to it ([ParkingLock.write]); the lock answers as the device does.
 * [inReach] = false stands for a lock out of Bluetooth range (nothing connects).
 */
object ParkingLocks {

    private val locks = HashMap<String, ParkingLock>()

    /** Whether the locks can be reached at all (Bluetooth range). */
    @Volatile
    var inReach = true

    /** The lock [deviceId]. */
    fun lock(deviceId: String): ParkingLock = synchronized(locks) { locks.getOrPut(deviceId) { ParkingLock(deviceId) } }

    /** Connects to lock [deviceId]: the lock, or null when it is out of reach or the booking names none. */
    fun connect(deviceId: String?): ParkingLock? = if (inReach && deviceId != null) lock(deviceId) else null

    /** Forgets every lock (all closed again) and brings them back in reach. */
    fun reset() {
        synchronized(locks) { locks.clear() }
        inReach = true
    }
}
