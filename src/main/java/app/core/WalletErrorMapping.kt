package app.core

import app.error.ErrorInfo
import app.error.GenericError
import app.error.NoInternetError
import app.error.OtherError
import app.error.TimeOutError
import app.error.UpdateAppRequiredError
import app.ovo.CyteRenIncompleteError
import app.ovo.DeleteWalletPendingTrxException
import app.ovo.OvoActiveNoPinError
import app.ovo.OvoBlockMsisdnError
import app.ovo.OvoNotExistError
import app.result.Failure

/**
 * Matches the server title exactly and case-sensitively, and always returns a Failure. Unknown
 * titles become OtherError with the message. The no-PIN and blocked cases carry phoneNumber
 * instead of the message.
 */
internal fun ErrorInfo.mapToFailure(
    phoneNumber: String
) = Failure(
    when (title) {
        "OvoCustomerDoesNotExistsException" -> OvoNotExistError(message)
        "DeleteWalletPendingTrxException" -> DeleteWalletPendingTrxException(message)
        "OvoCustomerHasntSetPinException" -> OvoActiveNoPinError(phoneNumber)
        "CyteRenIncompleteException" -> CyteRenIncompleteError(message)
        "OvoCustomerHasBeenBlockedException" -> OvoBlockMsisdnError(phoneNumber)
        "UpdateAppRequiredException" -> UpdateAppRequiredError
        "GenericException" -> GenericError
        "TimeOutException" -> TimeOutError
        "NoInternetException" -> NoInternetError
        else -> OtherError(message)
    }
)
