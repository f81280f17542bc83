package wuzz.detail

import app.selection.SelectableItem
import com.selvinor.user_wuzz.detail.WuzzDetailViewModel

/**
 * Loads the option list and stores it as selectable items when it isn't empty.
 */
suspend fun WuzzDetailViewModel.loadWuzzOptionsAction() {
  val result = historySource.listItems()

  // An empty result keeps the previous currentItems instead of clearing them.
  if (result.isNotEmpty()) {
    val selectableItems = result.map {
      // Key and title are the same string, and no item starts selected.
      SelectableItem(key = it as String, title = it, false)
    }

    items = selectableItems
  }
}
