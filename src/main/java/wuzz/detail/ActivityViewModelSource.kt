package wuzz.detail

import com.selvinor.user_wuzz.detail.WuzzDetailActivity

/**
 * Supplies the activity's default view-model factory, view-model store or
 * default creation extras, depending on the kind.
 */
class ActivityViewModelSource(
  private val activity: WuzzDetailActivity,
  private val kind: Int // 0 factory, 1 store, otherwise extras
) : Function0<Any?> {
  /**
   * Any kind other than 0 or 1 returns the creation extras. Each call reads the activity again.
   */
  override fun invoke(): Any? {
    when (kind) {
      0 -> return activity.defaultViewModelProviderFactory
      1 -> return activity.viewModelStore
      else -> return activity.defaultViewModelCreationExtras
    }
  }
}
