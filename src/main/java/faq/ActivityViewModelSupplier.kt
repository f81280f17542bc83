/*
 * Supplies one piece of view-model plumbing from the activity by index: 0 the default factory, 1
 * the view-model store, any other value the creation extras.
 */
package faq

import com.selvinor.faq.article_sections.ListArticleSectionActivity

internal class ActivityViewModelSupplier(
    private val activity: ListArticleSectionActivity,
    private  val switchIndex: Int
) : () -> Any
{
    override fun invoke(): Any {
        return when (switchIndex) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
