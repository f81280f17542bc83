package app.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.qrcode.QrCodeFragment
import app.qrcode.loadQrCode
import kotlinx.coroutines.launch

/**
 * Callback shared by the click handler and the LiveData observers of [WuzzQrOutFragment].
 * The child QR code fragment (tag "kc.h") is looked up at call time, not at capture time.
 *
 * kind: 0 = dismiss the fragment, 1 = load the received string in the child QR code fragment,
 * 2 = pass the received flag to the child QR code fragment's view model.
 */
class ViewCallbackAdapter(
    private val fragment: WuzzQrOutFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                // This cast only checks that a View was passed, and it throws otherwise.
                any as View
                fragment.dismiss()
            }
            1 -> {
                val text = any as String?
                val childFragmentManager = fragment.childFragmentManager
                // The cast throws if no child with tag "kc.h" is attached yet, so this must run
                // after the QR fragment is added.
                val qrCodeFragment = childFragmentManager.findFragmentByTag("kc.h") as QrCodeFragment
                val viewModel = qrCodeFragment.viewModel
                val dismissCallback = viewModel.flagLive.value
                // A null string loads nothing.
                text?.let {
                    viewModel.viewModelScope.launch {
                        viewModel.loadQrCode(dismissCallback, it)
                    }
                }
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val flag = any as Boolean
                val childFragmentManager = fragment.childFragmentManager
                val trackerAtClickTime = childFragmentManager.findFragmentByTag("kc.h") as QrCodeFragment
                trackerAtClickTime.viewModel.flagLive.value = flag
            }
        }
    }
}
