/*
 * Contract for fetchers: fetch takes a continuation and returns an untyped result object.
 */
package app.image;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
