/*
 * Shows a parking payment summary: location, slot, plate, start and end times with the elapsed
 * duration, an optional payment date, and fee amounts in an expandable panel. A caller fills the
 * public fields before the fragment's view exists; onCreateView binds the views and onViewCreated
 * copies the fields into them. After that, bindPaymentDetails, bindTimeRange, showSkeleton and
 * hideSkeleton update the live views. A toggle row switches the panel between collapsed, open and
 * skeleton states. The binding exists only from onCreateView to onDestroyView; outside that window
 * bindPaymentDetails just stores its data, and the skeleton methods do nothing.
 */
package app.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.binding.SimpleBinding
import app.common.util.SdkUtils
import app.core.FeeDetailsRenderer
import app.databinding.PaymentDetailsBinding
import org.threeten.bp.Instant
import org.threeten.bp.Duration
import org.threeten.bp.temporal.ChronoUnit
import app.ui.DateFormatter
import com.google.android.material.textview.MaterialTextView

class PaymentDetailsFragment : Fragment() {
    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    private var _binding: PaymentDetailsBinding? = null
    /**
     * Throws NullPointerException when read outside that window.
     */
    private val binding get() = _binding!!

    /**
     * Set by the caller before the view is created and read once in onViewCreated;
     * bindPaymentDetails also stores here when called before the view exists.
     */
    var paymentDetails: ParkingDisplayInfo? = null
    var startTime: Instant? = null
    var endTime: Instant? = null
    var paymentDateTime: String? = null
    /**
     * The "-" defaults show only when the caller sets nothing.
     */
    var locationName: String = "-"
    var slotNumber: String = "-"
    var plateNumber: String = "-"
    /**
     * When true, onViewCreated opens the panel and then swaps it for the skeleton.
     */
    var expanded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        val view = inflater.inflate(2131558644, container, false)

        // Binds every required child view; on the first missing one, fails with its resource name.
        var id = 2131362221
        // id is updated before each lookup, so when a lookup returns null and leaves the block, id
        // still names the missing view for the error below.
        run {
            val detailsContainer = ViewBindings.findChildViewById<FragmentContainerView>(view, id) ?: return@run
            id = 2131362349
            val toggleIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362428
            val rowLayout1 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362449
            val rowLayout2 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362453
            val rowLayout3 = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362739
            val skeletonView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The skeleton child must be a LinearLayout; it is passed to SimpleBinding as both of
            // its view arguments.
            val skeletonLayout = skeletonView as LinearLayout
            val skeletonBinding = SimpleBinding(13, skeletonLayout, skeletonLayout)
            id = 2131362861
            val textView1 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362892
            val textView2 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362902
            val textView3 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362904
            val textView4 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362909
            val textView5 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362911
            val textView6 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362934
            val textView7 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362960
            val textView8 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362969
            val textView9 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131362986
            val textView10 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363006
            val textView11 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131363013
            val textView12 = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // Reached only when every lookup succeeded; the inflated root itself must be a
            // ConstraintLayout or the cast throws.
            val root = view as ConstraintLayout
            _binding = PaymentDetailsBinding(
                root,
                detailsContainer, toggleIcon, rowLayout1, rowLayout2, rowLayout3,
                skeletonBinding, textView1, textView2, textView3, textView4, textView5,
                textView6, textView7, textView8, textView9, textView10,
                textView11, textView12,
            )
            // Returns from onCreateView itself, skipping the throw below.
            return root
        }
        // Reached only through return@run, with id still holding the first view that was not
        // found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views so the fragment holds none after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Starts collapsed with the skeleton hidden, whatever visibility the layout declares.
        collapseDetails()
        binding.skeleton.rootView.visibility = View.GONE

        binding.locationText.text = locationName
        binding.slotText.text = slotNumber

        bindTimeRange(startTime, endTime)

        // The row is shown for any non-null value. An empty string shows "-". Anything else must
        // be ISO-8601 instant text, such as one ending in Z, or Instant.parse throws
        // DateTimeParseException.
        paymentDateTime?.let {
            binding.paymentDateRow.visibility = View.VISIBLE

            if (paymentDateTime.isNullOrEmpty()) {
                binding.paymentDateText.text = "-"
            } else {
                val time = Instant.parse(paymentDateTime.orEmpty())
                binding.paymentDateText.text =
                    "%s, %s".format(
                        DateFormatter.formatDate2(time.toString(), "dd MMM yyyy"),
                        DateFormatter.formatDate2(time.toString(), "HH:mm"))
            }
        }

        binding.plateText.text = plateNumber

