package core

import app.loyalty.api.LoyaltyApi
import auth2.ApiErrorHandler

/**
 * What the loyalty use cases (TicketQueryService, MissionRepository) and their requests read: the
 * app's LoyaltyApi as [target], and [extra], which runs a request and turns a network fault into a
 * Failure.
 */
class LoyaltySource(
    val target: LoyaltyApi,
    val extra: ApiErrorHandler,
)
