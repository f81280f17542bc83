package app.search.flow

import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import searchbar.SearchBarBinding
import ticket.FragmentInvalidTicketBinding

// The views of the quick-book location picker (layout fragment_select_quick_book_location, binding kind 16) under
// the names SelectQuickBookLocationFragment reads them by, in the order it binds them.

/** Shown while the locations load. */
val FragmentInvalidTicketBinding.progressBar: ProgressBar get() = container as ProgressBar

/** The quick-book locations free for the stay. */
val FragmentInvalidTicketBinding.locations: RecyclerView get() = section as RecyclerView

/** The locations found for a typed name. */
val FragmentInvalidTicketBinding.suggestions: RecyclerView get() = primaryView as RecyclerView

/** The search bar over the lists. */
val FragmentInvalidTicketBinding.searchLayout: SearchBarBinding get() = secondaryView as SearchBarBinding

/** The sheet's title. */
val FragmentInvalidTicketBinding.titleView: MaterialTextView get() = tertiaryView as MaterialTextView

/** The line shown when no location is free for the stay. */
val FragmentInvalidTicketBinding.subtitleView: MaterialTextView get() = quaternaryView as MaterialTextView
