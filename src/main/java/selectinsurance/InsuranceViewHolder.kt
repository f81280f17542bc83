package selectinsurance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ticket.FragmentInvalidTicketBinding

/**
 * A row of the insurance list sheet (InsuranceAdapter); [binding] holds its views (kind 10: logo,
 * info icon, radio button, title, price).
 */
class InsuranceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: FragmentInvalidTicketBinding
}
