package app.landing

// Members of WuzzLandingFragment moved here unchanged, with the imports only they use: they wait on
// names no file holds yet (app.LandingHelper, HowToGetWuzzAdapter, HowToGetWuzzModel, Feature,
// CardClickListener, LandingContentCoroutine, PageIndicatorCoroutine, ImageLayoutListener,
// ImageIndicatorBinder, the shrunken RecyclerView/coroutine names) and on the fields that
// WuzzLandingPageViewModel does not declare (landingState, isLoading, errorEvent, noSyncedWallet,
// hasSyncedWallet, checkAllLocationEvent). Put them back into the class once they compile.

import Af.LaunchedJob
import Af.launch
import G5.ResourceResolver
import H5.ImageIndicatorBinder
import H5.setDebouncedClick
import O2.lifecycleScope
import Pc.ImageLayoutListener
import android.content.res.ColorStateList
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.K_2
import androidx.recyclerview.widget.x_2
import d2.ContextColors
import app.locationmap.ObserverFunctionAdapter
import app.search.flow.LocationComponent
import app.ui3.SpacingItemDecoration
import javax.inject.Inject
import app.LandingHelper

    @Inject
    lateinit var landingHelper: LandingHelper

    private val viewModel by viewModels<WuzzLandingPageViewModel>()
    private var currentPage = 0
    private var loadJob: LaunchedJob? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // Safe to force here because onCreateView returns normally only after setting binding.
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

        // The adapter gets its own mutable copy of the three features.
        val featureAdapter = FeatureAdapter(ArrayList(features))
        (binding.featureList as RecyclerView).apply {
            adapter = featureAdapter

            this@WuzzLandingFragment.lifecycleScope.launch(block = LandingContentCoroutine(this@WuzzLandingFragment))

            j(x_2(this@WuzzLandingFragment, 1))

            ImageIndicatorBinder.attachSnapHelperWithListener(
                this, K_2(0), LocationComponent.NOTIFY_ON_SCROLL, CarouselClickListener(this@WuzzLandingFragment, 1)
            )

            i(
                SpacingItemDecoration(
                    2131165759, start = 2131165764, end = 2131165759, between = 2131165759
                )
            )
        }

        // HowToGetWuzzAdapter
        val carouselAdapter = HowToGetWuzzAdapter()
        (binding.howToGetList as RecyclerView).apply {
            adapter = carouselAdapter
            i(
                SpacingItemDecoration(
                    2131165762, start = 2131165761, end = 2131165762, between = 2131165769
                )
            )
        }
        // This is the same instance as carouselAdapter, which was assigned just above, so the cast
        // holds.
        val howToGetAdapter = (binding.howToGetList as RecyclerView).adapter as HowToGetWuzzAdapter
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
        // Clearing first means running onViewCreated again for a recreated view replaces the items
        // rather than appending to them.
        howToGetAdapter.items.apply {
            clear()
            addAll(uiItems)
        }
        // The whole list was replaced without per-item notifications, so a full refresh is needed.
        howToGetAdapter.notifyDataSetChanged()

        // HowToPutWuzzAdapter
        val stepAdapter = HowToPutWuzzAdapter()
        (binding.howToPutList as RecyclerView).apply {
            adapter = stepAdapter
            i(
                SpacingItemDecoration(
                    2131165762, start = 2131165761, end = 2131165762, between = 2131165769
                )
            )
        }
        val howToPutAdapter = (binding.howToPutList as RecyclerView).adapter as HowToPutWuzzAdapter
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
        // Replaced rather than appended, as with the how-to-get list.
        howToPutAdapter.items.apply {
            clear()
            addAll(model)
        }
        howToPutAdapter.notifyDataSetChanged()

        (binding.coordinatorLayout as CoordinatorLayout).viewTreeObserver
            .addOnGlobalLayoutListener(LandingLayoutListener(this))

        ((binding.headerCard as CardActionBinding).textView as MaterialTextView)
            .setDebouncedClick(CarouselClickListener(this, 8))

        (binding.secondaryButton as MaterialButton).setDebouncedClick(CarouselClickListener(this, 9))

        ((binding.headerCard as CardActionBinding).button as MaterialButton)
            .setDebouncedClick(CarouselClickListener(this, 10))

        (binding.firstCard as MaterialCardView).setOnClickListener(CardClickListener(this, 0))

        (binding.secondCard as MaterialCardView).setOnClickListener(CardClickListener(this, 1))

        (binding.primaryButton as MaterialButton).setDebouncedClick(CarouselClickListener(this, 0))

        (binding.bannerImage as ImageView).viewTreeObserver
            .addOnGlobalLayoutListener(ImageLayoutListener(this, 1))

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // do not pile up when it is recreated.
        viewModel.landingState.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, CarouselClickListener(this, 2)))
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, CarouselClickListener(this, 3)))
        viewModel.errorEvent.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, CarouselClickListener(this, 4)))
        viewModel.noSyncedWallet.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, CarouselClickListener(this, 5)))
        viewModel.hasSyncedWallet.observe(viewLifecycleOwner, ObserverFunctionAdapter(3, CarouselClickListener(this, 6)))
        viewModel.checkAllLocationEvent.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(3, CarouselClickListener(this, 7))
        )
    }

    /**
     * The indicator job runs only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        bindAdapterState()
    }

    override fun onStop() {
        super.onStop()
        // Nulled so the next onStart starts from no job.
        loadJob?.cancel(null)
        loadJob = null
    }

    /**
     * total is 0 when the list has no adapter. For example, with 3 features and position 1,
     * bindIndicator gets total 3 and position 1.
     */
    fun updatePageIndicator(position: Int) {
        val container = binding!!.indicatorContainer as LinearLayout

        val total = (binding!!.featureList as RecyclerView).adapter?.itemCount ?: 0
        currentPage = position

        val colorAttr = 2130968883

        val hostActivity = requireActivity()
        // A non-zero resourceId means the theme attribute points at a color resource, possibly a
        // state list. Otherwise data holds a raw color. A data value of 0 counts as unresolved, so
        // a color of 0 yields null.
        val attr = ResourceResolver.resolve(hostActivity, colorAttr)
        val activeColorList: ColorStateList? = attr?.let {
            if (it.resourceId != 0)
                ContextColors.getColorStateList(hostActivity, it.resourceId)
            else if (it.data != 0)
                ColorStateList.valueOf(it.data)
            else null
        }

        ImageIndicatorBinder.bindIndicator(container, total, position, activeColorList, 4)
    }

    fun bindAdapterState()
    {
        // With no adapter nothing is launched, and any earlier job is left as it was.
        val adapter = (binding!!.featureList as RecyclerView).adapter
        if (adapter != null) {
            // cancel sebelum launch baru
            loadJob?.cancel(null)
            loadJob = lifecycleScope.launch(block = PageIndicatorCoroutine(this, adapter))
        }
    }
