/*
 * Gives typed access to the lock screen's views. inflate builds
 * layout/activity_quick_book_parking_lock with no parent, and bind resolves each id once. bind
 * throws if an id is missing or the root is not a LinearLayout.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of layout/activity_quick_book_parking_lock: the lock screen's toolbar, slot and status texts, the
 * progress row shown while the lock is reached and the control that opens the lock.
 */
class QuickBookParkingLockBinding(
    private val rootView: LinearLayout,
    val toolbar: MaterialToolbar,
    val titleText: TextView,
    val messageText: TextView,
    val clBluetoothProgress: LinearLayout,
    val statusText: TextView,
    val unlockSpotSwipeSlider: Button,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent the root's layout attributes are not applied, so the caller attaches
         * the returned root itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuickBookParkingLockBinding =
            bind(inflater.inflate(R.layout.activity_quick_book_parking_lock, null, false))

        /**
         * Three fields are TextViews, so their order here must follow the constructor's. A swap
         * still compiles and shows the status in the wrong view.
         */
        @JvmStatic
        fun bind(view: View): QuickBookParkingLockBinding = QuickBookParkingLockBinding(
            view as LinearLayout,
            ViewCompat.requireViewById(view, R.id.toolbar),
            ViewCompat.requireViewById(view, R.id.titleText),
            ViewCompat.requireViewById(view, R.id.messageText),
            ViewCompat.requireViewById(view, R.id.clBluetoothProgress),
            ViewCompat.requireViewById(view, R.id.statusText),
            ViewCompat.requireViewById(view, R.id.unlockSpotSwipeSlider),
        )
    }
}
