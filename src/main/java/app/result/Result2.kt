/*
 * Sealed base that Success and Failure extend to carry an outcome.
 */
package app.result

sealed class Result2
