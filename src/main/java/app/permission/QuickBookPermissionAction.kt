/*
 * Runs a zero-argument action for the parking lock activity, with the behaviour chosen by the
 * index it was built with. Index 0 opens the app settings. Indexes 2, 5, 7 and 9 finish the
 * activity only when their permission check fails. Every other index, including any index above 10
 * or below 0, finishes the activity at once.
 */
package app.permission

import app.dialog.BaseInjectActivity
import com.selvinor.quick_book_parking_lock.QuickBookParkingLockActivity

class QuickBookPermissionAction : Function0<Unit> {

    val activity: QuickBookParkingLockActivity

    val index: Int

    // Only the second activity is kept
    constructor(activity: QuickBookParkingLockActivity, activity1: QuickBookParkingLockActivity, index: Int) : this(activity1, index)

    constructor(activity: QuickBookParkingLockActivity, index: Int) {
        this.activity = activity
        this.index = index
    }

    override operator fun invoke() {
        when (index) {
            0 -> {
                activity.openAppSettings()
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // With background location granted, the activity stays open.
                if (!BaseInjectActivity.hasAllPermissions(activity, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                    activity.finish()
                }
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                activity.finish()
            }
            5 -> {
                // The companion's location permission list is spread into the check, and the
                // activity finishes unless every permission in it is granted.
                if (!BaseInjectActivity.hasAllPermissions(activity, *QuickBookParkingLockActivity.Companion.getLocationPermissions())) {
                    activity.finish()
                }
            }
            6 -> {
                activity.finish()
            }
            7 -> {
                if (!BaseInjectActivity.hasAllPermissions(activity, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
                    activity.finish()
                }
            }
            8 -> {
                activity.finish()
            }
            9 -> {
                if (!BaseInjectActivity.hasAllPermissions(activity, "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")) {
                    activity.finish()
                }
            }
            10 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
