/*
 * Reads Compose UI's internal layout-node state, which the suppressed visibility checks allow, to
 * pick for each child of a measured node either its lookahead measurables or its regular ones.
 * isAttached chooses the set from the node's current layout phase, asking up the parent chain
 * while a node is idle.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.core

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.LayoutNode.LayoutState
import androidx.compose.ui.node.MeasureScopeWithLayoutNode

object MeasureNodes {

    /**
     * The scope must be a MeasureScopeWithLayoutNode or the cast fails; one entry is added per
     * folded child, in child order.
     */
    fun collectNodes(scope: MeasureScope): ArrayList<Any?> {
        val node = (scope as MeasureScopeWithLayoutNode).layoutNode
        val attached = isAttached(node)
        val result = ArrayList<Any?>()
        for (child in node.foldedChildren) {
            result.add(if (attached) child.childLookaheadMeasurables else child.childMeasurables)
        }
        return result
    }

    fun isAttached(node: LayoutNode): Boolean {
        return when (node.layoutState) {
            LayoutState.Measuring -> false
            LayoutState.LookaheadMeasuring -> true
            LayoutState.LayingOut -> false
            LayoutState.LookaheadLayingOut -> true
            // An idle node reports its parent's answer, recursing until a non-idle ancestor; an
            // idle node with no parent throws IllegalArgumentException.
            LayoutState.Idle -> {
                // an idle node takes its answer from its parent
                val parent = node.parent
                if (parent != null) {
                    isAttached(parent)
                } else {
                    throw IllegalArgumentException("no parent for idle node")
                }
            }
        }
    }

    /**
     * True for the same reference, including two nulls, or when first is not null and equals
     * second.
     */
    fun areEqual(first: Any?, second: Any?): Boolean {
        return first === second || (first != null && first == second)
    }
}
