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
import app.adapter.LocationScanDiffCallback
import app.adapter.LocationScanModel
import app.dialog.FullHeightSheetFragment
import app.dispatch.SelectLocationBinding
import app.list.StatusListAdapter
import com.selvinor.scan_barcode.R
import com.selvinor.scan_barcode.select_location.SelectLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SelectLocationFragment : FullHeightSheetFragment() {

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
    internal val adapter = StatusListAdapter(LocationScanDiffCallback)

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
        // Relies on onCreateView having already set binding. The !! throws if it has not.
        binding!!.recyclerView.adapter = adapter
        binding!!.locationView.editText.hint = getString(R.string.sdk_location)

        // The spinner and the list follow only the source refresh state. The empty text needs both
        // the end of appends and zero items, so a list that is still loading never shows it.
        lifecycleScope.launch {
            adapter.loadStateFlow.collect { loadStates ->
                val currentState = loadStates.source.refresh
                binding?.apply {
                    pbLoading.isVisible = currentState is LoadState.Loading
                    recyclerView.isVisible = currentState is LoadState.NotLoading

                    materialTextView.isVisible =
                        (loadStates.append.endOfPaginationReached && adapter.itemCount == 0)
                }
            }
        }

        // collectLatest drops a submission still running when newer PagingData arrives.
        lifecycleScope.launch {
            viewModel.locationFlow.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        // A null message is ignored, and the same applies to errorEvent below.
        viewModel.showEvent.observe(
            viewLifecycleOwner,
            Observer { message: String? ->
                message?.let { showError(it) }
            })

        // Writes the same spinner and list visibility as the load-state collector, so whichever
        // runs last decides what is shown.
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            Observer { isProcessing: Boolean ->
                showProcessing(isProcessing)
            })

        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            Observer { errorMessage: String? ->
                errorMessage?.let { showError(it) }
            })

        // Any non-null result closes the sheet.
        viewModel.locationsResult.observe(
            viewLifecycleOwner,
            Observer<Any?> { result ->
                if (result != null) {
                    dismiss()
                }
            }
        )

        // Closes the sheet on every emission, including null.
        viewModel.navigateEvent.observe(
            viewLifecycleOwner,
            Observer<Any?> {
                dismiss()
            }
        )

        // Plain collect, so each query is searched in the order emitted.
        lifecycleScope.launch {
            viewModel.searchText.collect { query ->
                viewModel.search(query)
            }
        }

        // A null item id is sent as 0.
        adapter.clickListener = { item ->
            viewModel.getDefaultZone(item.id ?: 0, item.address)
        }
    }

    private fun showProcessing(isProcessing: Boolean) {
        if (isProcessing) {
            binding?.pbLoading?.visibility = View.VISIBLE
            // INVISIBLE keeps the list's layout space while processing, unlike GONE in the other
            // branch.
            binding?.recyclerView?.visibility = View.INVISIBLE
        } else {
            binding?.pbLoading?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun showError(errorMessage: String) {
        Toast.makeText(
            requireContext(),
            errorMessage,
            Toast.LENGTH_LONG
        ).show()
    }
}
