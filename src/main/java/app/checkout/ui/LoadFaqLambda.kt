/*
 * Syncs through apiHolder until one sync returns, recorded in initialLoadCompleted, then calls
 * loadFaqs. A throwing sync skips both.
 */
package app.checkout.ui

import app.faq.sync
import com.selvinor.faq.FaqViewModel

internal class LoadFaqLambda(
    private val model: FaqViewModel,
) {
    suspend operator fun invoke() {
        if (!model.initialLoadCompleted) {
            model.apiHolder.sync()
            model.initialLoadCompleted = true
        }
        model.loadFaqs()
    }
}
