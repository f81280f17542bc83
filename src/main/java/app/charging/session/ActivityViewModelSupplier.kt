/*
 * Supplies, on each call, the activity's default view model factory (kind 0), its view model store
 * (kind 1) or its default creation extras (any other kind).
 */
package app.charging.session

import com.selvinor.ev_charging.EvChargingActivity

class ActivityViewModelSupplier(
  @JvmField
  val activity: EvChargingActivity,
  @JvmField
  val kind: Int,
) : () -> Any {
  override fun invoke(): Any = when (kind) {
    0 -> {
      activity.defaultViewModelProviderFactory
    }

    1 -> {
      activity.viewModelStore
    }

    else -> {
      activity.defaultViewModelCreationExtras
    }
  }
}
