package errors

/**
 * STAND-IN (part of the BLE library stand-in in stubs/app/bluetooth): the library's failure of a Bluetooth operation,
 * thrown or handed on when a lock cannot be connected.
 */
class BleException(message: String) : Exception(message)
