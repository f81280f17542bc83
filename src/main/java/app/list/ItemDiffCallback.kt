/*
 * Tells DiffUtil whether two ContactEntry values are the same row and whether they have the same
 * contents. Both checks rely only on equals for either type value, so type never changes the
 * result.
 */
package app.list

import androidx.recyclerview.widget.DiffUtil
import app.search.flow.ContactEntry

class ItemDiffCallback(@JvmField val type: Int) :
    DiffUtil.ItemCallback<ContactEntry>() {
    override fun areItemsTheSame(oldItem: ContactEntry, newItem: ContactEntry): Boolean {
        when (type) {
            0 -> return oldItem.equals(newItem)
            else -> return oldItem.equals(newItem)
        }
    }

    override fun areContentsTheSame(oldItem: ContactEntry, newItem: ContactEntry): Boolean {
        when (type) {
            0 -> return oldItem.equals(newItem)
            else -> return oldItem.equals(newItem)
        }
    }

    companion object {
        /**
         * Ready-made shared instances for the two type values.
         */
        @JvmField
        val DEFAULT: ItemDiffCallback = ItemDiffCallback(0)

        @JvmField
        val ALTERNATE: ItemDiffCallback = ItemDiffCallback(1)
    }
}
