/*
 * Members of EditProfileActivity moved out of it unchanged: the injected router (navigation.Router, a type no file
 * declares, which nothing here calls) and the screen's dialogs, written against a ComposeDialogBuilder API
 * (title(..)/message(..)/confirmButton/onDismiss/Show) and dismiss actions (DialogDismissAction) that no file has.
 */
package com.selvinor.profile

import app.dialog.ComposeDialogBuilder
import editprofile.DialogDismissAction
import navigation.Router
import javax.inject.Inject

// Members of class EditProfileActivity:
    @Inject
    lateinit var router: Router

    /**
     * Builds a new ComposeDialogBuilder on each composition and fills it before Show: the title
     * and confirm label are fixed string resources, the body is the caller's message, and the
     * caller's show flag is passed straight to Show.
     */
    @Composable
    fun MessageDialog(show: Boolean, message: String) {
        val dialog = ComposeDialogBuilder()
        dialog.title(stringResource(2131951862), null)
        dialog.message(message, null)
        dialog.confirmButton(stringResource(2131952338), null)
        // remember(this) keeps one dismiss action while the activity instance stays the same, so
        // recomposition does not build a new one; each dialog passes its own number: 0 here, 1 and
        // 2 below.
        dialog.onDismiss = remember(this) { DialogDismissAction(this, 0) }
        dialog.Show(show, false, false)
    }

    @Composable
    fun NoticeDialog(show: Boolean) {
        val dialog = ComposeDialogBuilder()
        dialog.title(stringResource(2131952627), null)
        dialog.message(stringResource(2131951879), null)
        dialog.confirmButton(stringResource(2131952338), null)
        dialog.onDismiss = remember(this) { DialogDismissAction(this, 1) }
        dialog.Show(show, false, false)
    }

    /**
     * Works like NoticeDialog, but it sets animationRes and clears image before the text is set.
     */
    @Composable
    fun AnimationDialog(show: Boolean) {
        val dialog = ComposeDialogBuilder()
        dialog.title(stringResource(2131951654), null)
        dialog.animationRes = 2131886096
        dialog.image = null
        dialog.message(stringResource(2131951655), null)
        dialog.confirmButton(stringResource(2131952338), null)
        dialog.onDismiss = remember(this) { DialogDismissAction(this, 2) }
        dialog.Show(show, false, false)
    }

    /**
     * This is the only dialog whose actions come from the caller. onConfirm goes to the confirm
     * button, and onDismiss is used as given rather than remembered. It also sets an icon and a
     * dismiss label, and leaves onDismissButton null.
     */
    @Composable
    fun ConfirmDialog(show: Boolean, message: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
        val dialog = ComposeDialogBuilder()
        dialog.title(stringResource(2131951848), null)
        dialog.iconRes = 2131231212
        dialog.image = null
        dialog.message(message, null)
        dialog.confirmButton(stringResource(2131952716), onConfirm)
        dialog.dismissText = stringResource(2131951746)
        dialog.onDismissButton = null
        dialog.onDismiss = onDismiss
        dialog.Show(show, false, false)
    }
