package app.list

import androidx.recyclerview.widget.RecyclerView
import app.work.ExpandBarcodeBinding

/** Row holder of MixedListAdapter's type 0 (a contact entry: container, title, subtitle; binding kind 17). */
class ComposableChild(val binding: ExpandBarcodeBinding) : RecyclerView.ViewHolder(binding.root)
