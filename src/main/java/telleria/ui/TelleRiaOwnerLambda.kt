package telleria.ui

import com.selvinor.e_samsat.TelleRiaActivity

/**
 * Supplies the activity's view model factory (state 0), view model store (state 1)
 * or default creation extras (any other state).
 */
internal class TelleRiaOwnerLambda public constructor(
  private val activity: TelleRiaActivity,
  state: Int,
): Function0<Any> {
  private val state: Int

  init {
    this.state = state
  }

  /**
   * The return type is Any, so callers must cast to the kind that matches their state.
   */
  public override fun invoke(): Any {
    val i: Int
    i = state
    // Unknown states fall back to the creation extras.
    when (i) {
      0 -> {
        return activity.defaultViewModelProviderFactory
      }
      1 -> {
        return activity.viewModelStore
      }
      else -> {
        return activity.defaultViewModelCreationExtras
      }
    }
  }
}
