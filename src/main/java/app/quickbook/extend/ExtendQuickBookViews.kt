package app.quickbook.extend

import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import ticket.FragmentInvalidTicketBinding

// The views of the extend screen (layout fragment_extend_quick_book, binding kind 13) under the names
// ExtendQuickBookCallback reads them by, in the order ExtendQuickBookFragment binds them.

/** The EV charging button. */
val FragmentInvalidTicketBinding.button: MaterialButton get() = container as MaterialButton

/** Where the extension length picker goes. */
val FragmentInvalidTicketBinding.durationContainer: FragmentContainerView get() = section as FragmentContainerView

/** Where the payment panel goes. */
val FragmentInvalidTicketBinding.paymentContainer: FragmentContainerView get() = primaryView as FragmentContainerView

/** The parking spot's name over the screen. */
val FragmentInvalidTicketBinding.headerText: MaterialTextView get() = quaternaryView as MaterialTextView

/** Where the booking's payment details card goes (the callback's timerController). */
val FragmentInvalidTicketBinding.timerContainer: FragmentContainerView get() = secondaryView as FragmentContainerView

/** The EV charging row (kind 6 of ExtendQuickBookCallback shows it while the booking has a charging status). */
val FragmentInvalidTicketBinding.evChargingLayout: LinearLayout get() = tertiaryView as LinearLayout

/** The EV charging row's button (the same view as [button]). */
val FragmentInvalidTicketBinding.evChargingButton: MaterialButton get() = button
