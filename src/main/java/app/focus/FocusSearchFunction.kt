/*
 * Bundles four focus callbacks into one function reference: caseIndex picks the branch and
 * receiver supplies its target. Cases 0 and 1 cast receiver to FocusHostNode and return a
 * FocusRequestResult for focus entering or moving inside that node's view. Case 2 casts it to
 * AndroidComposeView and passes a listener to h1. Every other index searches that compose view for
 * the next focusable view and returns a Boolean.
 */
package app.focus

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import app.startup.Button2
import app.ui.RectConverters
import focus.FocusDirection
import focus.FocusRequestResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import node.ComposeHosts

class FocusSearchFunction(
    arity: Int,
    receiver: Any,
    type: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, flags, type, receiver, name, signature), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Moves focus into the node's view unless it already holds focus
            val androidDir = (p1 as FocusDirection).value
            val node = receiver as FocusHostNode
            val mainView = FocusUtils.getView(node)
            when {
                // If mainView or one of its descendants already has focus, entry proceeds with no
                // search.
                mainView.isFocused || mainView.hasFocus() -> FocusRequestResult.proceed()

                else -> {
                    val focusOwner = ComposeHosts.getOwner(node).focusOwner
                    val androidFocusOwner = FocusUtils.getFocusedRect(
                        focusOwner,
                        ComposeHosts.getOwner(node) as View,
                        mainView
                    )

                    // canTake gets the converted direction, which may be null, and the rect from
                    // getFocusedRect; true lets the request proceed, false cancels it.
                    if (Button2.canTake(mainView, Button2.toAndroidDirection(androidDir), androidFocusOwner)) {
                        FocusRequestResult.proceed()
                    } else {
                        FocusRequestResult.cancel()
                    }
                }
            }
        }

        1 -> {
            // Keeps focus inside the node's view while a next focusable view exists there
            val androidDir = (p1 as FocusDirection).value
            val node = receiver as FocusHostNode
            val mainView = FocusUtils.getView(node)

            when {
                // Without focus inside mainView, this callback lets the request go on unchanged.
                !mainView.hasFocus() -> {
                    FocusRequestResult.proceed()
                }

                else -> {
                    val focusOwner = ComposeHosts.getOwner(node).focusOwner
                    val composeView = ComposeHosts.getOwner(node) as View

                    // A non-ViewGroup has no children to move between, so focus returns to the
                    // compose host; a refusal there throws instead of cancelling.
                    if (mainView !is ViewGroup) {
                        if (composeView.requestFocus()) {
                            FocusRequestResult.proceed()
                        } else {
                            throw IllegalStateException("host view did not take focus")
                        }
                    } else {
                        val rect = FocusUtils.getFocusedRect(focusOwner, composeView, mainView)
                        // A direction that toAndroidDirection cannot convert, returning null, is
                        // searched as View.FOCUS_DOWN.
                        val androidDirection = Button2.toAndroidDirection(androidDir) ?: View.FOCUS_DOWN
                        val finder = FocusFinder.getInstance()

                        // The search spans the whole compose host, starting from node.focusedView
                        // when it is set and from the focused rect otherwise.
                        val nextFocusedView =
                            when (val androidRect = node.focusedView) {
                                null -> finder.findNextFocusFromRect(composeView as ViewGroup,
                                    rect, androidDirection)
                                else -> finder.findNextFocus(composeView as ViewGroup, androidRect, androidDirection)
                            }

                        when {
                            // No candidate, or one outside mainView, means focus is leaving the
                            // embedded view, so the compose host takes it and the request
                            // proceeds.
                            nextFocusedView == null || !FocusUtils.isDescendant(mainView, nextFocusedView) ->
                                if (composeView.requestFocus()) {
                                    FocusRequestResult.proceed()
                                } else {
                                    throw IllegalStateException("host view did not take focus")
                                }

                            else -> {
                                // Otherwise focus moves to the found view here with the same
                                // direction and rect, and the request is cancelled.
                                nextFocusedView.requestFocus(androidDirection, rect)
                                FocusRequestResult.cancel()
                            }
                        }
                    }
                }
            }
        }

        2 -> {
            // Registers the listener only once
            val androidComposeView = receiver as AndroidComposeView
            val listener = p1 as () -> Unit
            androidComposeView.h1.apply {
                if (i(listener).not())
                    b(listener)
            }
            Unit
        }

        else -> {
            // Searches the next focusable view from the current focus bounds
            val focusDirection = (p1 as FocusDirection).value
            val androidComposeView = receiver as AndroidComposeView

            // The when yields an accepted view or null and is compared with null, so this case
            // returns a Boolean: false for directions 7 and 8, which skip the search, and false
            // when no view is found or canTake rejects it.
            val androidDirection = when (focusDirection) {
                7, 8 -> {
                    null
                }
                else -> {
                    // Every other direction must convert; a null throws IllegalStateException with
                    // "Invalid focus direction".
                    val androidDirection =
                        checkNotNull(Button2.toAndroidDirection(focusDirection)) {
                            "Invalid focus direction"
                        }
                    // When u() gives null the search starts from findFocus(), otherwise from its
                    // bounds converted by RectConverters.toRect.
                    val boundsRect1 = androidComposeView.u()?.let { RectConverters.toRect(it) }
                    val finder = FocusFinder.getInstance()
                    val nextFocusedView =
                        if (boundsRect1 == null) {
                            finder.findNextFocus(androidComposeView,
                                androidComposeView.findFocus(), androidDirection)
                        } else {
                            finder.findNextFocusFromRect(androidComposeView,
                                boundsRect1, androidDirection)
                        }
                    // canTake also receives those bounds, which may be null.
                    nextFocusedView?.takeIf {
                        Button2.canTake(it, androidDirection, boundsRect1)
                    }
                }
            } != null

            androidDirection
        }
    }
}
