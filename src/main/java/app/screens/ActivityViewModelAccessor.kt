/*
 * Each invocation reads one view-model object from the activity afresh, picked by variant; nothing
 * is cached between calls.
 */
package app.screens

import com.selvinor.referral.ui.learn_more.ReferralLearnMoreActivity
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view-model factory, store or creation extras, chosen by [variant].
 */
class ActivityViewModelAccessor(
    val activity: ReferralLearnMoreActivity,
    val variant: Int
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (this.variant) {
            0 -> {
                return this.activity.defaultViewModelProviderFactory
            }
            1 -> {
                return this.activity.viewModelStore
            }
            else -> {
                // Any variant other than 0 or 1, negative values included, returns the creation
                // extras.
                return this.activity.defaultViewModelCreationExtras
            }
        }
    }
}
