package login

/** Hands the sign-in screen ([target]) to the Graph API callback that answers its profile request. */
class LoginActivityHolder(val target: Any?)
