/*
 * Builds the landing screen. It inflates the layout, checks each looked-up child by resource id
 * and stores the views in a binding, then fills three lists with fixed items. It then wires click
 * handlers and view-model observers to LandingActionHandler codes. The view model's LiveData, set
 * by the landing coroutines, reaches the screen only through those observers. The binding exists
 * from onCreateView to onDestroyView, and each method that reads it needs that window. Between
 * onStart and onStop one auto-advance job runs over the feature list, and updatePageIndicator
 * redraws the indicators for its current position.
 */
package app.landing

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.google.android.material.resources.MaterialAttributes
import androidx.viewbinding.ViewBindings
import app.ui.ImageIndicatorBinder
import app.ui.bindClickHandler
import androidx.lifecycle.lifecycleScope
import app.renberia.list.WuzzListActions
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import app.locationmap.ObserverFunctionAdapter
import app.ui3.IndicatorState
import app.ui3.SpacingItemDecoration
import javax.inject.Inject
import navigation.LoginNavigation
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel
import app.landing.CardAdapter
import app.landing.HowToPutAdapter
import app.landing.CarouselClickListener as CardClickListener
import app.landing.LandingActionHandler
import app.landing.InitialDelayLambda
import app.landing.AutoAdvanceLambda
import app.work.CardActionBinding
import app.work.SelectPaymentBinding

/**
 * Hilt entry point: landingHelper is filled by injection when the fragment attaches, before
 * onCreateView runs.
 */
@AndroidEntryPoint
class WuzzLandingFragment : Hilt_WuzzLandingFragment() {

    @Inject
    lateinit var landingHelper: LoginNavigation
    var wuzzListActions: WuzzListActions? = null
    /**
     * Holds the inflated views; non-null only from the end of onCreateView until onDestroyView, so
     * the !! reads in onViewCreated, updatePageIndicator and bindAdapterState must happen inside
     * that window.
     */
    internal var binding: SelectPaymentBinding? = null
    internal val viewModel by viewModels<WuzzLandingPageViewModel>()
    /**
     * Last position passed to updatePageIndicator; starts at the first page.
     */
    internal var currentPage = 0
    /**
     * Auto-advance job for the feature list, started in bindAdapterState and cancelled and cleared
     * in onStop.
     */
    internal var loadJob: Job? = null

