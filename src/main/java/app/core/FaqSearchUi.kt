/*
 * Shows an FAQ search field with a result list below it, fed by FaqArticleSearchViewModel.
 * showFaqSearch collects the view model's query and results as Compose state and passes them,
 * together with a callback to vm.search, to showSearchResults. Each keystroke calls search, and
 * the new query and results come back through the collected state on recomposition.
 */
@file:JvmName("FaqSearchUi")
@file:JvmMultifileClass

package app.core

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.selvinor.faq.search.FaqArticleSearchViewModel

@Composable
fun showFaqSearch(
    vm: FaqArticleSearchViewModel = viewModel(),
    articleFaqListener: (Any?) -> Unit
) {
    // Each new value these two streams emit recomposes this function with the current query and
    // result list.
    val query by vm.query.collectAsState()
    val results by vm.results.collectAsState()

    showSearchResults(
        searchResult = results,
        searchQuery = query,
        onSearch = { vm.search(it) },
        articleFaqListener = articleFaqListener
    )
}

@Composable
fun showSearchResults(
    searchResult: List<Any?>,
    searchQuery: String,
    onSearch: (String) -> Unit,
    articleFaqListener: (Any?) -> Unit
) {
    Column {
        // The field displays only searchQuery, so typed text appears only once onSearch leads to a
        // new query value being passed in.
        SearchTextField(
            Modifier.fillMaxWidth().padding(dimensionResource(2131166022)),
            value = { searchQuery },
            placeholder = stringResource(R.string.search),
            onValueChange = { onSearch(it) },
            onImeAction = { onSearch(searchQuery) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
            singleLine = true
        )

        // No card is drawn at all while the result list is empty.
        if (searchResult.isNotEmpty()) {
            ElevatedCard(
                modifier = Modifier.fillMaxWidth().padding(bottom = dimensionResource(2131166029)),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                VerticalList(searchResult, articleFaqListener)
            }
        }
    }
}
