/*
 * Binds a list of parking locations into Material cards for a RecyclerView. onCreateViewHolder
 * inflates the card layout, checks that each required child exists and wraps the kept ones in a
 * PaymentSummaryBinding inside an ExpandableHolderC that also gets the listener. onBindViewHolder
 * then fills that binding from the ParkingLocationModel at the same position. Each bind rewrites
 * every field it touches, including stroke colour, logo and icon visibility, so a recycled card
 * keeps nothing from the location it showed before. Row count and row data are read straight from
 * mData on every call.
 */
package app.location.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.databinding.PaymentSummaryBinding
import app.image.push
import coil.dispose
import app.locationmap.LocationMapUpdateHandler
import app.locationmap.ParkingLocationModel
import app.textutil.StringUtils
import com.google.android.material.color.MaterialColors
import app.ui.ViewClickBinder
import app.ui.actions.ActionHandler

import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.textview.MaterialTextView

class LocationAdapter(
    val mData: List<ParkingLocationModel>,
    val listener: LocationMapUpdateHandler
) : RecyclerView.Adapter<ExpandableHolderC>() {

    var selectedPosition = 0

    /** The locations shown (the map screen refills the list mode's in place). */
    val items: List<ParkingLocationModel> get() = mData

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Reads the model at position i and writes it into the holder's binding. The click handler is
     * registered again on every bind, so it captures this holder and this row's model rather than
     * those of a row the card showed earlier.
     */
    override fun onBindViewHolder(holder: ExpandableHolderC, i: Int) {
        val model = mData[i]
        val binding = holder.binding
        ViewClickBinder.bindClickHandler(binding.cvLocation) { ActionHandler(28, holder, model)(it) }

        // Selected rows take the colour resolved from a theme attribute, or 0 if the theme lacks
        // it. Other rows take a fixed colour resource. Both paths set the stroke, so a reused card
        // drops an old highlight.
        val iValue = if (model.isSelected) {
            MaterialColors.getColor(holder.itemView.context, 2130968869, 0)
        } else {
            ContextCompat.getColor(binding.root.context, 2131099681)
        }
        val materialCardView: MaterialCardView = binding.cvLocation
        materialCardView.setStrokeColor(iValue)
        // Every row gets this width, so selected and unselected cards differ only in stroke
        // colour.
        materialCardView.setStrokeWidth(4)

        val name = model.name.toString()
        binding.tvName.setText(name)


        val iconUrl = model.parkingProviderIconImgUrl
        // Null and empty URLs request no image load: the logo and any load still running for the
        // holder's earlier location are cleared instead.
        if (iconUrl != null && iconUrl.length != 0) {
            push(iconUrl.toString(), binding.ivLogo)
        } else {
            binding.ivLogo.dispose()
            binding.ivLogo.setImageDrawable(null)
        }


        // Only the text before the first slash is shown: "12/40" becomes "12", and a value with no
        // slash is shown whole.
        val constructRequest = model.spaceCount.toString().substringBefore("/")
        binding.tvSpaces.setText(constructRequest)
        val streetValues = model.distance.toString()
        binding.tvDistance.setText(
            streetValues
        )


        // 0 is View.VISIBLE and 8 is View.GONE. The match is exact and case-sensitive, so
        // "offstreet" or any other text hides the icon.
        binding.ivOffstreet.setVisibility(if (model.locationType.toString().equals("OFFSTREET")) 0 else 8)
        // A null reservable flag counts as false and hides the icon.
        binding.ivReservable.setVisibility(
            if (model.reservable ?: false) {
                0
            } else {
                8
            }
        )

        val spaceAvailability = model.spaceAvailability
        val constructRequest3 = spaceAvailability.toString()
        binding.tvAvailability.setText(constructRequest3)

        // Only the exact string "Available" picks the first colour. Null or any other status,
        // including other casings, uses the second.
        val z = spaceAvailability == "Available"
        val textColor = ContextCompat.getColor(
            holder.itemView.context,
            if (z) 2131099812 else 2131100839
        )
        binding.tvAvailability.setTextColor(textColor)
        // The space count applies the same test, so it always shares the availability text's
        // colour.
        val isAvailable = spaceAvailability == "Available"
        binding.tvSpaces.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                if (isAvailable) 2131099812 else 2131100839
            )
        )

    }

    /**
     * Lookups run in a fixed order and stop at the first absent child. Two dividers, one image, a
     * LinearLayout and one text view only have to exist; they are not passed to the binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ExpandableHolderC {
        val view = LayoutInflater.from(parent.context).inflate(2131558550, parent, false)
        // The inflated root is itself the card, and it is passed as both of the first two binding
        // arguments.
        val cardView = view as MaterialCardView
        // Each lookup records its id first so a missing child can be reported by name
        var missingId = 2131362115
        if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362115) != null) {
            missingId = 2131362124
            if (ViewBindings.findChildViewById<MaterialDivider>(view, 2131362124) != null) {
                missingId = 2131362297
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362297) != null) {
                    missingId = 2131362312
                    val ivLogo = ViewBindings.findChildViewById<ImageView>(view, 2131362312)
                    if (ivLogo != null) {
                        missingId = 2131362319
                        val ivOffstreet = ViewBindings.findChildViewById<ImageView>(view, 2131362319)
                        if (ivOffstreet != null) {
                            missingId = 2131362321
                            val ivReservable = ViewBindings.findChildViewById<ImageView>(view, 2131362321)
                            if (ivReservable != null) {
                                missingId = 2131362390
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362390) != null) {
                                    missingId = 2131362870
                                    val tvAvailability = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362870)
                                    if (tvAvailability != null) {
                                        missingId = 2131362899
                                        val tvDistance = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362899)
                                        if (tvDistance != null) {
                                            missingId = 2131362928
                                            if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362928) != null) {
                                                missingId = 2131362929
                                                val tvName = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362929)
                                                if (tvName != null) {
                                                    missingId = 2131362988
                                                    val tvSpaces = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362988)
                                                    if (tvSpaces != null) {
                                                        val binding = PaymentSummaryBinding(
                                                            cardView,
                                                            cardView,
                                                            ivLogo,
                                                            ivOffstreet,
                                                            ivReservable,
                                                            tvAvailability,
                                                            tvDistance,
                                                            tvName,
                                                            tvSpaces
                                                        )
                                                        return ExpandableHolderC(binding, listener)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line runs only after a failed lookup. missingId then holds that child's id, and
        // getResourceName turns it into a readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
