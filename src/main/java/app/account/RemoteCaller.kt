package app.account

import app.account3.AccountQueryLambda
import app.account3.DiagnosticsBundle
import app.result.Result2

/**
 * One account call, chosen by [label] as in [AccountQueryLambda] (6 sets the account language
 * from the app language that the requests carry), run through the bundle's error handler.
 */
class RemoteCaller(private val bundle: DiagnosticsBundle, private val label: Int) {
    suspend fun call(): Result2 = bundle.options.callSafely { AccountQueryLambda(bundle, label)() }

    /** The result of [call]; the web-service screens wait on it for their single-use token (label 3). */
    suspend fun awaitResult(): Result2 = call()
}
