package app.core2

import com.selvinor.SelvinorApplication
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing is launched in scope; invoking only reads the property.
 */
class MapInitializerCoroutine(val application: SelvinorApplication) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Reading the lateinit property fails fast when the initializer was never injected
        application.startupTasks
    }


}
