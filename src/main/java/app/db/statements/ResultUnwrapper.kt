package app.db.statements

import app.result.Success

/**
 * Hands a remote call's success on as the caller's own result.
 */
object ResultUnwrapper {
    /** [result] must be a Success; its value is carried over unchanged. */
    fun unwrap(result: Any?): Success = Success((result as Success).value)
}
