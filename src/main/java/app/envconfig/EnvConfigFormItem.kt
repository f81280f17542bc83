package app.envconfig

/**
 * One form field: a label string resource id, the text shown, and the callback that receives
 * edits.
 */
data class EnvConfigFormItemModel(val labelText: Int, val value: String, val onValueChange: (String) -> Unit)
