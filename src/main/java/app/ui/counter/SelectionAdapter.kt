/*
 * Backs one RecyclerView with one of three row kinds, chosen once by the constructor and stored in
 * viewType: minute durations, parking locations, or payment methods. onCreateViewHolder inflates
 * and checks the layout for that kind, and onBindViewHolder casts both holder and item to the
 * matching types, so items and listener must fit the constructor used. The listener is stored
 * without a type and cast back for each kind when holders are created or bound. Optional images
 * are cleared rather than skipped, because recycled holders keep state from earlier rows.
 */
package app.ui.counter

import app.ui.actions.ActionHandler
import app.location.adapter.ExpandableHolderA
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import org.threeten.bp.Duration
import app.compose.ViewEventHandler
import app.image.push
import app.locationmap.LocationMapUpdateHandler
import app.locationmap.ParkingLocationModel
import app.map.internal.ManagedMapView
import app.payment5.SelectPaymentMethodModel
import app.qrcode.ViewActionLambda
import app.location.search.ActionLambda
import app.textutil.StringUtils
import app.ui.ViewClickBinder
import app.common.util.SdkUtils
import androidx.viewbinding.ViewBindings
import app.ui4.ItemViewHolder
import app.ui4.WalletClickHandler
import app.work.AccountApi

/**
 * One instance serves a single row kind. getItemViewType is not overridden, so the viewType
 * argument RecyclerView passes is ignored in favour of the field.
 */
class SelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This no-argument form selects payment-method rows. items is left unassigned and must be set
     * before RecyclerView asks for the count, or the lateinit access throws.
     */
    constructor() : super() {
        this.viewType = 2
    }

    /**
     * This form selects parking-location rows. The listener is later handed to each
     * ExpandableHolderA and may be null.
     */
    constructor(items: ArrayList<ParkingLocationModel>, listener: LocationMapUpdateHandler?) : super() {
        this.viewType = 1
        this.items = items
        this.listener = listener
    }

    /**
     * This form selects minute-duration rows. The listener starts null and may be assigned after
     * construction, as TimeSelectionFragment does.
     */
    constructor(items: ArrayList<Long>) : super() {
        this.viewType = 0
        this.items = items
    }

    /**
     * Fixed at construction: 0 for minutes, 1 for parking locations, 2 for payment methods. Both
     * the create and bind steps switch on it.
     */
    val viewType: Int
    /**
     * A read-only view of the list passed in. The adapter never edits it, so whoever edits the
     * backing list must notify the adapter.
     */
    lateinit var items: List<Any?>
    /**
     * The listener is cast per kind: ViewEventHandler for minutes, LocationMapUpdateHandler for
     * locations, WalletClickHandler for payments. Null passes every cast, but a listener of
     * another type throws ClassCastException.
     */
    var listener: Function1<*, *>? = null

    /**
     * All three kinds report the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return when (this.viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (this.viewType) {
            0 -> {
                holder as CardItemViewHolder

                val item = items[position]
                // Items arrive as Any?, so they are unboxed through Number, and a null item throws
                // here.
                val minutes = (item as Number).toLong()
                // The handler is captured at bind time, so a listener assigned later reaches only
                // rows bound after that.
                val handler = listener as ViewEventHandler?
                val binding = holder.binding

                // Format display text
                if (minutes < 60) {
                    // Below an hour the raw count is shown, e.g. 45 gives "45 min".
                    binding.label.text = String.format("%s min", minutes.toString())
                } else {
                    // toHours truncates, so 90 shows "1 hrs" and 120 shows "2 hrs"; leftover
                    // minutes are dropped from the label.
                    binding.label.text = String.format("%s hrs", Duration.ofMinutes(minutes).toHours())
                }

                // Bind click handler
                ViewClickBinder.bindClickHandler(binding.card, ViewClickAction(handler, minutes))
            }

            1 -> {
                holder as ExpandableHolderA

                val location = items[position] as ParkingLocationModel
                val binding = holder.binding

                // The action captures this holder and this location, so each rebind replaces it
                // with the current row's data.
                ViewClickBinder.bindClickHandler(binding.card) { ActionHandler(27, holder, location)(it) }

                binding.nameText.text = location.name.toString()

                val imageUrl = location.parkingProviderIconImgUrl
                // A null or empty URL clears the image, so a recycled row does not keep the
                // previous location's icon.
                if (!imageUrl.isNullOrEmpty()) {
                    push(imageUrl, binding.image)
                } else {
                    binding.image.setImageDrawable(null)
                }

                val capacityView = binding.capacityText
                // Keeps the part before the first slash, e.g. "12/40" becomes "12"; text without a
                // slash is shown whole.
                capacityView.text = location.spaceCount.toString().substringBefore("/")

                binding.addressText.text = location.address.toString()

                // Only an explicit true picks the reservation fee; false or null falls back to the
                // location price.
                val price = if (location.reservable == true) {
                    location.reservationFee.toString()
                } else {
                    location.locationPrice.toString()
                }
                // Both fees are turned into strings first, so the formatter always receives text.
                binding.priceText.text = SdkUtils.formatLongWithCommas(price)

                // Status and capacity share the availability colour
                val status = location.spaceAvailability
                val statusView = binding.statusText
                statusView.text = status.toString()
                // The comparison is exact and case-sensitive. Only "Available" gets the first
                // colour, and any other status, null included, gets the second.
                statusView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, if (status == "Available") 2131099812 else 2131100839)
                )
                capacityView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, if (status == "Available") 2131099812 else 2131100839)
                )
            }

            else -> {
                holder as ItemViewHolder

                val item = items[position]
                // The handler may be null, in which case ActionLambda receives null.
                val paymentMethod = item as SelectPaymentMethodModel
                val handler = this.listener as WalletClickHandler?

                val isDisabled = paymentMethod.isBlackListed
                val binding = holder.binding

                // Set disabled state if payment method is blacklisted
                if (isDisabled) {
                    // Dims the six content views. The enabled branch sets the same views back to
                    // 1.0, so a recycled row does not stay dimmed.
                    binding.icon.alpha = 0.3f
                    binding.nameText.alpha = 0.3f
                    binding.numberText.alpha = 0.3f
                    binding.balanceText.alpha = 0.3f
                    binding.pointsText.alpha = 0.3f
                    binding.providerText.alpha = 0.3f
                    // INVISIBLE keeps the radio button's space, so the row layout does not shift
                    // between the two states.
                    binding.radioButton.visibility = View.INVISIBLE

                    val view = binding.container as View
                    // Disabling the container and clearing its click handler together make the row
                    // neither look nor act tappable.
                    view.isEnabled = false
                    ViewClickBinder.bindClickHandler(view, null)

                    val addButton = binding.addButton
                    // In place of selection, the add button is shown with its own action bound to
                    // this holder.
                    addButton.visibility = View.VISIBLE
                    ViewClickBinder.bindClickHandler(addButton, ViewActionLambda(holder, 3))
                } else {
                    // Enable state for available payment methods
                    val handlePaymentMethodClick = ActionLambda(5, paymentMethod, handler)

                    // Enable view appearance
                    binding.icon.alpha = 1.0f
                    binding.nameText.alpha = 1.0f
                    binding.numberText.alpha = 1.0f
                    binding.balanceText.alpha = 1.0f
                    binding.pointsText.alpha = 1.0f
                    binding.providerText.alpha = 1.0f
                    binding.radioButton.visibility = View.VISIBLE

                    val view = binding.container as View
                    view.isEnabled = true
                    // The container and the radio button share one action, so tapping either one
                    // reports the same method.
                    ViewClickBinder.bindClickHandler(view, handlePaymentMethodClick)
                    ViewClickBinder.bindClickHandler(binding.radioButton, handlePaymentMethodClick)

                    val addButton = binding.addButton
                    // GONE plus a cleared handler undo what a previously bound blacklisted row set
                    // on this holder.
                    addButton.visibility = View.GONE
                    ViewClickBinder.bindClickHandler(addButton, null)

                    // Update checked state
                    binding.radioButton.isChecked = paymentMethod.isSelected
                }

                // Load payment method icon
                val iconUrl = paymentMethod.imageUrl
                // A null or whitespace-only URL clears the icon instead of leaving a recycled
                // image in place.
                if (iconUrl != null && !iconUrl.isBlank()) {
                    push(iconUrl, binding.icon)
                } else {
                    binding.icon.setImageDrawable(null)
                }

                // Set payment method name
                binding.nameText.text = paymentMethod.paymentMethodName

                // Set phone/card number with conditional visibility
                binding.numberText.let { textView ->
                    textView.visibility = if (!paymentMethod.isMidtrans) View.VISIBLE else View.GONE
                    // The text is set even when hidden, so visibility alone decides what the user
                    // sees.
                    textView.text = paymentMethod.phoneNumberMask
                }

                // Set balance with conditional visibility
                binding.balanceText.let { textView ->
                    textView.visibility = if (!paymentMethod.isMidtrans) View.VISIBLE else View.GONE

                    val balance = paymentMethod.balance
                    // A missing or whitespace-only balance shows "-" instead of calling the
                    // formatter.
                    val balanceText = if (balance != null && !balance.isBlank()) {
                        SdkUtils.formatLongWithCommas(balance)
                    } else {
                        "-"
                    }
                    textView.text = balanceText
                }

                // Set payment provider name visibility
                binding.providerText.visibility = if (!paymentMethod.isMidtrans) View.VISIBLE else View.GONE

                // Set points with conditional visibility for OVO and ShopeePay
                binding.pointsText.let { textView ->
                    val points = paymentMethod.points
                    // Points show only for the two wallet kinds and only with a non-blank value;
                    // in every other case the text is hidden.
                    val isShowPoints = (paymentMethod.isOvo || paymentMethod.isShopeePay) &&
                            points != null && !points.isBlank()

                    textView.visibility = if (isShowPoints) View.VISIBLE else View.GONE

                    // Reads back the visibility just set, so the label is built only when points
                    // are shown.
                    if (textView.visibility == View.VISIBLE) {
                        val showPointsName = when {
                            // OVO is tested first, so a method flagged as both gets the OVO label.
                            paymentMethod.isOvo -> {
                                "OVO ${holder.itemView.context.getString(2131952461)}"
                            }
                            paymentMethod.isShopeePay -> {
                                "ShopeePay ${holder.itemView.context.getString(2131951797)}"
                            }
                            else -> ""
                        }
                        // Joins the label and the formatted points with a space, giving the wallet
                        // name, its string resource, then the points.
                        textView.text = String.format("%s %s", showPointsName, SdkUtils.formatLongWithCommas(points))
                    }
                }

                // Show the trailing icon only together with the points text
                binding.trailingIcon.visibility = if (binding.pointsText.visibility != View.VISIBLE) {
                    // Relies on the points block above having already set pointsText visibility.
                    // Running this earlier would read a stale value from a recycled row.
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    // Each required child view is looked up in order; the first missing one aborts with its resource name.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row of one adapter gets the same layout, picked by the field.
        when (this.viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the view itself. The parent is
                // still passed so the layout params come from it.
                val view = LayoutInflater.from(parent.context).inflate(2131558552, parent, false)
                val cardView = view as MaterialCardView
                val textView = ViewBindings.findChildViewById<View>(view, 2131363002) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363002))

                val binding = AccountApi(cardView, cardView, textView, 28)
                return CardItemViewHolder(binding)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131558549, parent, false)
                val cardView = view as MaterialCardView

                // This lookup and several after it only prove the view exists; their results are
                // discarded.
                ViewBindings.findChildViewById<View>(view, 2131362115) as MaterialDivider?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362115))
                ViewBindings.findChildViewById<View>(view, 2131362297) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362297))
                val imageView = ViewBindings.findChildViewById<View>(view, 2131362319) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362319))
                ViewBindings.findChildViewById<View>(view, 2131362390) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362390))
                ViewBindings.findChildViewById<View>(view, 2131362393) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362393))
                ViewBindings.findChildViewById<View>(view, 2131362396) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362396))
                ViewBindings.findChildViewById<View>(view, 2131362404) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362404))
                val statusText = ViewBindings.findChildViewById<View>(view, 2131362870) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362870))
                val addressText = ViewBindings.findChildViewById<View>(view, 2131362899) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362899))
                val priceText = ViewBindings.findChildViewById<View>(view, 2131362912) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362912))
                ViewBindings.findChildViewById<View>(view, 2131362920) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362920))
                ViewBindings.findChildViewById<View>(view, 2131362928) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362928))
                val nameText = ViewBindings.findChildViewById<View>(view, 2131362929) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362929))
                ViewBindings.findChildViewById<View>(view, 2131362948) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362948))
                val capacityText = ViewBindings.findChildViewById<View>(view, 2131362988) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362988))

                // Only the image and five text views, plus the root card passed twice, go into the
                // binding.
                val mapBinding = ManagedMapView(cardView, cardView, imageView, statusText, addressText,
                        priceText, nameText, capacityText, 5)

                // The adapter's listener is cast here and given to each new holder, and null is
                // allowed.
                val v2 = listener as LocationMapUpdateHandler?
                return ExpandableHolderA(mapBinding, v2)
            }

            else -> {
                // Payment rows need a ConstraintLayout root, and the cast throws if the layout
                // root is of another type.
                val view = LayoutInflater.from(parent.context).inflate(2131558555, parent, false)
                val v = view as ConstraintLayout

                // Looked up only to check that it exists; it is not passed on.
                ViewBindings.findChildViewById<View>(view, 2131362256) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362256))
                val extraIcon = ViewBindings.findChildViewById<View>(view, 2131362352) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362352))
                val trailingIcon = ViewBindings.findChildViewById<View>(view, 2131362354) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362354))
                val radioButton = ViewBindings.findChildViewById<View>(view, 2131362714) as MaterialRadioButton?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362714))
                ViewBindings.findChildViewById<View>(view, 2131362715) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362715))
                val addButton = ViewBindings.findChildViewById<View>(view, 2131362716) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362716))
                val icon = ViewBindings.findChildViewById<View>(view, 2131362720) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362720))
                val nameText = ViewBindings.findChildViewById<View>(view, 2131362721) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362721))
                val numberText = ViewBindings.findChildViewById<View>(view, 2131362722) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362722))
                val balanceText = ViewBindings.findChildViewById<View>(view, 2131362723) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362723))
                val providerText = ViewBindings.findChildViewById<View>(view, 2131362724) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362724))
                val pointsText = ViewBindings.findChildViewById<View>(view, 2131362725) as MaterialTextView?
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362725))

                // Ten child views and the root passed twice form the binding that the payment bind
                // step reads.
                val paymentBinding = ActivityBinding(v, v, extraIcon, trailingIcon, radioButton, addButton, icon,
                        nameText, numberText, balanceText, providerText, pointsText, 5)

                return ItemViewHolder(paymentBinding)
            }
        }
    }
}
