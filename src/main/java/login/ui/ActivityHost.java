/*
 * Lets code reach an activity and launch activities for a result through one host.
 */
package login.ui;

import android.app.Activity;
import android.content.Intent;

public interface ActivityHost {
    Activity getActivity();

    void startActivityForResult(Intent intent, int requestCode);
}
