package app.device.list

import androidx.recyclerview.widget.RecyclerView
import ticket.FragmentInvalidTicketBinding

/** The view holder of a Wuzz tag row of StatusListAdapter. */
class ActivityComponent(val binding: FragmentInvalidTicketBinding) : RecyclerView.ViewHolder(binding.root)
