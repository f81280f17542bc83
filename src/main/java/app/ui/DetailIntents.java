/*
 * Builds, but does not start, an Intent for WuzzDetailActivity that carries the content id under
 * the "uuid" extra.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.support.AppUtils;
import com.selvinor.user_wuzz.detail.WuzzDetailActivity;

public abstract class DetailIntents {
    public static Intent createDetailIntent(Context context, String contentUuid) {
        Intent activity = AppUtils.createIntent(context, "context", context, WuzzDetailActivity.class);
        activity.putExtra("uuid", contentUuid);
        // setFlags replaces every flag already on the Intent with this fixed set.
        activity.setFlags(268566528);
        return activity;
    }
}
