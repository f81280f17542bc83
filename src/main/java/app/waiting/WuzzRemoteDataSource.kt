package app.waiting

import auth2.ApiErrorHandler

/**
 * The Wuzz membership's backend as its requests (WuzzSmartTagLambda, GarnoVelLambda, WuzzAutoActionLambda,
 * WaitingActivationCheck) reach it: the WuzzApi service, and the handler that turns a failed call into a Failure.
 */
class WuzzRemoteDataSource(private val host: WuzzApi, val platformRepository: ApiErrorHandler) {

    fun getHost(): WuzzApi = host
}
