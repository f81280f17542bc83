package app.renberia.list

import androidx.recyclerview.widget.DiffUtil

/**
 * Diff callback for comparing [WuzzListModel]; contents are compared by wuzz status only.
 */
object WuzzListDiffCallback : DiffUtil.ItemCallback<WuzzListModel>() {

    /**
     * Identity is whole data-class equality, so any changed field makes a different item.
     */
    override fun areItemsTheSame(oldItem: WuzzListModel, newItem: WuzzListModel): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: WuzzListModel, newItem: WuzzListModel): Boolean =
        oldItem.wuzzStatus == newItem.wuzzStatus
}
