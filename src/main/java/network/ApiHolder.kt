package network

import auth2.ApiErrorHandler

/**
 * A backend service as the requests built on it reach it (the on-street ticket requests cast [service] to
 * OnStreetTicketApi), with the handler that turns a failed call into a Failure.
 */
class ApiHolder(val service: Any?, val errorHandler: ApiErrorHandler)
