/*
 * Lists insurance options in a RecyclerView, one row per SelectInsuranceModel. onCreateViewHolder
 * inflates the row, requires five children and stores them in a FragmentInvalidTicketBinding on
 * the holder. onBindViewHolder fills that binding from the model at the holder's position. On each
 * bind, one ItemClickListener is shared by the radio button and the row container, and the
 * primaryView image is wired to an ActionHandler built from onDetails and the row's model.
 */
package selectinsurance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.common.util.SdkUtils
import androidx.viewbinding.ViewBindings
import app.image.push
import ticket.FragmentInvalidTicketBinding
import app.ui.ViewClickBinder
import app.ui.actions.ActionHandler

import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

import insurance.select.SelectInsuranceModel

import ticketpayment.ItemClickListener

class InsuranceAdapter(
    val items: List<SelectInsuranceModel>,
    val onDetails: InsuranceSheetLambda,
    val listener: InsuranceSheetLambda,
    var selectedPosition: Int?
) : RecyclerView.Adapter<InsuranceViewHolder>() {

    var clickedPosition: Int? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The same listener instance goes on the radio button and the container, so tapping either
     * acts identically. Both listeners are replaced on each bind because the listener captures
     * this holder.
     */
    override fun onBindViewHolder(holder: InsuranceViewHolder, i: Int) {
        val listener = ItemClickListener(3, this, holder)
        (holder.binding.secondaryView as MaterialRadioButton).setOnClickListener(listener)
        (holder.binding.container as FrameLayout).setOnClickListener(listener)
        // The model is looked up by the holder's absolute adapter position rather than by i. The
        // radio state comes only from the model's selected flag.
        val model = items[holder.getAbsoluteAdapterPosition()]
        (holder.binding.secondaryView as MaterialRadioButton).setChecked(model.selected)
        push(model.image.toString(), holder.binding.section as ImageView)
        (holder.binding.tertiaryView as MaterialTextView).setText(model.name)
        val fare = "+ " + SdkUtils.formatIdr(model.fee)
        (holder.binding.quaternaryView as MaterialTextView).setText(
            fare
        )
        // The handler is rebuilt on each bind so it carries this row's model. It invokes the
        // ActionHandler with null, not the clicked view.
        ViewClickBinder.bindClickHandler(
            holder.binding.primaryView as ImageView,
            { _: android.view.View -> ActionHandler(
                29,
                onDetails,
                model
            )(null) }
        )
    }

    /**
     * All five looked-up children are required and kept. The first absent one ends the chain and
     * is named in the thrown exception.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): InsuranceViewHolder {
        val view = LayoutInflater.from(parent.getContext()).inflate(2131558542, parent, false)
        val layout = view as FrameLayout
        // Each lookup records its id first so a missing child can be reported by name
        var missingId = 2131362346
        val ivLogo = ViewBindings.findChildViewById<ImageView>(view, 2131362346)
        if (ivLogo != null) {
            missingId = 2131362348
            val ivInfo = ViewBindings.findChildViewById<ImageView>(view, 2131362348)
            if (ivInfo != null) {
                missingId = 2131362654
                val rbSelect = ViewBindings.findChildViewById<MaterialRadioButton>(view, 2131362654)
                if (rbSelect != null) {
                    missingId = 2131362926
                    val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362926)
                    if (tvTitle != null) {
                        missingId = 2131362927
                        val tvPrice = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362927)
                        if (tvPrice != null) {
                            val binding = FragmentInvalidTicketBinding(
                                layout,
                                layout,
                                ivLogo,
                                ivInfo,
                                rbSelect,
                                tvTitle,
                                tvPrice,
                                10
                            )
                            // The holder is built from the root alone and gets its binding
                            // afterwards. onBindViewHolder reads holder.binding, so the binding
                            // must be set before the holder is returned.
                            val holder = InsuranceViewHolder(layout)
                            holder.binding = binding
                            return holder
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
