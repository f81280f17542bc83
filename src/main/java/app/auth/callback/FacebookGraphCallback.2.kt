/*
 * The kinds of FacebookGraphCallback that are the Facebook SDK's own Graph callbacks (0: the permissions of a
 * refreshed access token, 1: the refreshed token's fields), moved out of it: they read the SDK's internal refresh
 * result and permission types, which the served SDK keeps to itself, and nothing in the app builds those kinds.
 */
package app.auth.callback

import G4.a_2
import N.i_2
import l4.j_2
import org.json.JSONException

// Branches of FacebookGraphCallback.onCompleted(response), by kind:
            0 -> {
                // The cast only checks that data is an ArrayList, so a list of some other element
                // type fails later, when an entry's `a` is read.
                @Suppress("UNCHECKED_CAST")
                val perms = data as ArrayList<a_2>
                try {
                    // Entries are handed on only when `c` is null and `d` reports `"success"` as
                    // true. A null `d` or a false flag hands on nothing.
                    if (response.c == null) {
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean. The catch below absorbs it, so no entry is handed on.
                        if (response.d?.getBoolean("success") == true) {
                            for (entry in perms) {
                                j_2.w(entry.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Intentionally swallowed.
                }
            }
            1 -> {
                // Throws when data is null or not an i_2.
                val newData = data as i_2
                // When `d` is null, newData keeps all its previous values.
                response.d?.let { json ->
                    newData.c = json.optString("access_token")
                    // optInt and optLong yield 0 for a missing or non-numeric key, so 0 here can
                    // also mean absent.
                    newData.a = json.optInt("expires_at")
                    newData.b = json.optInt("expires_in")
                    newData.d = json.optLong("data_access_expiration_time")
                    // The null fallback leaves `e` null when "graph_domain" is absent, unlike `c`
                    // above, which becomes "".
                    newData.e = json.optString("graph_domain", null)
                }
            }
