/*
 * Waits half a second, resets the owner's page indicator to page 0, and only then calls
 * bindAdapterState.
 */
package app.landing

import kotlinx.coroutines.delay

internal class InitialDelayLambda(
    private val owner: WuzzLandingFragment
) {
    suspend fun invoke() {
        delay(500L)
        owner.updatePageIndicator(0)
        owner.bindAdapterState()
    }
}
