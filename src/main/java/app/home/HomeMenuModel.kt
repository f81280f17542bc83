/*
 * Immutable value holding one home menu entry's display and action data.
 */
package app.home

data class HomeMenuModel(val name: String, val icon: Int, val isNew: Boolean, val actionType: String, val category: String)
