/*
 * Shows rows of one kind per adapter, chosen by type: 0 shows ContactEntry rows, 1 shows
 * LocationPredictionModel rows, and any other value shows SelectVehicleModel rows.
 * onCreateViewHolder inflates the layout for that type, checks its required children and wraps
 * them in a binding and holder. onBindViewHolder casts the holder, the item and the shared
 * clickListener to the same kind. The items submitted and the listener set must therefore match
 * the adapter's type. The secondary constructor fixes type 1 and supplies its own diff callback.
 */
package app.list

import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding
import app.dialog.DialogHelper
import app.dispatch.SelectLocationBinding
import app.location.search.CallbackHolder
import app.location.search.LocationPredictionDiffCallback
import app.location.search.LocationPredictionModel
import app.location.search.LocationSearchCallback
import app.search.flow.ContactEntry
import app.search.flow.ExpandCallback
import app.ui.ViewClickBinder
import app.work.ExpandBarcodeBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.res.ResourcesCompat
import selectvehicle.FragmentActionHandler
import selectvehicle.SelectVehicleHolder
import selectvehicle.SelectVehicleModel

/**
 * type is fixed for the adapter's whole life and picks the layout, holder, item class and listener
 * kind for every row. The viewType argument that RecyclerView passes in is never read.
 */
class MixedListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    @JvmField val type: Int
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    // callback when item clicked
    @JvmField
    var clickListener: Function1<*, *>? = null

    /**
     * Builds a type 1 adapter for place predictions. The unchecked cast lets the prediction diff
     * callback stand in for the Any-typed callback that the base class needs.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(clickListener: LocationSearchCallback?) : this(
        LocationPredictionDiffCallback as DiffUtil.ItemCallback<Any>,
        1
    ) {
        // Set before RecyclerView asks for any holder. Type 1 holders receive the listener when
        // they are created, so replacing clickListener later only reaches holders made after the
        // change.
        this.clickListener = clickListener
    }

    // initial / reinitialized view holder view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // Every branch follows the same steps: inflate without attaching to parent, look up each
        // required child, and set missingId just before each lookup. The NullPointerException then
        // names the first child that is absent from the inflated layout.
        when (type) {
            0 -> {
                val view = layoutInflater.inflate(2131558647, parent, false)
                var missingId = 2131362300
                // This image is only checked for presence; it isn't passed into the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362300) != null) {
                    missingId = 2131362425
                    val container = ViewBindings.findChildViewById<LinearLayout>(view, 2131362425)
                    if (container != null) {
                        missingId = 2131362899
                        val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362899)
                        if (title != null) {
                            missingId = 2131362933
                            val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362933)
                            if (subtitle != null) {
                                // The root of this layout must be a MaterialCardView, or the cast
                                // throws ClassCastException.
                                val cardView = view as MaterialCardView
                                val binding = ExpandBarcodeBinding(cardView, container, title, subtitle, 17)
                                return ComposableChild(binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            1 -> {
                val view = layoutInflater.inflate(2131558553, parent, false)
                var missingId = 2131362930
                val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362930)
                if (titleView != null) {
                    missingId = 2131362933
                    val subtitleView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362933)
                    if (subtitleView != null) {
                        val rootLayout = view as ConstraintLayout
                        val binding = TextPairBinding(rootLayout, titleView, subtitleView, 2)
                        // The holder gets the listener as it stands at this moment, read as
                        // LocationSearchCallback; the bind step later calls it through the holder.
                        return CallbackHolder(binding, this.clickListener as LocationSearchCallback?)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val view = layoutInflater.inflate(2131558656, parent, false)
                val rootLayout = view as ConstraintLayout
                var missingId = 2131362253
                val group = ViewBindings.findChildViewById<Group>(view, 2131362253)
                if (group != null) {
                    missingId = 2131362373
                    // These two children are required to exist but are not kept.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362373) != null) {
                        missingId = 2131362824
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362824) != null) {
                            missingId = 2131363027
                            val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363027)
                            if (title != null) {
                                missingId = 2131363028
                                val image = ViewBindings.findChildViewById<ImageView>(view, 2131363028)
                                if (image != null) {
                                    missingId = 2131363029
                                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131363029)
                                    if (subtitle != null) {
                                        // The root ConstraintLayout fills two slots of the
                                        // binding; the bind step casts clSelectVehicle back to
                                        // ConstraintLayout to attach the click.
                                        val binding = SelectLocationBinding(
                                            rootLayout, rootLayout, group, title, image, subtitle, 20
                                        )
                                        return SelectVehicleHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
        }
    }

    // custom binding the item
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the same type as creation, so each cast below matches the holder made
        // there.
        when (type) {
            0 -> {
                val holder2 = holder as ComposableChild
                // A null item leaves the holder untouched. The listener is read as ExpandCallback
                // for this type.
                val dataModel: ContactEntry? = this.getItem(position) as ContactEntry?
                val clickListener = this.clickListener as ExpandCallback?
                if (dataModel != null) {
                    val binding = holder2.binding
                    (binding.title as MaterialTextView).setText(if (dataModel.name != null) dataModel.name else "")
                    (binding.subtitle as MaterialTextView).setText(dataModel.address)
                    val containerView = binding.container as LinearLayout
                    ViewClickBinder.bindClickHandler(
                        containerView,
                        // Entries that can't be chosen never reach the callback.
                        { if (dataModel.isEnabled) clickListener?.invoke(dataModel) }
                    )
                    // Selected entries are drawn at opacity_1 and others at opacity_65, both read
                    // as float values from dimension resources.
                    containerView.alpha = ResourcesCompat.getFloat(
                        holder2.itemView.context.getResources(),
                        if (dataModel.selected) R.dimen.opacity_1 else R.dimen.opacity_65
                    )
                }
            }

            1 -> {
                val holder1: CallbackHolder = holder as CallbackHolder
                // The item is read at the holder's absoluteAdapterPosition rather than at the
                // position argument.
                val item = this.getItem(holder1.absoluteAdapterPosition) as LocationPredictionModel
                val bind: TextPairBinding = holder1.binding
                // The click hands this bound item to the callback the holder received at creation,
                // not to the current clickListener.
                ViewClickBinder.bindClickHandler(bind.rootLayout) { holder1.callback?.invoke(item) }
                val placeDescription = item.placeDescription
                // first goes to the subtitle and second to the title. A null value is shown as
                // empty text.
                bind.subtitleView.setText((placeDescription?.first as String?) ?: "")
                bind.titleView.setText((placeDescription?.second as String?) ?: "")
            }

            else -> {
                val bindingHolder = holder as SelectVehicleHolder
                val item: SelectVehicleModel = this.getItem(position) as SelectVehicleModel
                // For this type clickListener must be a FragmentActionHandler or null.
                val listener = this.clickListener as FragmentActionHandler?
                val binding = bindingHolder.binding
                // The title shows only when description is non-empty: null or "" hides it with
                // GONE, and "x" shows it.
                val description = item.description
                (binding.title as MaterialTextView).setText(description)
                (binding.title as MaterialTextView).setVisibility(
                    if (description != null && !description.isEmpty()) View.VISIBLE else View.GONE
                )
                (binding.subtitle as MaterialTextView).setText(item.name)
                (binding.group as Group).setVisibility(
                    if (item.selected) View.VISIBLE else View.GONE
                )
                // The icon is resolved from the item's iconUrl turned into a string.
                DialogHelper.setVehicleIcon(
                    holder.itemView.context,
                    binding.image as ImageView,
                    item.iconUrl.toString()
                )
                ViewClickBinder.bindClickHandler(
                    binding.clSelectVehicle as ConstraintLayout,
                    // A null listener skips the call.
                    { listener?.invoke(item) }
                )
            }
        }
    } // end of method
}
