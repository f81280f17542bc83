/*
 * Opens the Qiqo screen when goToQiqoEvent is set in the current home state. It ensures home
 * navigation, calls QrCodeWriter.openQiqo with 6, the context and null as fixed arguments, and
 * then calls the view model's consumeNavigationEvent.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import android.content.Context
import com.selvinor.home.HomeViewModel
import com.selvinor.qiqo_qrcode.QiqoActivity
import app.location2.QrCodeWriter
import androidx.compose.runtime.State

class QiqoNavigation(private val state: State<HomeUiState>, private val fragment: HomeFragment, private val context: Context) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (state.value.goToQiqoEvent) {
            run {
                fragment.ensureHomeNavigation()
                // static read that makes sure the activity class is initialised
                QiqoActivity.Companion.NO_FLAGS
                QrCodeWriter.openQiqo(6, context, null)
                (fragment.viewModelLazy.value as HomeViewModel).consumeNavigationEvent()
            }
        }
    }
}
