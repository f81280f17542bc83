/*
 * Scans coupon barcodes with the back camera, using CameraX and ML Kit. onStart binds the camera
 * when the camera permission is held and asks for it otherwise; a refusal closes the screen.
 * bindCamera builds the preview, capture and analysis use cases and binds them to this activity's
 * lifecycle, and startScanner feeds analysis frames to the barcode scanner on one background
 * thread. View model events close the screen with RESULT_OK, toast errors, toggle the preview and
 * the flash button, and drive the torch. setScanningEnabled decides whether the analyzer passes
 * frames on.
 */
package com.selvinor.select_coupon.scan

import android.Manifest
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.selvinor.select_coupon.databinding.FragmentCouponScanBinding
import common.isPermissionGranted
import core.OnboardingHolder
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import scan.ScanCouponBaseActivity
import ui.setOnSingleClickListener

@AndroidEntryPoint
class ScanCouponActivity : ScanCouponBaseActivity() {

    /**
     * Set in onCreate before any camera binding, because bindCamera's listener reads previewView
     * from it.
     */
    lateinit var binding: FragmentCouponScanBinding

    var cameraProvider: ProcessCameraProvider? = null

    /**
     * Null until the provider listener has bound the use cases, so until then the flash button and
     * torchEvent do nothing through their safe calls.
     */
    var camera: Camera? = null

    var previewUseCase: Preview? = null

    var imageCapture: ImageCapture? = null
    var imageAnalyzer: ImageAnalysis? = null

    private var barcodeScanner: BarcodeScanner? = null
    private var analysisExecutor: ExecutorService? = null

    /**
     * Registered as a field initializer, because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) bindCamera() else finish()
        }

    val viewModel: ScanCouponViewModel by viewModels()

    private val lensFacing = CameraSelector.LENS_FACING_BACK

    /**
     * When the launched activity returns, the camera permission is checked again, and the screen
     * closes if it is still missing.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (isPermissionGranted(Manifest.permission.CAMERA)) bindCamera() else finish()
        }

    /**
     * The scanner and single-thread executor are built on the first call and reused afterwards,
     * since bindCamera calls this every time it runs.
     */
    fun startScanner() {

        val scanner = barcodeScanner
            ?: BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build()).also { barcodeScanner = it }

        imageAnalyzer = ImageAnalysis.Builder().build()

        val executor = analysisExecutor
            ?: Executors.newSingleThreadExecutor().also { analysisExecutor = it }

        // Frames arrive on the single analysis thread. A frame goes to the scanner only when it
        // has an image and isScanning is false. Every path closes the proxy, either at once or
        // when processing completes, because CameraX delivers no new frame while one is still held
        // open.
        imageAnalyzer?.setAnalyzer(executor) { imageProxy ->
            val mediaImage = imageProxy.image
            if (mediaImage != null && !viewModel.isScanning) {
                val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
                scanner.process(image).addOnCompleteListener { imageProxy.close() }
            } else {
                imageProxy.close()
            }
        }

    }

    fun bindCamera() {

        // Any fragment under this tag is cast to OnboardingHolder and dismissed before the camera
        // starts.
        supportFragmentManager.findFragmentByTag("F8.w")?.let {
            (it as OnboardingHolder).dismiss()
        }

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(this)
        // getInstance completes asynchronously. The listener runs on the main executor, so get()
        // returns without waiting and the view binding is touched on the main thread.
        cameraProviderFuture.addListener(
            {
                cameraProvider = cameraProviderFuture.get()

                previewUseCase = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.previewView.surfaceProvider)
                }

                imageCapture = ImageCapture.Builder().build()

                // Must run before bindToLifecycle, so that imageAnalyzer holds the freshly built
                // analysis use case that is bound below.
                startScanner()

                // bindCamera runs on every onStart and after each permission grant, so the use
                // cases from an earlier call are released before the new ones are bound.
                cameraProvider?.unbindAll()
                camera = cameraProvider?.bindToLifecycle(
                    this,
                    CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                    previewUseCase,
                    imageCapture,
                    imageAnalyzer
                )
            },
            ContextCompat.getMainExecutor(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentCouponScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A local captured by the click listener: each click flips it and sends the new value to
        // the torch.
        var isFlashOn = false
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            btnFlash.setOnSingleClickListener {
                isFlashOn = !isFlashOn
                camera?.cameraControl?.enableTorch(isFlashOn)
            }
        }

        with(viewModel) {
            ticketEvent.observe(this@ScanCouponActivity) {
                setResult(RESULT_OK)
                finish()
            }
            // After the error toast, scanning is enabled again, so isScanning is cleared and the
            // analyzer processes frames.
            errorEvent.observe(this@ScanCouponActivity) { message ->
                Toast.makeText(this@ScanCouponActivity, message, Toast.LENGTH_SHORT).show()
                setScanningEnabled(true)
            }
            statusEvent.observe(this@ScanCouponActivity) { binding.previewView.isVisible = it }
            flashEvent.observe(this@ScanCouponActivity) { binding.btnFlash.isEnabled = it }
            torchEvent.observe(this@ScanCouponActivity) { camera?.cameraControl?.enableTorch(it) }
        }

    }

    override fun onPause() {
        super.onPause()
        // Sets isScanning, which makes the analyzer drop frames, and disables the flash button
        // through flashEvent.
        viewModel.setScanningEnabled(false)
    }

    /**
     * Closes the barcode scanner and stops the analysis thread that startScanner created.
     */
    override fun onDestroy() {
        super.onDestroy()
        barcodeScanner?.close()
        analysisExecutor?.shutdown()
    }

    /**
     * Runs on every start, so returning to the screen binds the camera again.
     */
    override fun onStart() {
        super.onStart()
        if (isPermissionGranted(Manifest.permission.CAMERA)) {
            bindCamera()
        } else {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}
