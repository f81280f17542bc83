package app.faq.search

import app.core.ModelMapper
import com.selvinor.faq.search.FaqArticleSearchViewModel
import kotlinx.coroutines.flow.update

class FaqSearchUpdater(
    private val ownerViewModel: FaqArticleSearchViewModel,
    private val initialQuery: String
) {
    suspend fun update() {
        // update retries the block if resultsState changes meanwhile, so one search may run more
        // than once.
        ownerViewModel.resultsState.update {
            val validator = ownerViewModel.attachmentValidator
            // The query is wrapped for a LIKE match anywhere in the text
            val pattern = "%" + initialQuery + "%"
            validator.repository.searchArticles(pattern)
                .map { ModelMapper.toDomain(it) }
        }
    }
}
