/*
 * Shows an exit approval's plate number, location, check-out time, exit gate name and a swipeable
 * photo strip. The caller sets requiredData before the view is created. onViewCreated copies it
 * into the view model's live data, and the observers then fill the views. The photo strip snaps
 * one item per page and records the snapped position in selectedIndex, which both the page
 * indicator and the full-screen photo viewer use. Dismissing the sheet invokes dismissListener.
 */
package garnovel

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.PagerSnapHelper
import app.renberia.exit.GarnoVelCallback
import selectvehicle.BaseFragment
import com.selvinor.photo_viewer.PhotoViewerActivity
import com.selvinor.wuzz_approval.databinding.BottomSheetWuzzExitApprovalDialogBinding
import com.selvinor.wuzz_approval.detail.WuzzDetailApprovalViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.ui3.IndicatorState
import app.ui3.SpacingItemDecoration
import app.ui.ImageIndicatorBinder
import app.ui.bindClickHandler
import app.ui.formatDate
import viewutils.setupIndicator
import exitgate.ExitGatePhotoAdapter
import exitgate.ExitGatePhotoDiffCallback

@AndroidEntryPoint
class WuzzDetailApprovalBottomSheet : BaseFragment() {
    private val viewModel by viewModels<WuzzDetailApprovalViewModel>()

    private var _binding: BottomSheetWuzzExitApprovalDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Created once per fragment instance, so it outlives each view and is attached to rvPhotos
     * again whenever detailData emits.
     */
    private val photoAdapter = ExitGatePhotoAdapter(ExitGatePhotoDiffCallback)

    /**
     * Must be set before onViewCreated runs; if it is null, the view model is not seeded, and
     * photo clicks and retries do nothing.
     */
    var requiredData: WuzzDetailApprovalBottomSheetRequiredData? = null

    internal var dismissListener: GarnoVelCallback? = null

    /**
     * Starts at 0 and is updated only by the snap callback.
     */
    private var selectedIndex : Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetWuzzExitApprovalDialogBinding.inflate(requireActivity().layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The values are set before the observers below are registered; LiveData hands its current
        // value to each new observer, so the views still fill.
        requiredData?.let { data ->
            with(viewModel) {
                detailData.value = data
                exitGatePhotos.value = data.exitGatePhotosUrl
                exitGateName.value = data.exitGateName
            }
        }

        binding.uiContinueBtn.bindClickHandler {
            dismiss()
        }

        // Opens the viewer at selectedIndex, not at the clicked item; after swiping to the third
        // photo it opens at index 2.
        photoAdapter.onPhotoClick = {
            requiredData?.let { data ->
                val urls = data.exitGatePhotosUrl.map { it.url }
                PhotoViewerActivity.start(requireActivity(), ArrayList(urls), selectedIndex)
            }
        }

        // Retries only when the ticket has a uuid; the work runs in viewModelScope, so it is tied
        // to the view model rather than to this view.
        photoAdapter.onRetry = {
            val ticketUuid = requiredData?.ticketUuid?.toString()
            if (ticketUuid != null) viewModel.viewModelScope.launch { RetryApprovalDetailCoroutine(viewModel, ticketUuid).invoke(this) }
        }

        viewModel.detailData.observe(viewLifecycleOwner) { data ->
            binding.tvPlateNumber.text = data.plateNumber ?: "-"
            binding.tvLocationName.text = data.locationName ?: "-"
            data.checkOutTime?.let { time ->
                val date = formatDate(time, "dd MMMM yyyy")
                val hour = formatDate(time, "HH:mm")
                // Produces text shaped like "dd MMMM yyyy | HH:mm".
                binding.tvCheckOutTime.text = String.format("%s | %s", date, hour)
            }
            val photoList = binding.rvPhotos
            photoList.addItemDecoration(
                SpacingItemDecoration(
                    start = 2131165762,
                    between = 2131165762,
                    end = 2131165762,
                    bottom = 2131165765
                )
            )
            photoList.adapter = photoAdapter
            // Keeps the page indicator in sync with the snapped photo
            ImageIndicatorBinder.bindIndicatorScroll(photoList, PagerSnapHelper(), IndicatorState.NOTIFY_ON_SCROLL_STATE_IDLE) { snapped -> val position = snapped as Int
                selectedIndex = position
                setupIndicator(binding.llIndicator, photoAdapter.itemCount, position)
            }
        }

        // selectedIndex is kept as it is while the indicator is redrawn with the new photo count.
        viewModel.exitGatePhotos.observe(viewLifecycleOwner) { photos ->
            photoAdapter.submitList(photos)
            setupIndicator(binding.llIndicator, photos.size, selectedIndex)
        }

        // A null gate name shows "-".
        viewModel.exitGateName.observe(viewLifecycleOwner) { name ->
            binding.tvExitGateName.text = name ?: "-"
        }
    }
}
