package changelanguages

import com.selvinor.change_languages.ChangeLanguagesViewModel

/**
 * The change-language screen's taps: 0 closes the error, 1 picks English, any other kind
 * Indonesian.
 */
class ChangeLanguagesAction(
    private val viewModel: Lazy<ChangeLanguagesViewModel>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.value.dismissError()
            1 -> viewModel.value.selectLanguage("en")
            else -> viewModel.value.selectLanguage("in")
        }
    }
}
