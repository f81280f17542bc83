package com.selvinor.user_wallet

import app.dialog.AlertDialogFragment
import com.selvinor.base_features.CustomActivity

/**
 * Shows the wallet prompts' alert: a title, an optional description and one button. The button
 * runs primaryBtnAction; with shouldFinishActivity the activity closes once the alert is gone.
 * isDissmissed says whether a tap outside or back may close the alert.
 */
fun CustomActivity.showDialog(
    title: String,
    desc: String?,
    primaryBtnLabel: String,
    primaryBtnAction: (() -> Unit)? = null,
    isDissmissed: Boolean = true,
    shouldFinishActivity: Boolean = false,
) {
    val dialog = AlertDialogFragment()
    dialog.title = title
    dialog.message = desc
    dialog.positiveText = primaryBtnLabel
    dialog.okListener = primaryBtnAction
    dialog.isDialogCancelable = isDissmissed
    if (shouldFinishActivity) dialog.dismissListener = { finish() }
    dialog.show(supportFragmentManager, AlertDialogFragment::class.java.name)
}
