/*
 * Returns the value of key through getString, or null when obj lacks the key instead of throwing.
 */
package app.ui;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
    public static String optString(String key, JSONObject obj) throws JSONException {
        if (obj.has(key)) {
            return obj.getString(key);
        }
        return null;
    }
}
