package telleria.ui

import android.view.MenuItem
import androidx.lifecycle.viewModelScope
import com.selvinor.e_samsat.TelleRiaActivity
import com.selvinor.e_samsat.TelleRiaViewModel
import kotlinx.coroutines.launch

/**
 * Menu item handler of the e-Samsat screen: state 0 reloads the payment data
 * into the view model, any other state reloads the page.
 */
internal class TelleRiaMenuClickListener public constructor(
  private val activity: TelleRiaActivity,
  state: Int,
): MenuItem.OnMenuItemClickListener {
  private val state: Int

  init {
    this.state = state
  }

  public override fun onMenuItemClick(item: MenuItem): Boolean {
    val i: Int
    i = state
    // Both branches return true, so the click is always reported as consumed.
    when (i) {
      0 -> {
        val vm: TelleRiaViewModel = activity.viewModel
        // The load runs in the view model's scope, so it outlives this click and ends with the
        // view model, not the activity.
        vm.viewModelScope.launch {
          vm.loadingEvent.setValue(vm.paymentRepository.load())
        }
        return true
      }
      else -> {
        activity.reloadPage()
        return true
      }
    }
  }
}
