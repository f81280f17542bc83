package scan

import app.coupon2.SelectCouponModel
import model.ScanResult

// Represents the UI state for the coupon scanner
data class ScanCouponUiState(
    @JvmField val isPermissionGranted: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val isFlash: Boolean,
    @JvmField val isCameraStart: Boolean,
    @JvmField val showCameraRequest: Boolean,
    @JvmField val showCameraException: Int?,
    @JvmField val isError: ScanResult?,
    @JvmField val finishActivity: SelectCouponModel?,
    @JvmField val openCouponDetails: SelectCouponModel?
)
