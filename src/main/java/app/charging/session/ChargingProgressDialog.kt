/*
 * Shows a full-height bottom sheet for charging progress and runs a countdown timer while it is on
 * screen. onCreateView inflates the layout, checks that five required views exist, and wraps the
 * root and the retry view in an ApiHolder kept in binding. The timer starts in onViewCreated and
 * is cancelled in onDismiss. binding is cleared in onDestroyView, so it is non-null only between
 * view creation and view destruction.
 */
package app.charging.session

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.FullHeightSheetFragment
import app.work.ApiHolder
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.selvinor.ev_charging.R

class ChargingProgressDialog : FullHeightSheetFragment() {

  /**
   * Null before onCreateView and after onDestroyView, so callers must check it before use.
   */
  var binding: ApiHolder? = null
  var listener: EvChargingActions? = null
  /**
   * Built once with the fragment itself, so one timer instance serves every view this dialog
   * creates.
   */
  private val timer: ActivityCountDownTimer = ActivityCountDownTimer(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated through the host activity's inflater instead of the one passed in, and not attached
    // to container.
    val layout = requireActivity().layoutInflater.inflate(
      R.layout.bottom_sheet_charging_progress,
      container,
      false
    )

    val back = layout.findViewById<ImageView>(R.id.back)
    val buttonLayout = layout.findViewById<LinearLayout>(R.id.buttonLayout)
    val contactSupport = layout.findViewById<MaterialButton>(R.id.contactSupport)
    val retryStartCharging = layout.findViewById<MaterialTextView>(R.id.retryStartCharging)
    val title = layout.findViewById<MaterialTextView>(R.id.title)

    // Each lookup is checked in order and the first missing ID throws, naming that resource. Four
    // of these views are only checked and not kept.
    if (back == null) {
      throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.back)}")
    } else if (buttonLayout == null) {
      throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.buttonLayout)}")
    } else if (contactSupport == null) {
      throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.contactSupport)}")
    } else if (retryStartCharging == null) {
      throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.retryStartCharging)}")
    } else if (title == null) {
      throw NullPointerException("Missing required view with ID: ${layout.resources.getResourceName(R.id.title)}")
    }

    // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
    // otherwise.
    val constraintLayout = layout as ConstraintLayout
    binding = ApiHolder(2, constraintLayout, retryStartCharging)
    return constraintLayout
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the reference to the destroyed view hierarchy.
    binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Cancelled on dismissal only, so the timer keeps running across view destruction until the
    // sheet is dismissed.
    timer.cancel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    timer.start()
  }

  companion object {
    const val DEFAULT_CODE = 0
  }
}
