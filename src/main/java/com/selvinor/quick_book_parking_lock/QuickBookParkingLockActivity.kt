package com.selvinor.quick_book_parking_lock

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.R
import app.ble.PeripheralStateListener
import app.ble.startSession
import app.bluetooth.BleConnector
import app.databinding.QuickBookParkingLockBinding
import app.dialog.BaseInjectActivity
import app.dialog.DialogHelper
import app.lock.protocol.LockProtocol
import app.parking5.ParkingLockRequiredData
import app.permission.QuickBookPermissionResultCallback
import callback.ActivityHolder
import com.selvinor.base_features.CustomActivity
import kotlinx.coroutines.launch

/**
 * The parking lock of a quick booking (extra "QuickBookParkingLockRequiredData", opened by the ongoing booking screen
 * for a reserved booking and by the extend screen's lock button for a checked-in one): shows the booked slot and opens
 * its lock. [QuickBookParkingLockViewModel.requestUnlock] decides: a lock on Bluetooth is reached here (app/ble over
 * the BLE central) and sent the lock's open command, whose answer [LockProtocol] reads (it then checks a reserved
 * booking in; an ongoing one is in already); any other lock of a reserved booking opens when the view model checks the
 * booking in.
 */
class QuickBookParkingLockActivity : CustomActivity() {

    lateinit var binding: QuickBookParkingLockBinding

    val viewModel: QuickBookParkingLockViewModel by viewModels()

    /**
     * Asks for the permissions that reaching the lock needs; the answer goes to [QuickBookPermissionResultCallback]
     * (all granted: on to the lock; any refused: the permission dialog).
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        QuickBookPermissionResultCallback(this, 1).onActivityResult(granted)
    }

    /** The lock protocol of the Bluetooth link (mode 1); it reports the lock's answers to this screen. */
    private val protocol = LockProtocol().apply { listener = ActivityHolder(this@QuickBookParkingLockActivity) }

    /** The BLE central that reaches the lock; its connection states go to app/ble's PeripheralStateListener (kind 1). */
    private val connector = BleConnector(PeripheralStateListener(protocol, lifecycleScope, 1)).also { protocol.context = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QuickBookParkingLockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val data = IntentCompat.getParcelableExtra(intent, "QuickBookParkingLockRequiredData", ParkingLockRequiredData::class.java)
        viewModel.state = data
        binding.toolbar.title = data?.parkingLocationName
        binding.titleText.text = data?.formattedParkingSpotName
        binding.messageText.text = data?.closeTo
        binding.unlockSpotSwipeSlider.setOnClickListener {
            if (protocol.receiver != null) openConnectedLock() else viewModel.requestUnlock()
        }

        viewModel.unlockEvent.observe(this) { checkBluetoothAndScan() }
        // A booking already checked in (ONGOING, opened from its extend screen) reopens its Bluetooth lock the same way.
        viewModel.alreadyPaidEvent.observe(this) { checkBluetoothAndScan() }
        viewModel.timeLimitExceededEvent.observe(this) {
            DialogHelper.showMessageDialog(this, supportFragmentManager, getString(R.string.lock_time_limit_exceeded))
        }
        viewModel.lockOpenedEvent.observe(this) {
            showWaitingState(false)
            binding.statusText.text = getString(R.string.lock_opened)
            binding.unlockSpotSwipeSlider.visibility = View.GONE
        }
        viewModel.errorEvent.observe(this) { message ->
            showWaitingState(false)
            binding.unlockSpotSwipeSlider.visibility = View.VISIBLE
            binding.statusText.text = ""
            DialogHelper.showMessageDialog(this, supportFragmentManager, message ?: getString(R.string.error_connecting))
        }
    }

    /** Leaving the screen stops a scan for the lock and closes the lock's connection. */
    override fun onDestroy() {
        connector.stopScan()
        protocol.receiver?.disconnect()
        super.onDestroy()
    }

    /**
     * Before the lock is reached: the Bluetooth permissions (Android 12 on; location before, which a Bluetooth scan
     * needs there) are asked for when missing, and with Bluetooth off the screen asks for it ([showNoPermissionState]).
     */
    fun checkBluetoothAndScan() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            getLocationPermissions()
        }
        if (!BaseInjectActivity.hasAllPermissions(this, *permissions)) {
            permissionLauncher.launch(permissions)
            return
        }
        val adapter = getSystemService(BluetoothManager::class.java)?.adapter
        if (adapter == null || !adapter.isEnabled) {
            showNoPermissionState()
            return
        }
        startBleScan()
    }

    /**
     * Scans for the booking's Bluetooth lock: found, app/ble connects to it (PeripheralStateListener kind 0 ->
     * connectionStarter -> connectGatt) and, once its services are found, shows the open control again
     * (serviceDiscoveryCoroutine -> setUnlockView), which then starts the lock session ([openConnectedLock]). A lock
     * out of reach is an error.
     */
    fun startBleScan() {
        binding.clBluetoothProgress.visibility = View.VISIBLE
        binding.unlockSpotSwipeSlider.visibility = View.GONE
        binding.statusText.text = getString(R.string.status_connecting)
        if (!connector.scanForPeripheral(viewModel.state?.parkingLockDeviceId, PeripheralStateListener(protocol, lifecycleScope, 0))) {
            connector.stopScan()
            viewModel.errorEvent.value = getString(R.string.error_connecting)
        }
    }

    /**
     * The open control with the lock connected: the lock session sends the open command (startSession); the lock's
     * answer comes back as a notification to [LockProtocol.handleNotification].
     */
    fun openConnectedLock() {
        lifecycleScope.launch { protocol.startSession() }
    }

    /** Opens this app's page in the system settings, where refused permissions can be granted. */
    fun openAppSettings() {
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
    }

    /** Bluetooth is off: the screen says to turn it on. */
    fun showNoPermissionState() {
        showWaitingState(false)
        binding.statusText.text = getString(R.string.title_connect_bluetooth)
    }

    /** While the lock is being reached the progress row shows and the open control waits. */
    fun showWaitingState(waiting: Boolean) {
        binding.clBluetoothProgress.visibility = if (waiting) View.VISIBLE else View.GONE
        binding.unlockSpotSwipeSlider.isEnabled = !waiting
    }

    companion object {
        /** The location permissions a Bluetooth scan needs before Android 12. */
        fun getLocationPermissions(): Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
