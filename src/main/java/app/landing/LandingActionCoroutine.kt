package app.landing

import app.core.ErrorResultMapper
import app.result.Failure
import app.result.Success
import com.selvinor.user_wuzz.landing_page.WuzzLandingPageViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The landing page's secondary button: asks the order site's page for the account (a single-use
 * token, then the registration page URL) and hands it to the page (landingState), which opens it
 * in the browser; a failure goes to errorEvent (as the ErrorInfo2 its dialog reads).
 */
class LandingActionCoroutine(
    private val viewModel: WuzzLandingPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.setValue(true)
        when (val result = viewModel.orderUrlBuilder.build()) {
            is Success -> viewModel.landingState.setValue(result.value as String)
            is Failure -> viewModel.errorEvent.setValue(ErrorResultMapper.toErrorResult(result.reason).reason)
        }
        viewModel.isLoading.setValue(false)
    }
}
