/*
 * Picks an activity view-model dependency by kind: 0 returns the provider factory, 1 the store,
 * any other value the creation extras.
 */
package editprofile

import com.selvinor.profile.EditProfileActivity

class ActivityViewModelGetter(
    private  val activity: EditProfileActivity,
    private  val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
