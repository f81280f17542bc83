/*
 * Connects the Compose autofill tree to the Android autofill framework in two directions.
 * toOnProvideStructure adds one virtual child node per entry in autofillTree.children, tagging
 * each node with the entry's key as its virtual id. toOnFill takes the values the framework sends
 * back, keyed by those same ids, and passes each one to the matching child's onFill callback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.core

import android.os.Build.VERSION_CODES
import android.util.SparseArray
import android.view.ViewStructure
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi
import androidx.compose.ui.autofill.AndroidAutofill
import androidx.compose.ui.autofill.AutofillApi23Helper
import androidx.compose.ui.autofill.AutofillApi26Helper

@RequiresApi(VERSION_CODES.O)
internal fun AndroidAutofill.toOnProvideStructure(structure: ViewStructure?) {
  val structureHelper = AutofillApi23Helper
  // addChildCount returns the index of the first newly added child slot, so each new node takes
  // the next index in turn.
  var virtualIndex =
    structureHelper.addChildCount(structure!!, autofillTree.children.size)
  for ((key, _) in autofillTree.children) {
    val viewNode = structureHelper.newChild(structure!!, virtualIndex++)
    if (viewNode != null) {
      val valueType = AutofillApi26Helper
      // Every node reuses the parent's autofill id with the child's key as the virtual id. This
      // lets the key come back unchanged as the SparseArray key in toOnFill.
      val idName = valueType.getAutofillId(structure!!)!!
      valueType.setAutofillId(viewNode, idName, key)
      structureHelper.setId(viewNode, key, view.context.packageName, null, null)
      valueType.setAutofillType(viewNode, 1)
    }
  }
}

internal fun AndroidAutofill.toOnFill(values: SparseArray<AutofillValue>?) {
  // The !! throws when the framework passes a null array. An empty array makes the loop below run
  // zero times.
  val size = values!!.size()
  for (index in 0..(size - 1)) {
    val key = values!!.keyAt(index)
    // values[key] looks the value up by key rather than by position. This gives the same entry as
    // valueAt(index).
    val value = values!![key]
    val valueType = AutofillApi26Helper
    if (valueType.isText(value)) {
      val textValue: String = valueType.textValue(value).toString()
      // Safe calls make a key with no registered child, or a child without onFill, a silent no-op.
      autofillTree.children[key]?.onFill?.invoke(textValue)
    } else if (valueType.isDate(value)) {
      TODO("b/138604541: Add onFill() callback for date")
    } else if (valueType.isList(value)) {
      TODO("b/138604541: Add onFill() callback for list")
    } else if (valueType.isToggle(value)) {
      TODO("b/138604541:  Add onFill() callback for toggle")
    }
  }
}
