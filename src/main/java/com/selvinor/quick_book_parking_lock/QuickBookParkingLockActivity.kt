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
import app.R
import app.databinding.QuickBookParkingLockBinding
import app.dialog.BaseInjectActivity
import app.dialog.DialogHelper
import app.lock.protocol.LockProtocol
import app.parking5.ParkingLockRequiredData
import app.permission.QuickBookPermissionResultCallback
import callback.ActivityHolder
import com.selvinor.base_features.CustomActivity
import lockdevice.ParkingLocks

/**
 * The parking lock of a reserved quick booking (extra "QuickBookParkingLockRequiredData", opened by the ongoing
 * booking screen): shows the booked slot and opens its lock. [QuickBookParkingLockViewModel.requestUnlock] decides:
 * a lock on Bluetooth is reached here and sent the lock's open frame, whose answer [LockProtocol] reads (it then
 * checks the booking in); any other lock opens when the view model checks the booking in.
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
        binding.unlockSpotSwipeSlider.setOnClickListener { viewModel.requestUnlock() }

        viewModel.unlockEvent.observe(this) { checkBluetoothAndScan() }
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
            binding.statusText.text = ""
            DialogHelper.showMessageDialog(this, supportFragmentManager, message ?: getString(R.string.error_connecting))
        }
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
     * Reaches the booking's Bluetooth lock and sends it the open frame; its answer goes to [LockProtocol.handleResponse].
     * A lock out of reach or silent is an error.
     */
    fun startBleScan() {
        showWaitingState(true)
        binding.statusText.text = getString(R.string.status_connecting)
        val lock = ParkingLocks.connect(viewModel.state?.parkingLockDeviceId)
        val answer = lock?.let {
            binding.statusText.text = getString(R.string.processing_request)
            it.write(OPEN_FRAME)
        }
        if (answer == null) {
            viewModel.errorEvent.value = getString(R.string.error_connecting)
            return
        }
        LockProtocol.handleResponse(protocol, answer)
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
        /** The lock's open command: write 1 to register 0x6008, with its CRC (as app/ble's startSession sends it). */
        private val OPEN_FRAME = byteArrayOf(1, 16, 96, 8, 0, 1, 2, 0, 1, 6, -34)

        /** The location permissions a Bluetooth scan needs before Android 12. */
        fun getLocationPermissions(): Array<String> =
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
