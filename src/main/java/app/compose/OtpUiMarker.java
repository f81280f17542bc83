/*
 * Declares an empty interface that adds no members to the types implementing it.
 */
package app.compose;

public interface OtpUiMarker {

}
