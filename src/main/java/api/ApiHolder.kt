package api

import api.history.HistoryApi

/**
 * A backend service and the handler its calls go through, as the app's DI builds them for the use cases: [kind]
 * tells what it holds (8 the history API with its response handler, 10 the FAQ articles with their sections).
 */
class ApiHolder(
    val kind: Int,
    @JvmField val api: Any?,
    @JvmField val responseHandler: Any?,
) {
    /** The history API, for a holder of kind 8. */
    val history: HistoryApi
        get() = api as HistoryApi
}
