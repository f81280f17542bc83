package app.bluetooth

/** STAND-IN (BLE library, see [BleConnector]): where the library hands the outcome of one GATT operation. */
interface GattResult {
    fun onResult(value: Any)
}
