package app.account

/**
 * The account store kept under its other name: [AccountSyncer] holds the profile, e-mail, language
 * and banner lookups that callers reach as SignupActions.
 */
typealias SignupActions = AccountSyncer
