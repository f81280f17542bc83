/*
 * Asks the nearest bring-into-view ancestor of a node, or the default parent when there is none,
 * to bring a rectangle into view. It also declares an abstract float getter and setter over an
 * untyped target.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.foundation.relocation.BringIntoViewParent
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.relocation.defaultBringIntoViewParent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

suspend fun measureScrolled(node: DelegatableNode, rect: Rect) {
    // A detached node has no layout coordinates to require, so the request is dropped.
    if (!node.node.isAttached) {
        return
    }
    val coordinates = node.requireLayoutCoordinates()
    // Nearest scrolling ancestor, or a default one when there is none
    val scrollParent: BringIntoViewParent? = if (!node.node.isAttached) {
        null
    } else {
        node.findNearestAncestor(BringIntoViewResponderNode.TraverseKey) as BringIntoViewParent? ?: node.defaultBringIntoViewParent()
    }
    if (scrollParent == null) {
        return
    }
    // The rectangle is supplied lazily and is taken relative to this node's own coordinates.
    scrollParent.bringChildIntoView(coordinates) { rect }
}

/**
 * Subclasses read and write one float on whatever target is passed in; no state is kept here.
 */
abstract class FloatProperty {
    abstract fun getValue(target: Any): Float

    abstract fun setValue(target: Any, value: Float)
}
