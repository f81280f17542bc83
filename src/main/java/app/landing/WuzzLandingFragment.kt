package app.landing

import androidx.viewbinding.ViewBindings as ViewLookup
import app.renberia.list.WuzzListActions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.work.CardActionBinding
import app.work.SelectPaymentBinding

@AndroidEntryPoint
class WuzzLandingFragment : Hilt_WuzzLandingFragment() {

    var wuzzListActions: WuzzListActions? = null
    private var binding: SelectPaymentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(2131558539, container, false)
        // Id of the required child that is reported when it is missing
        var missingId = 2131361932
        // Each lookup sets missingId first, so a null result exits this block and the throw below
        // names the view that was not found. Keep that order when adding a lookup.
        run {
            val primaryButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131361932) ?: return@run
            missingId = 2131361954
            val secondaryButton = ViewLookup.findChildViewById<MaterialButton>(view, 2131361954) ?: return@run
            missingId = 2131361979
            val topCard = ViewLookup.findChildViewById<MaterialCardView>(view, 2131361979) ?: return@run
            // The layout's root must be a CoordinatorLayout, or this cast throws. It is passed to
            // the binding twice, as root and as coordinatorLayout.
            val root = view as CoordinatorLayout
            missingId = 2131362062
            val firstCard = ViewLookup.findChildViewById<MaterialCardView>(view, 2131362062) ?: return@run
            missingId = 2131362070
            val secondCard = ViewLookup.findChildViewById<MaterialCardView>(view, 2131362070) ?: return@run
            missingId = 2131362244
            val headerView = ViewLookup.findChildViewById<View>(view, 2131362244) ?: return@run

            // The included card reports its own missing children
            var headerMissingId = 2131361948
            // The included header card checks its own children and throws straight away, instead
            // of falling through to the outer throw.
            val headerCard = run header@{
                val headerButton = ViewLookup.findChildViewById<MaterialButton>(headerView, 2131361948)
                    ?: return@header null
                headerMissingId = 2131362887
                val headerText = ViewLookup.findChildViewById<MaterialTextView>(headerView, 2131362887)
                    ?: return@header null
                CardActionBinding(headerView as MaterialCardView, headerButton, headerText, 24)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId)
            )

            missingId = 2131362287
            // Looked up only to require that the view exists. The result is not kept in the
            // binding.
            ViewLookup.findChildViewById<ImageView>(view, 2131362287) ?: return@run
            missingId = 2131362295
            val bannerImage = ViewLookup.findChildViewById<ImageView>(view, 2131362295) ?: return@run
            missingId = 2131362309
            ViewLookup.findChildViewById<LottieAnimationView>(view, 2131362309) ?: return@run
            missingId = 2131362391
            ViewLookup.findChildViewById<LinearLayout>(view, 2131362391) ?: return@run
            missingId = 2131362451
            val indicatorContainer = ViewLookup.findChildViewById<LinearLayout>(view, 2131362451) ?: return@run
            missingId = 2131362469
            ViewLookup.findChildViewById<MaterialCardView>(view, 2131362469) ?: return@run
            missingId = 2131362484
            ViewLookup.findChildViewById<MaterialTextView>(view, 2131362484) ?: return@run
            missingId = 2131362557
            val scrollView = ViewLookup.findChildViewById<NestedScrollView>(view, 2131362557) ?: return@run
            missingId = 2131362673
            val howToGetList = ViewLookup.findChildViewById<RecyclerView>(view, 2131362673) ?: return@run
            missingId = 2131362674
            val howToPutList = ViewLookup.findChildViewById<RecyclerView>(view, 2131362674) ?: return@run
            missingId = 2131362688
            val featureList = ViewLookup.findChildViewById<RecyclerView>(view, 2131362688) ?: return@run
            missingId = 2131362751
            ViewLookup.findChildViewById<Space>(view, 2131362751) ?: return@run

            binding = SelectPaymentBinding(
                root, primaryButton, secondaryButton, topCard,
                root, firstCard, secondCard, headerCard, bannerImage,
                indicatorContainer, scrollView, howToGetList, howToPutList, featureList, 1
            )
            // Returned only once every required child was found and binding was set.
            return root
        }
        // Reached only when a lookup returned null. missingId then holds that lookup's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView()
    {
        // Cleared before super so the view hierarchy is not held past its lifetime. After this,
        // the binding!! accessors throw.
        binding = null
        super.onDestroyView()
    }

}
