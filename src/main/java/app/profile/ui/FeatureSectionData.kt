package app.profile.ui

import androidx.annotation.StringRes
import app.R

/** One section of the account tab: its title and its rows, each an (icon, text) pair of resources. */
data class FeatureSectionData(
    @StringRes val titleRes: Int,
    val items: List<Pair<Int, Int>>,
) {
    companion object {
        /** The account tab's settings: the app's language, its legal pages and its version. */
        val settings = FeatureSectionData(
            R.string.account_settings,
            listOf(
                R.drawable.ic_language_clarity to R.string.languages,
                R.drawable.ic_info to R.string.terms_and_condition,
                R.drawable.ic_info to R.string.privacyPolicy,
                R.drawable.ic_application_design to R.string.checking_for_updates,
            ),
        )
    }
}
