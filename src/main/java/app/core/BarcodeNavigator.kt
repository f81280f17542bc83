package app.core

import android.content.Context
import android.content.Intent
import app.resources.DimensionResources
import app.semantics.NodeTree
import app.semantics.TreeNode
import app.support.ListUtils
import com.selvinor.scan_barcode.ScanBarcodeActivity

 fun collectAllNodes(root: NodeTree): List<TreeNode> {
    // Keyed by node id, so pre-order visit order is kept. A repeated id keeps its first position
    // but holds the last node seen.
    val result = LinkedHashMap<Any, TreeNode>()
    val node = DimensionResources.createNode(root.rootNode, true)

    // A detached root yields an empty list.
    if (!node.layout.isDetached) {
        collectNodesInto(result, node)
    }

    return ListUtils.toList(result.values)
}

 fun collectNodesInto(
    result: LinkedHashMap<Any, TreeNode>,
    node: TreeNode
) {
    result[node.id] = node

    val rec = node.children()
    for (added in rec) {
        collectNodesInto(result, added)
    }
}

 fun startBarcodeScanner(context: Context) {
    context.startActivity(
        Intent(
            context,
            ScanBarcodeActivity::class.java
        )
    )
}