        // Binds details stored before the view existed, now that _binding is set.
        bindPaymentDetails(paymentDetails)

        // expandDetails must run first: showSkeleton acts only on a visible panel, so this order
        // is what makes the skeleton appear.
        if (expanded) {
            expandDetails()
            showSkeleton()
        }

        // Taps cycle through three cases. An open panel collapses. A showing skeleton is hidden
        // and the panel stays collapsed. Otherwise the panel opens.
        binding.toggleRow.setOnClickListener {
            if (binding.quickBookDetails.visibility == View.VISIBLE) {
                collapseDetails()
            } else if (binding.skeleton.rootView.isVisible) {
                binding.skeleton.rootView.isVisible = false
                collapseDetails()
            } else {
                expandDetails()
            }
        }
    }

    fun bindPaymentDetails(details: ParkingDisplayInfo?) {
        // Details priced before the view exists (its transaction still pending) wait for onViewCreated, which binds them.
        if (_binding == null) { paymentDetails = details; return }
        // Null details leave the current texts and rendered fee items unchanged.
        details?.let {
            binding.baseFeeText.text =
                SdkUtils.formatIdr(details.baseFee)
            binding.serviceFeeText.text =
                SdkUtils.formatIdr(details.serviceFee)
            binding.taxText.text =
                SdkUtils.formatIdr(details.tax)
            binding.discountText.text =
                SdkUtils.formatIdr(details.discount)
            binding.totalText.text =
                SdkUtils.formatIdr(details.total)

            // Fee and extra items are rendered into detailsContainer through childFragmentManager,
            // so any fragments it adds belong to this fragment.
            FeeDetailsRenderer.render(
                childFragmentManager,
                binding.detailsContainer,
                1,
                it.feeItems,
                it.extraItems

            )
        }
    }

    fun bindTimeRange(
        startTime: Instant?,
        endTime: Instant?,
    ) {
        // Each end shows as date, comma, time, both formatted from its ISO string; a null end
        // shows "-".
        binding.startTimeText.text =
            if (startTime == null) "-" else String.format(
                "%s, %s",
                DateFormatter.formatDate2(startTime.toString(), "dd MMM yyyy"),
                DateFormatter.formatDate2(startTime.toString(), "HH:mm"))
        binding.endTimeText.text =
            if (endTime == null) "-" else String.format(
                "%s, %s",
                DateFormatter.formatDate2(endTime.toString(), "dd MMM yyyy"),
                DateFormatter.formatDate2(endTime.toString(), "HH:mm"))
        if (startTime != null && endTime != null) {
            // Both ends are truncated to whole seconds first. For example, start 10:00:00.900 and
            // end 11:30:00.100 give exactly 1 h 30 min, instead of 1 h 29 min 59.2 s, whose minute
            // part would read 29.
            val duration =
                Duration.between(
                    startTime.truncatedTo(ChronoUnit.SECONDS),
                    endTime.truncatedTo(ChronoUnit.SECONDS),
                )
            // toHours gives the total whole hours and toMinutesPart the remaining minutes, so 26 h
            // 5 min yields "26" and "5".
            binding.durationText.text =
                getString(
                    R.string.duration_format,
                    duration.toHours().toString(),
                    duration.toMinutesPart().toString(),
                )
        } else {
            binding.durationText.text = "-"
        }
    }

    private fun expandDetails() {
        // The icon reflects the panel state; requireActivity throws if the fragment is not
        // attached.
        val icon =
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_expand_less)
        binding.toggleIcon.setImageDrawable(icon)
        binding.quickBookDetails.visibility = View.VISIBLE
    }

    private fun collapseDetails() {
        val icon =
            ContextCompat.getDrawable(requireActivity(), R.drawable.ic_expand_more)
        binding.toggleIcon.setImageDrawable(icon)
        binding.quickBookDetails.visibility = View.GONE
    }

    /**
     * Replaces an open panel with the skeleton. With no view, or with a collapsed panel, nothing
     * changes.
     */
    fun showSkeleton() {
        if (_binding == null) return
        if (binding.quickBookDetails.isVisible) {
            binding.quickBookDetails.isVisible = false
            binding.skeleton.rootView.isVisible = true
        }
    }

    /**
     * Does nothing unless the skeleton is showing, so repeated calls are harmless; before the view
     * is created there is nothing to hide.
     */
    fun hideSkeleton() {
        if (_binding == null) return
        // Restores the panel that showSkeleton hid.
        if (binding.skeleton.rootView.isVisible) {
            binding.skeleton.rootView.isVisible = false
            binding.quickBookDetails.isVisible = true
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
