package app.bluetooth

/**
 * STAND-IN (BLE library, see [BleConnector]): a peripheral's connection state, in the library's order (the app's
 * PeripheralStateListener branches on the ordinal: 0 disconnected, 2 connected, 3 disconnecting).
 */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }
