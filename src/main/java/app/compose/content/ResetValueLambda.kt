package app.compose.content

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ResetValueLambda(
    val animatable: h0.d_2,
) : suspend (Af.E_2) -> Unit {
    /**
     * The target is always 0, whatever value the animatable holds when this runs.
     */
    override suspend fun invoke(scope: Af.E_2) {
        // Animates the value back to 0; 14 marks the remaining arguments as defaults.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            h0.d_2.c(
                this.animatable,
                0.0f,
                null,
                it,
                14,
            )
        }
    }
}
