package app.location.search

import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding

/** Row holder of a location prediction: its title/subtitle binding and the tap's [callback]. */
class CallbackHolder(val binding: TextPairBinding, val callback: LocationSearchCallback?) : RecyclerView.ViewHolder(binding.root)
