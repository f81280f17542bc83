/*
 * Holds two static c_2 values, built once at class load from ComposeSkipLambda.INSTANCE and
 * ScanQrIcon.INSTANCE, each with false and its own integer.
 */
package app.drabelio.ui;

import O0.c_2;

// Composable lambda wrappers used by CreateOnStreetTicketActivity.
public abstract class ComposeLambdas {
    public static final c_2 createTicketLambda = new c_2(ComposeSkipLambda.INSTANCE, false, 820361634);
    public static final c_2 eventLambda = new c_2(ScanQrIcon.INSTANCE, false, 131697820);
}
