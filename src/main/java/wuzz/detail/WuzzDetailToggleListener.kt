/*
 * Handles clicks according to kind: 0 sends a back press, 1 handles the auto-approve switch, and
 * any other value handles the auto-pay switch. For either switch it reads isChecked, sets the
 * opposite, and then branches on the value it read. If that value was checked, it posts the
 * matching terms date (empty if none) paired with true. Otherwise the approve switch posts a bare
 * signal to messageLiveData, while the pay switch disables auto-pay directly.
 */
package wuzz.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.switchmaterial.SwitchMaterial
import com.selvinor.user_wuzz.detail.WuzzDetailActivity
import kotlinx.coroutines.launch

/**
 * Handles the back button and the auto-approve/auto-pay switch clicks on the detail page.
 */
class WuzzDetailToggleListener(
  private val activity: WuzzDetailActivity,
  private val kind: Int // 0 back, 1 approve, otherwise pay
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        activity.onBackPressedDispatcher.onBackPressed()
      }
      1 -> {
        // The value is read before the switch is flipped, so every branch below acts on the state
        // seen at click time.
        val current = (activity.binding.autoApproveSwitch as SwitchMaterial).isChecked
        (activity.binding.autoApproveSwitch as SwitchMaterial).isChecked = !current

        if (current) {
          activity.viewModel.statusLiveData.value = Pair(
            activity.viewModel.refreshTrigger.value?.tncAutoApprovedDate ?: "",
            true
          )
        } else {
          activity.viewModel.messageLiveData.value = Any()
        }
      }
      else -> {
        val current = (activity.binding.autoPaySwitch as SwitchMaterial).isChecked
        (activity.binding.autoPaySwitch as SwitchMaterial).isChecked = !current

        if (current) {
          activity.viewModel.vehicleLiveData.value = Pair(
            activity.viewModel.refreshTrigger.value?.tncAutoPaySelvinorDate ?: "",
            true
          )
        } else {
          // Runs in viewModelScope, so the request continues after the click handler returns.
          activity.viewModel.viewModelScope.launch {
            activity.viewModel.autoPayToggleAction(false)
          }
        }
      }
    }
  }
}
