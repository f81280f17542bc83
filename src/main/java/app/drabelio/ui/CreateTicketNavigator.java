/*
 * Builds an intent for CreateOnStreetTicketActivity through AppUtils.createIntent, attaches a
 * location id and a plate value as extras, sets fixed flags and starts it from the given context.
 */
package app.drabelio.ui;

import android.content.Context;
import android.content.Intent;

import app.support.AppUtils;

import com.selvinor.drabelio.CreateOnStreetTicketActivity;

// Starts CreateOnStreetTicketActivity with optional location extras.
public final class CreateTicketNavigator {

    public static void launch(Context context, Integer locationId, String numberPlate) {
        Intent intent = AppUtils.createIntent(context, "context", context, CreateOnStreetTicketActivity.class);
        intent.putExtra("LocationIdKey", locationId);
        // The plate value goes under LocationSlotKey.
        intent.putExtra("LocationSlotKey", numberPlate);
        intent.setFlags(537001984);
        context.startActivity(intent);
    }

    public static void launchDefault(Context context) {
        launch(context, null, null);
    }
}
