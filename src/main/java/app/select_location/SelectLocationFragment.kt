package app.select_location

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import app.adapter.LocationScanDiffCallback
import app.adapter.LocationScanModel
import app.dialog.FullHeightSheetFragment
import selectvehicle.BaseFragment
import app.list.StatusListAdapter
import com.selvinor.scan_barcode.R
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectLocationFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroy. The coroutines below read it with ?. so that
     * they do nothing while it is null.
     */
    internal var binding: SelectLocationBinding? = null

    internal val viewModel: SelectLocationViewModel by viewModels()

    /**
     * Created once per fragment instance, so the same adapter is reattached each time the view is
     * recreated.
     */
    internal val adapter = StatusListAdapter(LocationScanDiffCallback as DiffUtil.ItemCallback<Any>, 1)

    /**
     * Called with the picked location before the sheet closes; the opener sets it.
     */
    var onLocationSelected: ((LocationScanModel) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the activity's inflater rather than the one passed in
        val binding = SelectLocationBinding.inflate(requireActivity().layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.rvLocation.adapter = adapter
        // A tapped row goes to the view model (kind 0); its navigateEvent hands it to the opener and closes.
        adapter.clickListener = LocationCallbackLambda(this, 0)
        viewModel.navigateEvent.observe(viewLifecycleOwner, Observer(LocationCallbackLambda(this, 5)))
        // A new search text reloads the list (kind 2); a failed first page shows the error notice (kind 1).
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(LocationCallbackLambda(this, 2)))
        viewModel.showEvent.observe(viewLifecycleOwner, Observer(LocationCallbackLambda(this, 1)))
        viewLifecycleOwner.lifecycleScope.launch { CollectAdapterStateLambda(this@SelectLocationFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { LoadLocationsLambda(this@SelectLocationFragment).invoke() }
        viewLifecycleOwner.lifecycleScope.launch { SearchTextLambda(this@SelectLocationFragment).invoke() }
    }
}
