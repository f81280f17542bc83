/*
 * Holds two screen functions for mission history details and a search of the semantics tree for
 * scrollable nodes. Each screen function opens a group with its key and merges the caller's
 * changed bits with its own equality checks. It skips when every input is unchanged and
 * composer.x() allows it, and otherwise emits content through lambdas wrapped by O0.h_2.b. It then
 * stores a restart lambda on the scope from composer.r(), so the call can be rerun with the same
 * arguments. traverseSemanticsNodes walks the tree depth first and calls init for each scrollable
 * node with positive progress.
 */
@file:JvmName("SemanticsTreeUtils")

package app.core

import G5.Q6_2
import G5.t0_2
import app.complaint.CardContentLambda
import app.compose.scope.IndexedRestartLambda
import app.compose.screens.ModelRestartLambda
import app.compose.screens.ScreenContentLambda
import app.missiondetails.MissionHistoryDetailsContent
import app.missiondetails.MissionHistoryDetailsUiState

fun UiStateContent(uiState: MissionHistoryDetailsUiState, composer: G0.o, changed: Int) {
  composer.S(263428425)
  // Bits 0x6 carry uiState's state: 4 when composer.h reports a change and 2 when not, and
  // caller-supplied bits win when already set. Skipping needs the low two bits to equal exactly 2.
  val dirty =
      if ((changed and 6) == 0) {
        (if (composer.h(uiState)) 4 else 2) or changed
      } else {
        changed
      }
  if ((dirty and 3) == 2 && composer.x()) {
    composer.K()
  } else {
    C0.K3_2.a(
        null,
        null,
        0L,
        0L,
        0f,
        0f,
        null,
        O0.h_2.b(-252003676, MissionHistoryDetailsContent(uiState, 0), composer),
        composer,
        12582912,
        127,
    )
  }
  val scope = composer.r()
  if (scope != null) {
    scope.d = IndexedRestartLambda(changed, 5, uiState)
  }
}

fun ScreenWithBackButton(
    uiState: MissionHistoryDetailsUiState,
    onNavigationBack: () -> Unit,
    composer: G0.o,
    changed: Int,
) {
  composer.S(1967505462)
  var dirty =
      if ((changed and 6) == 0) {
        (if (composer.h(uiState)) 4 else 2) or changed
      } else {
        changed
      }
  if ((changed and 0x30) == 0) {
    dirty = dirty or (if (composer.h(onNavigationBack)) 32 else 16)
  }
  // 0x13 covers uiState's low bits and onNavigationBack's 0x10 bit; 18 means both are reported
  // unchanged.
  if ((dirty and 0x13) == 18 && composer.x()) {
    composer.K()
  } else {
    C0.j3_2.a(
        null,
        O0.h_2.b(654300658, ScreenContentLambda(onNavigationBack, 13), composer),
        null,
        null,
        null,
        0,
        0L,
        0L,
        null,
        O0.h_2.b(-519443961, CardContentLambda(uiState, 4), composer),
        composer,
        805306416,
        509,
    )
  }
  val scope = composer.r()
  if (scope != null) {
    scope.d = ModelRestartLambda(uiState, changed, 5, onNavigationBack)
  }
}

fun traverseSemanticsNodes(
    node: z1.p_2,
    depth: Int,
    init: y1.i_2,
) {
  val stack = I0.d_2(arrayOfNulls<z1.p_2>(16))
  var childNodes = node.g(false, false, false)
  outer@ while (true) {
    stack.e(stack.T, childNodes)
    // Nodes are popped from the top, and a skipped node drops its whole subtree. A non-reporting
    // node pushes its children above its remaining siblings before the loop restarts, so the walk
    // ends only when the stack is empty.
    while (stack.m()) {
      val childNode = stack.o(stack.T - 1) as z1.p_2
      val childCoordinates = childNode.c()
      if (childCoordinates != null && childCoordinates.K0()) continue
      val configuration = childNode.d
      val properties = configuration.R
      if (properties.containsKey(z1.s_2.m) || properties.containsKey(z1.s_2.i)) continue
      // A node whose coordinator is null passes the check above but ends the whole walk here with
      // a NullPointerException.
      val childCoordinates2 = childNode.c()
      if (childCoordinates2 == null) {
        t0_2.d("Expected semantics node to have a coordinator.")
        throw NullPointerException()
      }
      val boundsInRoot = Q6_2.a(q1.c0_2.e(childCoordinates2))
      if (boundsInRoot.a >= boundsInRoot.c || boundsInRoot.b >= boundsInRoot.d) continue
      val scrollAction = q0.i_2.i(configuration, z1.j_2.e) as Function2<*, *, *>?
      val progress = properties.get(z1.s_2.p) as z1.i_2?
      // Only nodes that can scroll and have a positive range are reported; the rest are searched deeper
      if (scrollAction != null &&
          progress != null &&
          ((progress.b as Function0<*>).invoke() as Number).toFloat() > 0f) {
        // A reporting node's subtree is searched by recursion at depth + 1, so nested scrollables
        // get increasing depths; starting from traverseSemanticsRoot, top-level ones get 1.
        val newDepth = depth + 1
        init.invoke(y1.k_2(childNode, newDepth, boundsInRoot, childCoordinates2))
        traverseSemanticsNodes(childNode, newDepth, init)
        continue
      }
      childNodes = childNode.g(false, false, false)
      continue@outer
    }
    return
  }
}

fun traverseSemanticsRoot(
    rootNode: z1.p_2,
    init: y1.i_2,
) {
  traverseSemanticsNodes(rootNode, 0, init)
}
