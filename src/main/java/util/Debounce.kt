package util

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

/** How long a typed search waits for the next key before it runs. */
const val SEARCH_DEBOUNCE_MILLIS = 500L

/** Lets a value through only once no newer one came for [SEARCH_DEBOUNCE_MILLIS]. */
@OptIn(FlowPreview::class)
fun <T> Flow<T>.debounced(): Flow<T> = debounce(SEARCH_DEBOUNCE_MILLIS)
