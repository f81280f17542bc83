/*
 * Both checks use full SelectableEntry equality, so an entry with any changed field counts as a
 * new item. Other types fail the cast.
 */
package app.coupons

import androidx.recyclerview.widget.DiffUtil

object FilterItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SelectableEntry) == (newItem as SelectableEntry)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as SelectableEntry) == (newItem as SelectableEntry)
    }
}
