/*
 * Tells the list differ how to compare location predictions, using the data class's generated
 * equality over both fields.
 */
package app.location.search

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff calculator for Location Predictions
 */
object LocationPredictionDiffCallback : DiffUtil.ItemCallback<LocationPredictionModel>() {
    override fun areItemsTheSame(
        oldItem: LocationPredictionModel,
        newItem: LocationPredictionModel
    ): Boolean {
        // Any change to either field makes two predictions different items, so a changed entry is
        // replaced rather than updated in place.
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: LocationPredictionModel,
        newItem: LocationPredictionModel
    ): Boolean {
        return oldItem == newItem
    }
}
