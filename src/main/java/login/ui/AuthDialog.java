/*
 * A dialog tied to a FragmentActivity that carries a LoginClient in a public final field for its
 * users to read.
 */
package login.ui;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.facebook.login.LoginClient;

public final class AuthDialog extends Dialog {
    public final LoginClient loginClient;

    public AuthDialog(LoginClient loginClient, FragmentActivity activity) {
        // 2132018364: dialog theme style resource
        super(activity, 2132018364);
        this.loginClient = loginClient;
    }

    @Override
    public final void onBackPressed() {
        // Keeps Dialog's default back handling, which cancels the dialog when it is cancelable.
        super.onBackPressed();
    }
}
