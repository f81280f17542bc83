/*
 * Lays out a screen whose content can sit under a popup dialog, and forwards strings to a Unity
 * player through reflection. ScreenContent always draws ActionSection and adds ConfirmDialog only
 * while the session reports an active flag, so both read and act on the same SessionHolder.
 * sendOnReceiveMapping funnels into sendUnityMessage, which keeps the looked-up class in the
 * top-level unityPlayerClass.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.compose.content.ClickHandler
import app.compose.content.ComposeContentLambda
import app.compose.content.DispatchLambda
import app.compose.content.ScreenState
import app.compose.content.SessionHolder
import app.compose.handlers.DismissAction
import app.compose.handlers.LongPressHandler
import app.compose.handlers.TapGestureHandler
import app.db.statements.ActivityList
import kotlinx.coroutines.CoroutineScope

@Composable
 fun ScreenContent(
    screen: ScreenState,
    dialogContent: @Composable () -> Unit,
    session: SessionHolder,
    modifier: Modifier,
    dismissible: Boolean,
    clickable: Boolean,
    content: @Composable () -> Unit,
) {
    // Remembered across recompositions and handed to the dialog's dismiss action.
    val scope = rememberCoroutineScope()

    Box {
        if (session.hasActiveFlag()) {
            ConfirmDialog(
                screen,
                session,
                scope,
                dismissible,
                dialogContent
            )
        }

        ActionSection(
            clickable,
            session,
            modifier,
            content
        )
    }


    // Keyed on session, so the effect is disposed and run again when a different session is
    // passed.
    DisposableEffect(session, DispatchLambda(session, 3))
}

 /**
  * Null until sendUnityMessage first loads the class, then reused by later calls.
  */
 var unityPlayerClass: Class<*>? = null

@Composable
 fun ConfirmDialog(
    screen: ScreenState,
    session: SessionHolder,
    scope: CoroutineScope,
    dismissible: Boolean,
    dialogContent: @Composable () -> Unit
) {
    val tag = stringResource(R.string.item_item)
    // The popup is positioned by the screen state and is focusable only when dismissible is true.
    Popup(
        popupPositionProvider = screen, onDismissRequest = DismissAction(session, scope),
        properties = PopupProperties(focusable = dismissible),
        content = ComposeContentLambda(4, tag, dialogContent)
    )
}

@Composable
 fun ActionSection(
    clickable: Boolean,
    session: SessionHolder,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    val contentDesc = stringResource(2131952686)

    // Gestures and semantics are only attached while user input is enabled
    val modifier = if (clickable) {
        // Both gesture blocks are keyed on session, so they restart when the session changes;
        // merged semantics expose the whole subtree as one clickable node.
        modifier
            .pointerInput(session, TapGestureHandler(session))
            .pointerInput(session, LongPressHandler(session))
            .semantics(mergeDescendants = true, properties = ClickHandler(contentDesc, scope, session))
    } else {
        modifier
    }

    Box(modifier = modifier) {
        content()
    }
}

 fun sendOnReceiveMapping(json: String?) {
    sendUnityMessage("OnReceiveMapping", json)
}

 /**
  * Exceptions from the class lookup, the method lookup or the call are logged under a fixed tag
  * and not rethrown.
  */
 fun sendUnityMessage(method: String?, data: String?) {
    try {
        // The class is looked up once and cached for later calls.
        if (unityPlayerClass == null) {
            unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
        }
        
        val clazz = unityPlayerClass
            ?: throw UninitializedPropertyAccessException("lateinit property unityPlayer has not been initialized")
        val UnitySendMessage = clazz.getMethod(
            "UnitySendMessage",
            String::class.java,
            String::class.java,
            String::class.java
        )
        
        val instance = unityPlayerClass
            ?: throw UninitializedPropertyAccessException("lateinit property unityPlayer has not been initialized")
        // The receiving object name is fixed; method and data may be null and are passed through
        // as given.
        UnitySendMessage.invoke(instance, "UnityFacebookSDKPlugin", method, data)
    } catch (e: Exception) {
        ActivityList.logError("G5.E0", "Failed to send message to Unity", e)
    }
}
