/*
 * When goToListArticleSection holds a section id, opens ListArticleSectionActivity with that id
 * and then calls the view model's reset. A null id does nothing.
 */
package app.checkout.ui

import android.content.Intent
import androidx.compose.runtime.State
import com.selvinor.faq.FaqActivity
import com.selvinor.faq.article_sections.ListArticleSectionActivity

internal class GoToListArticleSectionLambda(
    private val state: State<FaqUiState>,
    private val activity: FaqActivity
) {
    suspend operator fun invoke() {
        state.value.goToListArticleSection?.let { secId ->
            val intent = Intent(activity, ListArticleSectionActivity::class.java)
            // The id is put as a Long under "section_id", so it must be read back with that key as
            // a Long.
            intent.putExtra("section_id", secId)
            activity.startActivity(intent)
            activity.viewModel.reset()
        }
    }
}
