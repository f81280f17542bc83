/*
 * A no-argument function that returns the activity's ViewModel factory for index 0, its
 * ViewModelStore for index 1 and its default creation extras for any other index.
 */
package app.compose

import com.selvinor.otp.OtpActivity

/**
 * Provides the ViewModelProvider.Factory / ViewModelStore / CreationExtras
 * for the given OtpActivity.
 */
internal class OtpViewModelSource(
    private val activity: OtpActivity,
    private val index: Int
) : Function0<Any?> {
    /**
     * The result is typed Any?, so callers must cast it to the type that matches the index.
     */
    override fun invoke(): Any? =
        when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
