/*
 * Holds the state the FAQ activity's lambdas read: two article lists, the section list, and three
 * navigation fields that the GoTo lambdas check before starting an activity. A null id or a false
 * flag means no navigation is pending.
 */
package app.checkout.ui

data class FaqUiState(
        @JvmField val lastActivityArticles: List<ArticleFaqModel>,
        @JvmField val promotedArticles: List<ArticleFaqModel>,
        val articleSections: List<ArticleSectionFaqModel>,
        val goToDetailArticle: Long?,
        val goToListArticleSection: Long?,
        val goToComplaintActivity: Boolean
) {
    /**
     * In copy, a clear bit for any of the three lists needs a non-null argument, or !! throws. For
     * example, mask 56 (bits 3 to 5) takes all three lists from the arguments and keeps the
     * state's navigation fields.
     */
    companion object {
        /**
         * copy as the screen's Java handlers call it (FaqActivityAction, FaqFilterAction): bit i of [mask] set keeps
         * the state's field i (0 lastActivityArticles ... 5 goToComplaintActivity) instead of the value given.
         */
        @JvmStatic
        fun copy(
            state: FaqUiState, lastActivityArticles: List<ArticleFaqModel>?, promotedArticles: List<ArticleFaqModel>?,
            articleSections: List<ArticleSectionFaqModel>?, goToDetailArticle: Long?, goToListArticleSection: Long?,
            goToComplaintActivity: Boolean, mask: Int,
        ): FaqUiState = FaqUiState(
            if (mask and 1 != 0) state.lastActivityArticles else lastActivityArticles!!,
            if (mask and 2 != 0) state.promotedArticles else promotedArticles!!,
            if (mask and 4 != 0) state.articleSections else articleSections!!,
            if (mask and 8 != 0) state.goToDetailArticle else goToDetailArticle,
            if (mask and 16 != 0) state.goToListArticleSection else goToListArticleSection,
            if (mask and 32 != 0) state.goToComplaintActivity else goToComplaintActivity,
        )
    }
}
