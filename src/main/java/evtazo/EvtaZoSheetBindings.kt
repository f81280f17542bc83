package evtazo

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import ticket.FragmentInvalidTicketBinding

// The views of the Wuzz terms sheet (EvtaZoBtmSheetFragment: FragmentInvalidTicketBinding kind 7, bound by
// position as (root, confirm button, check box, date, description, secondary text, link text)), by the names its
// readers use.

val FragmentInvalidTicketBinding.confirmButton: MaterialButton get() = container as MaterialButton
/** The confirm button, as CheckedChangeListener kind 3 names it. */
val FragmentInvalidTicketBinding.actionButton: MaterialButton get() = container as MaterialButton
val FragmentInvalidTicketBinding.checkBox: MaterialCheckBox get() = section as MaterialCheckBox
val FragmentInvalidTicketBinding.dateText: MaterialTextView get() = primaryView as MaterialTextView
val FragmentInvalidTicketBinding.descriptionText: MaterialTextView get() = secondaryView as MaterialTextView
val FragmentInvalidTicketBinding.secondaryText: MaterialTextView get() = tertiaryView as MaterialTextView
val FragmentInvalidTicketBinding.linkText: MaterialTextView get() = quaternaryView as MaterialTextView
