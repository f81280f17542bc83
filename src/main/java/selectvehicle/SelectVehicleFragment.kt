/*
 * Shows a searchable vehicle list and hands the chosen vehicle to its caller through
 * itemClickListener. onCreateView builds the binding by hand, and each required child view must
 * exist or the inflate fails with a named exception. onViewCreated attaches the adapter and then
 * wires view-model streams, the adapter click and the add card. Each of these is wired to a
 * FragmentActionHandler whose index selects its reaction. It also starts the typed-query collector
 * and the initial load. The binding is shared with those handlers and the collector, and it is
 * non-null only from onCreateView until onDestroyView.
 */
package selectvehicle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.decoration.DividerDecoration
import app.list.MixedListAdapter
import app.dispatch.SelectLocationBinding
import app.ui.bindClickHandler
import app.ui.card.CardBinding
import app.view.ViewPair
import selectvehicle.SearchInputBinding
import com.google.android.material.textview.MaterialTextView
import com.selvinor.select_vehicle.SelectVehicleViewModel
import kotlinx.coroutines.launch

class SelectVehicleFragment : BaseFragment() {
    /**
     * The view model is scoped to this fragment, so it outlives view recreation but not the
     * fragment itself.
     */
    val viewModel: SelectVehicleViewModel by viewModels()
    /**
     * The adapter belongs to the fragment instance, so a recreated view gets the same adapter and
     * its list.
     */
    val adapter = MixedListAdapter(VehicleDiffCallback as DiffUtil.ItemCallback<Any>, 2)
    var binding: SelectLocationBinding? = null
    /**
     * The caller sets this listener. Handler arity 7 invokes it with the picked vehicle just
     * before dismissing.
     */
    var itemClickListener: ((SelectVehicleModel) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = requireActivity().layoutInflater.inflate(R.layout.view_select_vehicle, container, false)
        val addVehicleView = ViewBindings.findChildViewById<View>(view, R.id.add_vehicle)
            ?: throw missingView(view, R.id.add_vehicle)
        val addVehicleLayout = addVehicleView as ConstraintLayout
        // Some lookups only check that the child view exists; their results are discarded.
        ViewBindings.findChildViewById<MaterialTextView>(addVehicleView, R.id.tv_add_vehicle_desc)
            ?: throw missingView(addVehicleView, R.id.tv_add_vehicle_desc)
        val addVehicleTitle = ViewBindings.findChildViewById<MaterialTextView>(addVehicleView, R.id.tv_title_add_vehicle)
            ?: throw missingView(addVehicleView, R.id.tv_title_add_vehicle)
        ViewBindings.findChildViewById<ImageView>(addVehicleView, R.id.vehicle_icon)
            ?: throw missingView(addVehicleView, R.id.vehicle_icon)
        val addVehicleCard = CardBinding(addVehicleLayout, addVehicleLayout, addVehicleTitle, 13)
        val root = view as ConstraintLayout
        ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_search)
            ?: throw missingView(view, R.id.fl_search)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.layout_header)
            ?: throw missingView(view, R.id.layout_header)
        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.lbl_title)
            ?: throw missingView(view, R.id.lbl_title)
        val progressData = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_data)
            ?: throw missingView(view, R.id.progress_data)
        val rvVehicle = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_vehicle)
            ?: throw missingView(view, R.id.rv_vehicle)
        val searchView = ViewBindings.findChildViewById<View>(view, R.id.search_input)
            ?: throw missingView(view, R.id.search_input)
        // The search input gets its own binding, and its input field supplies the hint and the
        // typed plate.
        val dataSource = SearchInputBinding.bind(searchView)
        val syncView = ViewBindings.findChildViewById<View>(view, R.id.sync_vehicle)
            ?: throw missingView(view, R.id.sync_vehicle)
        ViewBindings.findChildViewById<ImageView>(syncView, R.id.iv_sync)
            ?: throw missingView(syncView, R.id.iv_sync)
        val syncLayout = syncView as ConstraintLayout
        val syncVehicle = ViewPair(16, syncLayout, syncLayout, false)
        // The fragment's handlers and the collector read views through this binding.
        binding = SelectLocationBinding(root, addVehicleCard, progressData, rvVehicle, dataSource, syncVehicle, 19)
        return root
    }

    // Error thrown when a required child view is absent from the inflated layout.
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so destroyed views are not held. Any handler that ran after this
        // would throw at its !!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView must have run first, or this !! throws.
        val bnd = binding!!
        bnd.rvVehicle.adapter = adapter
        val divider = DividerDecoration(requireActivity())
        divider.setDividerColor(ContextCompat.getColor(requireActivity(), R.color.divider))
        bnd.rvVehicle.addItemDecoration(divider)
        bnd.dataSource.input.hint = getString(R.string.input_plate_number_hint)

        // Observers use viewLifecycleOwner, so they are removed when the view lifecycle is
        // destroyed, which happens before onDestroyView clears the binding. The indexes map to the
        // list (0), sync (3), progress (4), loading (5), query (6), selection (7), error (8),
        // report (9) and loading dialog (10).
        viewModel.vehicles.observe(viewLifecycleOwner, FragmentActionHandler(this, 0))
        viewModel.syncVisible.observe(viewLifecycleOwner, FragmentActionHandler(this, 3))
        viewModel.progressVisible.observe(viewLifecycleOwner, FragmentActionHandler(this, 4))
        viewModel.loading.observe(viewLifecycleOwner, FragmentActionHandler(this, 5))
        viewModel.searchQuery.observe(viewLifecycleOwner, FragmentActionHandler(this, 6))
        viewModel.selectedVehicle.observe(viewLifecycleOwner, FragmentActionHandler(this, 7))
        viewModel.error.observe(viewLifecycleOwner, FragmentActionHandler(this, 8))
        viewModel.errorMessage.observe(viewLifecycleOwner, FragmentActionHandler(this, 9))
        viewModel.loadingDialog.observe(viewLifecycleOwner, FragmentActionHandler(this, 10))

        // Index 11 has no branch of its own, so a click takes the handler's else path and sets
        // selectedVehicle.
        adapter.clickListener = FragmentActionHandler(this, 11)

        // The input collector runs in the view's scope and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // After each 300 ms pause in typing, once loading is false, the collector writes
            // matches into vehicles and the query into searchQuery. Those updates drive handler
            // cases 0 and 6.
            VehicleInputCollector(this@SelectVehicleFragment).invoke(this@launch)
        }

        // Tapping the add card opens the add-vehicle dialog pre-filled with the typed plate.
        bnd.addVehicleCard.clAddVehicle.bindClickHandler(FragmentActionHandler(this, 1))

        // The load is not tied to the view, and a new one starts every time the view is created.
        viewModel.viewModelScope.launch {
            LoadVehiclesLambda(viewModel).invoke(this)
        }
    }
}
