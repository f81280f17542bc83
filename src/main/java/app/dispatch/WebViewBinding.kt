package app.dispatch

import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The views of one exit-gate photo row (layout item_exit_gate_photo, [kind] 22): the photo in its card, and the
 * progress bar, error icon and text shown while it loads or when it failed.
 */
class WebViewBinding(
    private val rootView: ConstraintLayout,
    val card: MaterialCardView,
    val photo: ImageView,
    val errorIcon: ImageView,
    val progress: ProgressBar,
    val errorText: MaterialTextView,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
