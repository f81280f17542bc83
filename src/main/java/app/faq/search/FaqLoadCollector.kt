/*
 * Collects the view model's query through a buffered flow and passes each emitted query to
 * updateSearchResult with the view model.
 */
package app.faq.search

import app.core.asBufferedFlow
import app.parking.flow.toFlow
import com.selvinor.faq.search.FaqArticleSearchViewModel

class FaqLoadCollector(
    private val viewModel: FaqArticleSearchViewModel
) {
    suspend fun collect() {
        toFlow(asBufferedFlow(viewModel.query))
            .collect { query ->
                updateSearchResult(viewModel, query)
            }
    }
}
