/*
 * Reports a screen view named "FAQ" to the view model's analytics through
 * FragmentUtils.trackScreen.
 */
package app.checkout.ui

import app.fragment.FragmentUtils
import com.selvinor.faq.FaqViewModel

internal class FaqTagLambda(
    private val model: FaqViewModel,
) {
    suspend operator fun invoke() {
        FragmentUtils.trackScreen(model.analytics, "FAQ")
    }
}
