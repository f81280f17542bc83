/*
 * Reads the current session config and refreshes the current session token: a missing token is
 * ignored, an inactive one is cleared through setCurrent, and an active one's value is handed to
 * an SdkUtils task.
 */
package app.ui;

import java.util.Date;

import app.common.util.SdkUtils;
import app.location2.QrCodeWriter;
import auth.SessionConfig;
import auth.SessionManager;
import auth.SessionToken;
import shared.CommonUtils;

public abstract class SessionUtils {
    public static SessionConfig currentSessionConfig() {
        return SessionManager.companion.getInstance().currentConfig;
    }

    public static void refreshSession() {
        // reading the static field makes sure SessionToken is initialised
        Date defaultExpiry = SessionToken.defaultExpiry;
        SessionToken sessionController = CommonUtils.currentToken();
        if (sessionController == null) {
            return;
        }
        if (!CommonUtils.isCurrentTokenActive()) {
            SessionManager.companion.getInstance().setCurrent(null, true);
            return;
        }
        // Reached only when a token exists and is still active.
        SdkUtils.execute(new QrCodeWriter(18), sessionController.tokenValue);
    }
}
