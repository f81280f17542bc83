/*
 * Starts LocationDetailActivity from the given context, passing requiredData as the
 * "LocationDetailRequiredData" extra; the Intent comes from AppUtils.createIntent with the literal
 * "context".
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.support.AppUtils;
import com.selvinor.location_detail.LocationDetailActivity;
import location.detail.LocationDetailRequiredData;

public abstract class LocationDetailIntents {
    public static void openLocationDetail(Context context, LocationDetailRequiredData requiredData) {
        Intent activity = AppUtils.createIntent(context, "context", context, LocationDetailActivity.class);
        activity.putExtra("LocationDetailRequiredData", requiredData);
        context.startActivity(activity);
    }
}
