/*
 * Lets the list diff match rows by URL, and count a row as changed only when its isLoading flag
 * differs.
 */
package exitgate

import androidx.recyclerview.widget.DiffUtil

object ExitGatePhotoDiffCallback : DiffUtil.ItemCallback<ExitGatePhotoModel>() {

    override fun areContentsTheSame(oldItem: ExitGatePhotoModel, newItem: ExitGatePhotoModel): Boolean {
        return oldItem.isLoading == newItem.isLoading
    }

    override fun areItemsTheSame(oldItem: ExitGatePhotoModel, newItem: ExitGatePhotoModel): Boolean {
        return oldItem.url == newItem.url
    }
}