    /**
     * Children are resolved in a fixed order, and missingId records each id just before it is
     * looked up. Any null lookup leaves the run block early and falls through to the final throw,
     * which names that id. Example: if both buttons are found but the next card lookup fails,
     * missingId already holds 2131361979, so that resource name is reported.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?
    {
        val view = inflater.inflate(2131558539, container, false)
        // Id of the required child that is reported when it is missing
        var missingId = 2131361932
        run {
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361932) ?: return@run
            missingId = 2131361954
            val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361954) ?: return@run
            missingId = 2131361979
            val topCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131361979) ?: return@run
            // The root must be a CoordinatorLayout; any other root type fails this cast with
            // ClassCastException instead of the missing-view error.
            val root = view as CoordinatorLayout
            missingId = 2131362062
            val firstCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362062) ?: return@run
            missingId = 2131362070
            val secondCard = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362070) ?: return@run
            missingId = 2131362244
            val headerView = ViewBindings.findChildViewById<View>(view, 2131362244) ?: return@run

            // The included card reports its own missing children
            var headerMissingId = 2131361948
            // The header card is checked in its own labelled block: a missing child returns null
            // from the block, and the elvis throws at once with headerMissingId resolved through
            // headerView's resources, so the outer throw is never reached for it.
            val headerCard = run header@{
                val headerButton = ViewBindings.findChildViewById<MaterialButton>(headerView, 2131361948)
                    ?: return@header null
                headerMissingId = 2131362887
                val headerText = ViewBindings.findChildViewById<MaterialTextView>(headerView, 2131362887)
                    ?: return@header null
                // headerView is cast to MaterialCardView, so the included header must be one.
                CardActionBinding(headerView as MaterialCardView, headerButton, headerText, 24)
            } ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(headerMissingId)
            )

            missingId = 2131362287
            // The result is discarded, but a missing child still ends the block and triggers the
            // throw, as do the other unassigned lookups below.
            ViewBindings.findChildViewById<ImageView>(view, 2131362287) ?: return@run
            missingId = 2131362295
            val bannerImage = ViewBindings.findChildViewById<ImageView>(view, 2131362295) ?: return@run
            missingId = 2131362309
            ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362309) ?: return@run
            missingId = 2131362391
            ViewBindings.findChildViewById<LinearLayout>(view, 2131362391) ?: return@run
            missingId = 2131362451
            val indicatorContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131362451) ?: return@run
            missingId = 2131362469
            ViewBindings.findChildViewById<MaterialCardView>(view, 2131362469) ?: return@run
            missingId = 2131362484
            ViewBindings.findChildViewById<MaterialTextView>(view, 2131362484) ?: return@run
            missingId = 2131362557
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, 2131362557) ?: return@run
            missingId = 2131362673
            val howToGetList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362673) ?: return@run
            missingId = 2131362674
            val howToPutList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362674) ?: return@run
            missingId = 2131362688
            val featureList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362688) ?: return@run
            missingId = 2131362751
            ViewBindings.findChildViewById<Space>(view, 2131362751) ?: return@run

            // Reached only when every lookup succeeded; root is passed in two positions of the
            // binding.
            binding = SelectPaymentBinding(
                root, primaryButton, secondaryButton, topCard,
                root, firstCard, secondCard, headerCard, bannerImage,
                indicatorContainer, scrollView, howToGetList, howToPutList, featureList, 1
            )
            // Returning here skips the throw, which only runs when return@run left the block
            // early.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView()
    {
        // Dropping the binding releases the views once the view is destroyed; the next
        // onCreateView builds a new one.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // onCreateView either stored a binding or threw, so it is non-null here.
        val binding = this.binding!!

        // FeatureAdapter
        val features: List<Feature> = listOf(
            Feature(
                getString(2131952787),
                2131230994,
                getString(2131952777)
            ),
            Feature(
                getString(2131952788),
                2131231054,
                getString(2131952778)
            ),
            Feature(
                getString(2131952789),
                2131230999,
                getString(2131952779)
            ),
        )

        // The features are copied into an ArrayList for the adapter; its item count, three here,
        // is the total that updatePageIndicator draws indicators for.
        val featureAdapter = FeatureAdapter(ArrayList(features))
        (binding.featureList as RecyclerView).apply {
            adapter = featureAdapter

            // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
            // destroyed; it is not held in loadJob, so onStop does not cancel it.
            this@WuzzLandingFragment.lifecycleScope.launch { InitialDelayLambda(this@WuzzLandingFragment).invoke() }

            // Attaches a PagerSnapHelper to the feature list in NOTIFY_ON_SCROLL mode together
            // with handler code 1.
            ImageIndicatorBinder.bindIndicatorScroll(
                this, PagerSnapHelper(), IndicatorState.NOTIFY_ON_SCROLL, LandingActionHandler(this@WuzzLandingFragment, 1)
            )

            addItemDecoration(
                SpacingItemDecoration(
                    2131165759, start = 2131165764, end = 2131165759, between = 2131165759
                )
            )
        }

        // CardAdapter
        val carouselAdapter = CardAdapter()
        (binding.howToGetList as RecyclerView).apply {
            adapter = carouselAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    2131165762, start = 2131165761, end = 2131165762, between = 2131165769
                )
            )
        }
        // Reads back the adapter just assigned, the same CardAdapter instance, so its item list
        // can be replaced.
        val howToGetAdapter = (binding.howToGetList as RecyclerView).adapter as CardAdapter
        val uiItems = listOf(
            HowToGetWuzzModel(
                getString(2131952018),
                2131231064,
                getString(2131952013)
            ),
            HowToGetWuzzModel(
                getString(2131952019),
                2131231065,
                getString(2131952014)
            ),
            HowToGetWuzzModel(
                getString(2131952020),
                2131231066,
                getString(2131952015)
            ),
            HowToGetWuzzModel(
                getString(2131952021),
                2131231067,
                getString(2131952016)
            ),
        )
        // The list is changed in place, which the RecyclerView does not see until
        // notifyDataSetChanged below rebinds every row.
        howToGetAdapter.items.apply {
            clear()
            addAll(uiItems)
        }
        howToGetAdapter.notifyDataSetChanged()

        // HowToPutAdapter
        val stepAdapter = HowToPutAdapter()
        (binding.howToPutList as RecyclerView).apply {
            adapter = stepAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    2131165762, start = 2131165761, end = 2131165762, between = 2131165769
                )
            )
        }
        // Same clear, addAll and notify sequence as the card list, here with three steps that each
        // carry an image address.
        val howToPutAdapter = (binding.howToPutList as RecyclerView).adapter as HowToPutAdapter
        val model1 = HowToPutWuzzModel(
            getString(2131952027),
            getString(2131952024),
            "https://assets.example/wuzz/cara%20memasang%20stiker%20wuzz%201.png"
        )
        val model2 = HowToPutWuzzModel(
            getString(2131952028),
            getString(2131952025),
            "https://assets.example/wuzz/cara%20memasang%20stiker%20wuzz%202.png"
        )
        val model3 = HowToPutWuzzModel(
            getString(2131952029),
            getString(2131952026),
            "https://assets.example/wuzz/cara%20memasang%20stiker%20wuzz%203.png"
        )
        val model = listOf(
            model1,
            model2,
            model3
        )
        howToPutAdapter.items.apply {
            clear()
            addAll(model)
        }
        howToPutAdapter.notifyDataSetChanged()

        (binding.coordinatorLayout as CoordinatorLayout).viewTreeObserver
            .addOnGlobalLayoutListener(LandingLayoutListener(this))

        ((binding.headerCard as CardActionBinding).textView as MaterialTextView)
            .bindClickHandler(LandingActionHandler(this, 8))

        (binding.secondaryButton as MaterialButton).bindClickHandler(LandingActionHandler(this, 9))

        ((binding.headerCard as CardActionBinding).button as MaterialButton)
            .bindClickHandler(LandingActionHandler(this, 10))

        (binding.firstCard as MaterialCardView).setOnClickListener(CardClickListener(this, 0))

        (binding.secondCard as MaterialCardView).setOnClickListener(CardClickListener(this, 1))

        (binding.primaryButton as MaterialButton).bindClickHandler(LandingActionHandler(this, 0))

        // Each LiveData is observed with viewLifecycleOwner, so its observer is removed when the
        // view is destroyed; each one gets its own handler code, 2 through 7.
        viewModel.landingState.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, LandingActionHandler(this, 2)))
        // isLoading is set true and then false by FetchSyncedWalletsCoroutine around its
        // repository call.
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, LandingActionHandler(this, 3)))
        // errorEvent receives the failure reason from FetchSyncedWalletsCoroutine.
        viewModel.errorEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, LandingActionHandler(this, 4)))
        // A successful wallet load sets exactly one of noSyncedWallet and hasSyncedWallet,
        // depending on whether any wallet survives its filters.
        viewModel.noSyncedWallet.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, LandingActionHandler(this, 5)))
        viewModel.hasSyncedWallet.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, LandingActionHandler(this, 6)))
        // checkAllLocationEvent is set by CheckLocationCoroutine with a new object each time.
        viewModel.checkAllLocationEvent.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(3, LandingActionHandler(this, 7))
        )
    }

    override fun onStart() {
        super.onStart()
        // onViewCreated has already attached the feature adapter by now, so bindAdapterState finds
        // it; each onStart after an onStop relaunches the auto-advance job.
        bindAdapterState()
    }

    override fun onStop() {
        super.onStop()
        // Stops auto-advance between onStop and the next onStart; the cleared field means the next
        // bindAdapterState has no old job to cancel.
        loadJob?.cancel(null)
        loadJob = null
    }

    /**
     * Rebuilds the indicators in indicatorContainer for the feature list. The total is the
     * adapter's item count, or 0 when no adapter is set, and the position is stored in currentPage
     * first. With the three features set in onViewCreated, position 1 passes a total of 3 and
     * position 1.
     */
    fun updatePageIndicator(position: Int) {
        val container = binding!!.indicatorContainer as LinearLayout

        val total = (binding!!.featureList as RecyclerView).adapter?.itemCount ?: 0
        currentPage = position

        val colorAttr = 2130968883

        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is.
        val hostActivity = requireActivity()
        val attr = MaterialAttributes.resolve(hostActivity, colorAttr)
        // A resource reference takes precedence over a raw value, and an unresolved attribute or a
        // raw value of 0 both yield null. Example: an attribute with resourceId 0 and non-zero
        // data becomes a single-color list of that value.
        val activeColorList: ColorStateList? = attr?.let {
            if (it.resourceId != 0)
                ContextCompat.getColorStateList(hostActivity, it.resourceId)
            else if (it.data != 0)
                ColorStateList.valueOf(it.data)
            else null
        }

        ImageIndicatorBinder.buildPageIndicators(container, total, position, activeColorList, 4)
    }

    fun bindAdapterState()
    {
        val adapter = (binding!!.featureList as RecyclerView).adapter
        // Launches only when the feature list has an adapter; otherwise any existing job is left
        // running.
        if (adapter != null) {
            // cancel sebelum launch baru
            loadJob?.cancel(null)
            // The handle is stored so that onStop and the next call here can cancel this job; the
            // coroutine gets the adapter present at launch.
            loadJob = lifecycleScope.launch { AutoAdvanceLambda(this@WuzzLandingFragment, adapter).invoke() }
        }
    }
}
