/*
 * Shows photos loaded from URLs in a RecyclerView, each in a card with a progress bar, an error
 * icon and an error text. onCreateViewHolder inflates the row and looks up its five child views
 * into a WebViewBinding. onBindViewHolder first sets visibility from the model's flags, then
 * starts ImageLoader.load. The load's callbacks update both the model and the views, and set the
 * card's tap handler.
 */
package exitgate

import app.dispatch.WebViewBinding
import garnovel.DetailSheetSupplier
import app.image.ImageLoader

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class ExitGatePhotoAdapter(diffCallback: DiffUtil.ItemCallback<ExitGatePhotoModel>): ListAdapter<ExitGatePhotoModel, ExitGatePhotoViewHolder>(diffCallback) {

    /**
     * Handler for taps on a loaded photo. It is read when a row is bound, so setting it later
     * leaves rows that are already bound unchanged.
     */
    var onPhotoClick: DetailSheetSupplier? = null
    /**
     * Handler for taps on a row whose load failed, read the same way as onPhotoClick.
     */
    var onRetry: DetailSheetSupplier? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExitGatePhotoViewHolder {
        // Passing false inflates the row without attaching it, because RecyclerView attaches the
        // row itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558474, parent, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = 2131362060
        val card = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362060)
        if (card != null) {
            missingId = 2131362344
            val photo = ViewBindings.findChildViewById<ImageView>(view, 2131362344)
            if (photo != null) {
                missingId = 2131362356
                val errorIcon = ViewBindings.findChildViewById<ImageView>(view, 2131362356)
                if (errorIcon != null) {
                    missingId = 2131362646
                    val progress = ViewBindings.findChildViewById<ProgressBar>(view, 2131362646)
                    if (progress != null) {
                        missingId = 2131362972
                        val errorText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362972)
                        if (errorText != null) {
                            // Reached only when all five lookups found a view.
                            val binding = WebViewBinding(view as ConstraintLayout, card, photo, errorIcon, progress, errorText, 22)
                            return ExitGatePhotoViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, with missingId still holding the id of the first
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: ExitGatePhotoViewHolder, position: Int) {
        val item = getItem(position)
        // Local copies fix the handlers at bind time for the click listeners made below.
        val onPhotoClick = onPhotoClick
        val onRetry = onRetry

        val binding = holder.binding
        with(binding) {
            // Before the load reports back, a loading row shows only the progress bar. A row with
            // both flags false shows the error icon and text. A loaded row shows neither.
            progress.isVisible = item.isLoading
            errorIcon.isVisible = !item.isLoading && !item.isSuccessLoad
            errorText.isVisible = !item.isLoading && !item.isSuccessLoad

            // A successful load makes a tap on the photo go to onPhotoClick, a failed one shows the
            // error and makes a tap go to onRetry. A null handler is skipped.
            ImageLoader.load(item.url, photo, true, onSuccess = {
                item.isLoading = false
                item.isSuccessLoad = true
                progress.isVisible = false
                errorIcon.isVisible = false
                errorText.isVisible = false
                card.setOnClickListener { onPhotoClick?.invoke() }
            }, onError = {
                item.isLoading = false
                progress.isVisible = false
                errorIcon.isVisible = true
                errorText.isVisible = true
                card.setOnClickListener { onRetry?.invoke() }
            })
        }
    }
}
