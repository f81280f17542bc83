package session

import app.account.AppStateRepository
import app.account.ProfileInfoProvider
import app.account.SignupActions

/** The stores of the signed-in session, handed together to the screens that read it. */
class SessionManager(
    val ticketsDao: SignupActions,
    val parkingDao: ProfileInfoProvider,
    val orderDao: SignupActions,
    val sessionTokenDao: ProfileInfoProvider,
    val qrCodeDao: AppStateRepository,
    val paymentTokenDao: AppStateRepository
)
