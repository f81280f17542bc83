/*
 * Fetches model.storedEmail() once and pushes the result into model.searchResult, where observers
 * of that value receive it.
 */
package Ad

import com.selvinor.user_activity.download_history.DownloadHistoryViewModel

class DownloadCollector(private val model: DownloadHistoryViewModel) {
    suspend fun collect() {
        val freshResul = model.storedEmail()
        model.searchResult.setValue(freshResul)
    }
}
