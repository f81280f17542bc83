/*
 * Tells DiffUtil whether two scan rows match, using full data-class equality for both the item
 * identity check and the content check.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

object LocationScanDiffCallback : DiffUtil.ItemCallback<LocationScanModel>() {
    override fun areItemsTheSame(
        oldItem: LocationScanModel,
        newItem: LocationScanModel
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LocationScanModel,
        newItem: LocationScanModel
    ): Boolean {
        return oldItem == newItem
    }
}
