/*
 * A suspend block on a CoroutineScope that does nothing when run.
 */
package app.payment2

import kotlinx.coroutines.CoroutineScope

internal val emptySuspendLambda: suspend CoroutineScope.() -> Unit = {
}
