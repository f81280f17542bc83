/*
 * Wraps the receiver ItemList as the last argument of a new MultiActionLambda.
 */
package app.ui

import app.list.ItemList
import app.concurrent.MultiActionLambda

fun ItemList.toUiModel(): MultiActionLambda = MultiActionLambda(17, null, this)
