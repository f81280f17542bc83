package app.landing

import android.view.View

/**
 * The Wuzz landing page's scroll listener: hands each new scroll position (in pixels, as a Float) to
 * [onScroll].
 */
class PaymentMethodSelectCoroutine(
    private val onScroll: (Any?) -> Any?
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onScroll(scrollY.toFloat())
    }
}
