/*
 * Shows paged rows of one kind per adapter, chosen by type: 0 shows ContactEntry rows, 1 shows
 * LocationScanModel rows, and any other value shows WuzzListModel status rows. As a
 * PagingDataAdapter it can return null for slots not yet loaded, and every bind branch skips a
 * null item. Creation inflates the type's layout and verifies its children. Binding casts the
 * holder, the item and clickListener to that same kind. For status rows, binding also picks the
 * click target from the payment state and formats a pay-before time. It also swaps a status card
 * into a frame on each bind.
 */
package app.list

import androidx.viewbinding.ViewBindings
import androidx.paging.PagingDataAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.LocationScanModel
import app.adapter.TabViewHolder
import app.select_location.LocationCallbackLambda
import ticketpayment.ItemClickListener
import app.device.list.ActivityComponent
import app.renberia.list.WuzzListActions
import app.renberia.list.WuzzListDiffCallback
import app.renberia.list.WuzzListItemClickListener
import app.renberia.list.WuzzListModel
import app.dialog.DialogHelper
import app.search.flow.ContactEntry
import app.search.flow.ExpandCallback
import app.ui.ViewClickBinder
import app.ui.holder.ServiceHolder
import app.work.ExpandBarcodeBinding
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import org.threeten.bp.format.DateTimeFormatter
import androidx.viewbinding.ViewBinding
import statuscard.StatusCardBinding
import ticket.FragmentInvalidTicketBinding
import app.ui.actions.ActionHandler
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * The same one-kind-per-adapter rule applies here. The listener for type 0 is an ExpandCallback,
 * for 1 a LocationCallbackLambda, and for any other value WuzzListActions.
 */
class StatusListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    @JvmField val type: Int
) : PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    // callback when item clicked
    @JvmField
    var clickListener: Function1<*, *>? = null

    /**
     * Builds a type 2 adapter for status rows, with the WuzzListModel diff callback cast to the
     * Any-typed callback the base class needs.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(clickListener: WuzzListActions?) : this(
        WuzzListDiffCallback as DiffUtil.ItemCallback<Any>,
        2
    ) {
        // No holder here keeps a copy of the listener; each bind reads clickListener again, so a
        // later change reaches rows as they are rebound.
        this.clickListener = clickListener
    }

    // initial / reinitialized view holder view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.getContext())
        // viewType is never read; type alone picks the layout. Each lookup first sets missingId,
        // so the exception names the first required child that is absent.
        when (type) {
            0 -> {
                val view = layoutInflater.inflate(2131558648, parent, false)
                var missingId = 2131362300
                // Several children in this layout, including this image and two of the linear
                // layouts, are only checked for presence and are not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, 2131362300) != null) {
                    missingId = 2131362416
                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362416) != null) {
                        missingId = 2131362417
                        if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362417) != null) {
                            missingId = 2131362418
                            val container = ViewBindings.findChildViewById<LinearLayout>(view, 2131362418)
                            if (container != null) {
                                val rootLayout = view as ConstraintLayout
                                missingId = 2131362869
                                val primaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362869)
                                if (primaryView != null) {
                                    missingId = 2131362907
                                    if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131362907) != null) {
                                        missingId = 2131362932
                                        val secondaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362932)
                                        if (secondaryView != null) {
                                            missingId = 2131362934
                                            val tertiaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362934)
                                            if (tertiaryView != null) {
                                                missingId = 2131362968
                                                val quaternaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362968)
                                                if (quaternaryView != null) {
                                                    // FragmentInvalidTicketBinding also serves the
                                                    // status layout below. Here the root
                                                    // ConstraintLayout fills both the root and section
                                                    // slots, and the primary view is a text view; the
                                                    // type 0 bind casts these slots back to those kinds.
                                                    val binding = FragmentInvalidTicketBinding(
                                                        rootLayout, container, rootLayout, primaryView,
                                                        secondaryView, tertiaryView, quaternaryView, 17
                                                    )
                                                    return ActivityComponent(binding)
                                                }
                                            }
                                        }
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
            1 -> {
                val view = layoutInflater.inflate(2131558654, parent, false)
                val container = view as LinearLayout
                var missingId = 2131362931
                val title = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362931)
                if (title != null) {
                    missingId = 2131362933
                    val subtitle = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362933)
                    if (subtitle != null) {
                        // The root LinearLayout fills both the root and container slots, and the
                        // type 1 bind puts the click listener on it.
                        val binding = ExpandBarcodeBinding(container, container, title, subtitle, 5)
                        return TabViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            else -> {
                // This layout's root must be a ConstraintLayout, as cast below once all children
                // are found.
                val view = layoutInflater.inflate(2131558556, parent, false)
                var missingId = 2131361946
                val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131361946)
                if (button != null) {
                    missingId = 2131362241
                    val section = ViewBindings.findChildViewById<FrameLayout>(view, 2131362241)
                    if (section != null) {
                        missingId = 2131362292
                        val primaryView = ViewBindings.findChildViewById<ImageView>(view, 2131362292)
                        if (primaryView != null) {
                            missingId = 2131362293
                            val secondaryView = ViewBindings.findChildViewById<ImageView>(view, 2131362293)
                            if (secondaryView != null) {
                                missingId = 2131362415
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362415) != null) {
                                    missingId = 2131362957
                                    val tertiaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362957)
                                    if (tertiaryView != null) {
                                        missingId = 2131362964
                                        val quaternaryView = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362964)
                                        if (quaternaryView != null) {
                                            val rootLayout = view as ConstraintLayout
                                            // Same binding class as type 0, but here the container
                                            // slot holds the button and the section slot holds a
                                            // FrameLayout. The primary and secondary views are
                                            // images, and the status bind casts every slot to
                                            // these kinds.
                                            val binding = FragmentInvalidTicketBinding(
                                                rootLayout, button, section, primaryView,
                                                secondaryView, tertiaryView, quaternaryView, 8
                                            )
                                            return ActivityComponent(binding)
                                        }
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
        // Dispatches on the same type used at creation, so each holder cast matches.
        when (type) {
            0 -> {
                val holder2 = holder as ActivityComponent
                // Read at the holder's absoluteAdapterPosition; a null result, such as an unloaded
                // paging slot, skips the whole bind.
                val item: ContactEntry? =
                    this.getItem(holder2.absoluteAdapterPosition) as ContactEntry?
                val clickListener = this.clickListener as ExpandCallback?
                if (item != null) {
                    // The secondary line joins category and name, with a null name shown as empty:
                    // category "A" and name null give "A | ".
                    val binding = holder2.binding
                    (binding.container as LinearLayout).visibility =
                        if (item.visible) View.VISIBLE else View.GONE
                    (binding.secondaryView as MaterialTextView).text =
                        String.format("%s | %s", item.category, if (item.name != null) item.name else "")
                    (binding.tertiaryView as MaterialTextView).text = item.address
                    val section = binding.section as ConstraintLayout
                    // Each click builds an ActionHandler with code 7, this item and the listener,
                    // and runs it on the clicked view. The listener may be null.
                    ViewClickBinder.bindClickHandler(
                        section,
                        { ActionHandler(7, item, clickListener)(it) }
                    )
                    (binding.quaternaryView as MaterialTextView).text = item.note
                    val rootLayout = binding.rootView as ConstraintLayout
                    val primaryView = binding.primaryView as MaterialTextView
                    // Selected rows get the success colour and others the label_note colour.
                    primaryView.setTextColor(
                        ContextCompat.getColor(
                            rootLayout.getContext(),
                            if (item.selected) R.color.success else R.color.label_note
                        )
                    )
                    // A selected row shows the count followed by the tag_s string, so a count of 3
                    // gives "3 " plus that text. Any other row shows the prompt_choose_one text.
                    primaryView.text =
                        if (item.selected) String.format(
                            "%s %s", item.count.toString(),
                            rootLayout.getContext().getString(R.string.tag_s)
                        ) else rootLayout.getContext().getString(
                            R.string.prompt_choose_one
                        )
                    // The section is the row root here, so the whole row dims to opacity_65 when
                    // not selected.
                    section.alpha = ResourcesCompat.getFloat(
                        holder2.itemView.context.getResources(),
                        if (item.selected) R.dimen.opacity_1 else R.dimen.opacity_65
                    )
                }
            }
            1 -> {
                val holder1 = holder as TabViewHolder
                // The listener is read as LocationCallbackLambda; a null item skips the bind.
                val item: LocationScanModel? = (this.getItem(position) as LocationScanModel?)
                val clickListener = this.clickListener as LocationCallbackLambda?
                if (item != null) {
                    // The subtitle gets the name, and the title joins city and distance: city "A"
                    // with distance 2 gives "A | 2". The click goes straight onto the container
                    // through ItemClickListener with mode 1 instead of ViewClickBinder.
                    val binding = holder1.binding
                    (binding.subtitle as MaterialTextView).text = item.name
                    (binding.title as MaterialTextView).text = item.city + " | " + item.distance
                    (binding.container as LinearLayout).setOnClickListener(
                        ItemClickListener(1, clickListener, item)
                    )
                }
            }
            else -> {
                var item: WuzzListModel? = null
                val holder2 = holder as ActivityComponent
                // Uses the position argument; a null item skips the whole bind.
                item = this.getItem(position) as WuzzListModel?
                if (item != null) {
                    // A null status becomes "". That matches no named card below, so it falls to
                    // the hidden card.
                    val status: String = item.wuzzStatus ?: ""
                    // Only an exact, case-sensitive match counts as waiting for payment.
                    val waitingForPayment = status.equals("WAITING_FOR_PAYMENT")
                    val listener = this.clickListener as WuzzListActions?
                    val binding = holder2.binding
                    val rootLayout = binding.rootView as ConstraintLayout
                    // While waiting for payment only the button reacts to clicks; otherwise the
                    // whole row does.
                    val containerView: View =
                        if (!waitingForPayment) rootLayout else binding.container as MaterialButton
                    // WuzzListItemClickListener gets 0 when the whole row is the target and 1 when
                    // the button is. The button and the primary image below toggle opposite to
                    // each other on the same flag.
                    ViewClickBinder.bindClickHandler(
                        containerView,
                        WuzzListItemClickListener(
                            listener, item,
                            if ((!waitingForPayment)
                            ) 0
                            else 1
                        )
                    )
                    (binding.container as MaterialButton).setVisibility(if ((waitingForPayment)) View.VISIBLE else View.GONE)
                    (binding.primaryView as ImageView).setVisibility(if ((waitingForPayment)) View.GONE else View.VISIBLE)
                    // A null vehicleType is passed as "".
                    DialogHelper.setVehicleIcon(
                        rootLayout.getContext(), binding.secondaryView as ImageView,
                        item.vehicleType ?: ""
                    )
                    (binding.quaternaryView as MaterialTextView).text = item.platNumber
                    val tertiaryView = binding.tertiaryView as MaterialTextView
                    // The pay-before line is visible only while waiting for payment.
                    tertiaryView.visibility = if ((waitingForPayment))
                        View.VISIBLE
                    else
                        View.GONE
                    // The text is rewritten only when a pay-before value exists; a null value
                    // leaves the line's text as it was.
                    val payBefore: String? = item.payBeforeDate
                    if (payBefore != null) {
                        val prefix: String = rootLayout.getContext().getString(
                            R.string.text_pay_before
                        )
                        // Stays "" if parsing fails, and the line then reads the prefix followed
                        // by one space.
                        var date: String? = ""

                        try {
                            // payBefore must be an ISO-8601 instant in the form Instant.parse
                            // accepts. It is shown in the device's default time zone.
                            val parsedDate = ZonedDateTime.ofInstant(
                                Instant.parse(
                                    payBefore
                                ), ZoneId.systemDefault()
                            )
                            // format the parsed date for display
                            date = DateTimeFormatter.ofPattern("dd MMM yyy HH:mm").format(parsedDate)!!
                        } catch (ex: Exception) {
                            // Any parse or format error is printed and swallowed, so it never
                            // escapes the bind.
                            ex.printStackTrace()
                        }
                        // Joined with one space, as prefix then formatted date.
                        tertiaryView.text = String.format("%s %s", prefix, date)
                    }
                    // The section frame is recycled with the holder and may still hold a card from
                    // an earlier bind.
                    val sectionLayout: FrameLayout = binding.section as FrameLayout
                    // Clearing first keeps exactly one card in the frame after each bind.
                    if (sectionLayout.childCount != 0) {
                        sectionLayout.removeAllViews()
                    }
                    // Assigned in every branch of the when below, so the later cast always sees a
                    // card.
                    var card: ViewBinding?
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    // the status card shown inside the section depends on the item status
                    when (status) {
                        "ACTIVE" -> {
                            // Inflated against rootLayout without attaching; the generated bind
                            // maps its children.
                            val activeCard = StatusCardBinding.bind(
                                LayoutInflater.from(rootLayout.getContext())
                                    .inflate(R.layout.item_card_active, rootLayout, false)
                            )
                            // The title comes from the card view's context.
                            card = activeCard
                            val secondary: MaterialCardView = activeCard.secondary as MaterialCardView
                            (activeCard.primary as MaterialTextView).text = secondary.getContext().getString(
                                R.string.text_card_active_title
                            )
                        }

                        "INACTIVE" -> {
                            // The inactive card is bound by hand: its root must be a
                            // MaterialCardView, and the title child must exist, or binding throws.
                            val cardRoot = LayoutInflater.from(rootLayout.getContext())
                                .inflate(
                                    R.layout.item_card_inactive,
                                    rootLayout, false
                                )
                            val secondary1: MaterialCardView = cardRoot as MaterialCardView
                            val titleView = ViewBindings.findChildViewById<MaterialTextView>(cardRoot, 2131362989)
                            if (titleView == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        cardRoot.resources.getResourceName(2131362989)
                                )
                            }
                            // The card root and its title form the binding that is later added to
                            // the section.
                            card = StatusCardBinding(secondary1, titleView)
                            titleView.text = secondary1.getContext().getString(
                                R.string.text_card_inactive_title
                            )
                        }

                        "WAITING_FOR_ACTIVATION", "PROCESSING" -> {
                            // Inflated with no parent, so the root gets its layout params only
                            // from the addView call below.
                            val cardRoot = LayoutInflater.from(rootLayout.getContext())
                                .inflate(2131558484, null, false)
                            val secondary2: MaterialCardView = cardRoot as MaterialCardView
                            val titleView = ViewBindings.findChildViewById<MaterialTextView>(cardRoot, 2131362989)
                            if (titleView == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " +
                                        cardRoot.resources.getResourceName(2131362989)
                                )
                            }
                            // Both statuses share one layout and differ only in title text.
                            card = StatusCardBinding(secondary2, titleView)
                            // "PROCESSING" takes the processing title, and
                            // "WAITING_FOR_ACTIVATION" takes the waiting-activation title.
                            titleView.text = secondary2.getContext().getString(
                                if ((status == "PROCESSING"
                                    )
                                ) R.string.text_card_processing_title
                                else
                                    R.string.text_card_waiting_activation_title
                            )
                        }

                        "WAITING_FOR_SHIPPING" -> {
                            // Built with the binding's own inflate and no parent.
                            val shippingCard = StatusCardBinding.inflate(
                                LayoutInflater.from(rootLayout.getContext())
                            )
                            card = shippingCard
                            val secondary3: MaterialCardView = shippingCard.secondary as MaterialCardView
                            (shippingCard.primary as MaterialTextView).text = secondary3.getContext().getString(
                                R.string.text_card_waiting_shipping_title
                            )
                        }

                        else -> {
                            // Every other status, including "" and "WAITING_FOR_PAYMENT", still
                            // gets a card, but its card view is set to GONE.
                            val hiddenCard = StatusCardBinding.inflate(
                                LayoutInflater.from(rootLayout.getContext())
                            )
                            card = hiddenCard
                            (hiddenCard.secondary as MaterialCardView).visibility = View.GONE
                        }
                    }
                    // Inserted at index 0 with WRAP_CONTENT params, which replace any params set
                    // during inflation.
                    sectionLayout.addView(
                        (card as ViewBinding).getRoot(),
                        0, params
                    )
                }
            }
        }
    } // end of method
}
