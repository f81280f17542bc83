package app.location.search

import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import selectvehicle.SearchInputBinding
import ticket.FragmentInvalidTicketBinding

// The views of the location search's layout under the names the search reads them by, in the order
// LocationSearchFragment binds them (kind 11).

val FragmentInvalidTicketBinding.cvCurrentLocation: MaterialCardView get() = container as MaterialCardView

val FragmentInvalidTicketBinding.cvNoResult: MaterialCardView get() = section as MaterialCardView

val FragmentInvalidTicketBinding.pbSearchLocation: ProgressBar get() = primaryView as ProgressBar

val FragmentInvalidTicketBinding.rvLocation: RecyclerView get() = secondaryView as RecyclerView

val FragmentInvalidTicketBinding.layoutSearchInput: SearchInputBinding get() = tertiaryView as SearchInputBinding

val FragmentInvalidTicketBinding.tvRecentSearches: MaterialTextView get() = quaternaryView as MaterialTextView

/** The search box's text field. */
val SearchInputBinding.etSearch: EditText get() = input
