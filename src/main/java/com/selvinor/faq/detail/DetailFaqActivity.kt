/*
 * Shows one help-centre article and collects a vote on whether it helped. onCreate asks the view
 * model to load the article whose id came in the intent, then builds a Compose screen that redraws
 * from the view model's state. The title, body and vote section all read that state, so they stay
 * empty or hidden until an article is loaded. Vote clicks go back to the view model, and the state
 * then decides whether the buttons, the thanks text or the error text is shown.
 */
package com.selvinor.faq.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailFaqActivity : CustomActivity() {
    /**
     * Tied to this activity and kept across configuration changes, though onCreate still calls
     * loadArticle again each time it runs.
     */
    private val viewModel: DetailFaqViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The article to show; a missing "article_id" extra gives 0, which finds no article.
        viewModel.loadArticle(intent.getLongExtra(ARTICLE_ID, 0L))
        setContent {
            val context = LocalContext.current
            // Collects only while the lifecycle is at least STARTED, and each new state value
            // redraws the content below.
            val state by viewModel.state.collectAsStateWithLifecycle()
            BaseScreen(navigationBarColor = Color.White, statusBarColor = Color.White, isNavigationBarColorIsDark = false, navigationBarIconsToNormal = true) {
                Column {
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(24.dp, 0.dp, 24.dp, 0.dp)
                    ) {
                        // Closes only this screen and returns to whatever is under it in the back
                        // stack.
                        BackButton(
                            iconDrawableRes = R.drawable.icon_cancel,
                            backgroundDrawableRes = R.drawable.shape_circle_fffff5f2,
                            onClick = { finish() })
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the customer-care screen is already in
                        // the task, the activities above it are cleared and that instance is
                        // reused, so repeated taps don't stack copies.
                        ImageButton(
                            iconDrawableRes = R.drawable.icon_head_phones,
                            backgroundDrawableRes = R.drawable.shape_circle_fffff5f2,
                            contentDescription = stringResource(R.string.customer_care_title),
                            onClick = {
                                context.startActivity(
                                    Intent(context, CustomerCareSelectionActivity::class.java).setFlags(
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                                )
                            })
                    }
                    Row {
                        // Empty while the article is loading or when no article was found for the
                        // id.
                        Text(text = state.article?.title.orEmpty(), color = colorResource(R.color.black), fontWeight =FontWeight.SemiBold)
                    }
                    Row { HtmlTextView(html = state.article?.body.orEmpty())}
                    // Whether the article helped: a vote up or down, thanked once the help centre has it.
                    if (state.article != null) {
                        // Uses the same extra and default as onCreate, so the vote goes to the id
                        // that was loaded.
                        val articleId = intent.getLongExtra(ARTICLE_ID, 0L)
                        // After a vote succeeds, the thanks text replaces the buttons, so this
                        // screen offers only one vote.
                        if (state.onSendVoteSuccess) Text(stringResource(R.string.faq_vote_sent))
                        else Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.faq_vote_question))
                            // Both buttons stay disabled while state.isLoading is true, and
                            // loadArticle sets it to false once the lookup ends.
                            TextButton(onClick = { viewModel.vote(articleId, true) }, enabled = !state.isLoading) { Text(stringResource(R.string.faq_vote_yes)) }
                            TextButton(onClick = { viewModel.vote(articleId, false) }, enabled = !state.isLoading) { Text(stringResource(R.string.faq_vote_no)) }
                        }
                        // Shown below the buttons or the thanks text whenever either error field
                        // is non-null.
                        if (state.isError != null || state.isGenericError != null) Text(stringResource(R.string.faq_vote_failed))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Key written by start and read by both onCreate and the vote section.
         */
        const val ARTICLE_ID = "article_id"

        /** Opens the article [articleId] of the help centre. */
        fun start(context: Context, articleId: Long) =
            context.startActivity(Intent(context, DetailFaqActivity::class.java).putExtra(ARTICLE_ID, articleId))
    }
}
