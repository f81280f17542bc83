/*
 * Stand-in for the deep-link SDK's link error (the SDK is not served by any registry; the session
 * side stands in stubs/io/branch). The stand-in makes its links on the device, so it reports none
 * itself; the type is what a link listener receives.
 */
package app.links

/** Why a link could not be made: a message and the SDK's error code. */
class LinkError(val message: String, val code: Int)
