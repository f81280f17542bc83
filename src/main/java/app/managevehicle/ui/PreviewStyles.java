/*
 * Builds composable lambdas once, during class initialization. defaultStyle wraps
 * VehicleCardLambda.cardContent and darkStyle wraps VehicleCardLambda.secondaryCardContent, each
 * with its own fixed key and false as the second argument. The same initializer also wraps each of
 * the seven PreviewLambda constants.
 */
package app.managevehicle.ui;

import composables.ComposableLambda;

public abstract class PreviewStyles {
    /**
     * Both fields are assigned in the static block below. Being static final, they are set before
     * any code outside this class can read them.
     */
    public static final ComposableLambda darkStyle;
    public static final ComposableLambda defaultStyle;

    static {
        VehicleCardLambda vehicleCardLambda = VehicleCardLambda.cardContent;
        defaultStyle = new ComposableLambda(vehicleCardLambda, false, -663541855);
        darkStyle = new ComposableLambda(VehicleCardLambda.secondaryCardContent, false, -516523857);
        new ComposableLambda(PreviewLambda.IDENTIFICATION_DETAILS_PREVIEW, false, 1239497390);
        new ComposableLambda(PreviewLambda.VIOLATION_LIST_PREVIEW, false, -575326921);
        new ComposableLambda(PreviewLambda.ATTACHMENT_ITEM_PREVIEW, false, 1938452642);
        new ComposableLambda(PreviewLambda.VEHICLE_IDENTITY_PREVIEW, false, 1473363180);
        new ComposableLambda(PreviewLambda.VEHICLE_FORM_FIELDS_PREVIEW, false, 768394026);
        new ComposableLambda(PreviewLambda.FORM_FOOTER_PREVIEW, false, 1973577043);
        new ComposableLambda(PreviewLambda.OPTION_SELECTOR_PREVIEW, false, -423048007);
    }
}
