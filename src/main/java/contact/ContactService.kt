package contact

import auth2.ApiErrorHandler
import contactapi.ContactApi

/** Reaches the contact service through [contactApiService], its failures mapped by [errorHandler]. */
class ContactService(
    val contactApiService: ContactApi,
    val errorHandler: ApiErrorHandler
)
