package app.checkout.ui

import com.selvinor.faq.FaqViewModel

internal class LoadFaqLambda(
    private val model: FaqViewModel,
) {
    suspend operator fun invoke() {
        if (!model.loaded) {
            model.syncRepository.sync()
            // Set only after sync returns, so a failed sync retries next call.
            model.loaded = true
        }
        model.loadFaqs()
    }
}
