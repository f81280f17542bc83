/*
 * Gathers the semantics nodes reachable from a Compose semantics owner into a flat list, and opens
 * a scanner activity named by string. collectAllNodes starts at the root, and collectNodesInto
 * recurses through the children, filling one insertion-ordered map keyed by node id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsOwner

 fun collectAllNodes(root: SemanticsOwner): List<SemanticsNode> {
    val result = LinkedHashMap<Any, SemanticsNode>()
    val node = root.rootSemanticsNode

    // A deactivated root yields an empty list.
    if (!node.layoutNode.isDeactivated) {
        collectNodesInto(result, node)
    }

    return result.values.toList()
}

 fun collectNodesInto(
    result: LinkedHashMap<Any, SemanticsNode>,
    node: SemanticsNode
) {
    // Nodes are stored in depth-first pre-order; a repeated id replaces the stored node but keeps
    // its first position.
    result[node.id] = node

    val rec = node.children
    for (added in rec) {
        collectNodesInto(result, added)
    }
}

/** Opens the barcode scanner. */
object BarcodeNavigator {
 fun startBarcodeScanner(context: Context) {
    context.startActivity(
        Intent().setClassName(
            context,
            "com.selvinor.scan_barcode.ScanBarcodeActivity"
        )
    )
}
}
