/*
 * Passes each activity result on to LoginManager, with the ResolverRepository fixed at
 * construction as the callback.
 */
package login.ui;

import android.content.Intent;

import app.melsato.ResolverRepository;
import callback.ActivityResultListener;

public final class ResultForwarder implements ActivityResultListener {
    public final ResolverRepository callback;
    public final LoginManager loginManager;

    public ResultForwarder(LoginManager loginManager, ResolverRepository resolverRepository) {
        this.loginManager = loginManager;
        this.callback = resolverRepository;
    }

    @Override
    public final void onResult(Intent intent, int i5) {
        // The int argument moves to first position and the intent to second, matching
        // onActivityResult's parameter order.
        this.loginManager.onActivityResult(i5, intent, this.callback);
    }
}
