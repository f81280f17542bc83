/*
 * Reads the data store for the given scope through a callback adapter built with kind 21.
 */
package app.qrcode

import app.compose.CallbackAdapter
import app.data.DataScope
import app.data.DataStoreReader

class SuspendSetupLambda : suspend (DataScope) -> Unit {
    override suspend operator fun invoke(variable: DataScope) {
        DataStoreReader.read(variable, CallbackAdapter(21))
    }
}
