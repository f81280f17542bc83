package com.selvinor.profile

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import com.selvinor.base_features.CustomActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.ComposeDialogBuilder
import editprofile.DialogDismissAction
import editprofile.LoadProfileStateAction
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.Router
import app.ui2.ScreenContentLambda

@AndroidEntryPoint
class EditProfileActivity : CustomActivity() {

    @Inject
    lateinit var router: Router

    val viewModel: EditProfileViewModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val screenContent = ScreenContentLambda(this, 4)
        // The content lambda is set before the load starts, so the screen can render its initial
        // state while the profile loads.
        setContent { screenContent(currentComposer, 0) }
        val model = viewModel
        // The load runs in the view model's scope, so it can outlive this activity instance. It
        // starts again every time onCreate runs, including after recreation.
        model.viewModelScope.launch(block = LoadProfileStateAction(model, null))
    }

    @Composable
    fun MessageDialog(show: Boolean, message: String) {
        val dialog = ComposeDialogBuilder()
        dialog.title(stringResource(2131951862), null)
        dialog.message(message, null)
        dialog.confirmButton(stringResource(2131952338), null)
        // Keyed on the activity, so the dismiss action is built once per activity instance rather
        // than on every recomposition.
        dialog.onDismiss = remember(this) { DialogDismissAction(this, 0) }
        // A new builder is made on each recomposition, and `show` alone decides whether the dialog
        // is visible.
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
}
