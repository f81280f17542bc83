package app.account.link

/**
 * Why linking a Google or Facebook account did not end in a signed-in account.
 */
interface LinkError
