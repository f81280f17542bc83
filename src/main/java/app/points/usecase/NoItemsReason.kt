package app.points.usecase

/**
 * Failure reason of UsePointsUseCase when the user has no vehicle to pay for.
 */
object NoItemsReason
