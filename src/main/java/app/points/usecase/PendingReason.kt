package app.points.usecase

/**
 * Failure reason of UsePointsUseCase when the selected wallet is a Midtrans one, which takes no
 * points.
 */
object PendingReason
