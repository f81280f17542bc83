/*
 * Declares SessionGate, which holds a remote data source and a dispatcher; its body defines no
 * members.
 */
package app.session2

import app.core.toErrorResult
import app.result.Failure
import app.result.Result2
import app.result.Success
import app.ticket.dispatch.Dispatcher
import app.waiting.WuzzRemoteDataSource

class SessionGate(val repository: WuzzRemoteDataSource, private val runner: Dispatcher) {

}
