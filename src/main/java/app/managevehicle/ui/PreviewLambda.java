/*
 * Each branch follows the same pattern. It returns early through skipToGroupEnd when allowed;
 * otherwise it creates its callbacks once in the composer's remembered slots, builds fixed sample
 * data, and calls one composable from VehicleFormComposablesKt with a fixed changed mask. The
 * seven static instances, one per kind, are shared, and PreviewStyles wraps each of them in a
 * ComposableLambda.
 */
package app.managevehicle.ui;

import actions.ActionHandler;

import app.attachment.picker.AttachmentModel;

import callbacks.ValueChangeLambda;

import app.core.VehicleFormComposablesKt;

import app.core2.ProviderHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import resources.DimensionResources;

import runtime.Composer;
import runtime.ComposerConstants;
import runtime.EmptyMarker;

import ui.Modifier;
import ui.ModifierCompanion;

import utils.FragmentUtils;

// Preview bodies of the vehicle form composables; the kind selects which one is shown.
public final class PreviewLambda implements Function2 {

    /**
     * Kind 6 has no case of its own and is handled by the default branch, which shows
     * AttachmentItem.
     */
    public static final PreviewLambda ATTACHMENT_ITEM_PREVIEW = new PreviewLambda(6);

    /**
     * Kinds map to branches as follows: 0 identity fields, 1 form fields, 2 footer, 3 option
     * selector, 4 identification details, 5 violation list.
     */
    public static final PreviewLambda VEHICLE_IDENTITY_PREVIEW = new PreviewLambda(0);

    public static final PreviewLambda IDENTIFICATION_DETAILS_PREVIEW = new PreviewLambda(4);

    public static final PreviewLambda VIOLATION_LIST_PREVIEW = new PreviewLambda(5);

    public static final PreviewLambda FORM_FOOTER_PREVIEW = new PreviewLambda(2);

    public static final PreviewLambda OPTION_SELECTOR_PREVIEW = new PreviewLambda(3);

    public static final PreviewLambda VEHICLE_FORM_FIELDS_PREVIEW = new PreviewLambda(1);

    /**
     * Values 0 to 5 select their own case, and any other value shows AttachmentItem.
     */
    public final int kind;

    public PreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each remembered slot is compared with this marker by reference. A match leads the branch
        // to create a new callback and store it with updateRememberedValue.
        EmptyMarker emptyMarker = ComposerConstants.EMPTY;
        Composer composer = (Composer) composerArg;
        // Unlike the other lambdas in this package, the changed value is actually read here, as
        // any Number, and drives the skip test.
        int changed = ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                // Skips only when the low two bits of changed equal 2 and the composer reports
                // skipping. For example, changed 6 gives 6 & 3 = 2 and may skip, while 3 gives 3
                // and always composes. Every branch opens with this same test.
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Callbacks are stored on first composition and read back afterwards, so later
                    // compositions pass the same instances instead of allocating new ones.
                    composer.startReplaceGroup(694803370);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ValueChangeLambda(23);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function1 firstCallback = (Function1) firstValue;
                    // The later slots in the group are read through ProviderHelpers.applyAndGet
                    // with a key and false. Its result goes through the same empty-marker test.
                    Object secondValue = ProviderHelpers.applyAndGet(694804842, composer, false);
                    if (secondValue == emptyMarker) {
                        secondValue = new ValueChangeLambda(24);
                        composer.updateRememberedValue(secondValue);
                    }
                    Function1 secondCallback = (Function1) secondValue;
                    // The group opened above is closed before anything else is built. In every
                    // branch, each startReplaceGroup is matched by exactly one endGroup(false).
                    composer.endGroup(false);
                    // The sample list lies outside any remembered slot, so two new identical
                    // sample attachments are built on every composition that is not skipped.
                    List attachments = FragmentUtils.listOf(new AttachmentModel(1, ""), new AttachmentModel(1, ""));
                    composer.startReplaceGroup(694812074);
                    Object thirdValue = composer.rememberedValue();
                    if (thirdValue == emptyMarker) {
                        thirdValue = new ValueChangeLambda(25);
                        composer.updateRememberedValue(thirdValue);
                    }
                    Function1 thirdCallback = (Function1) thirdValue;
                    Object fourthValue = ProviderHelpers.applyAndGet(694813290, composer, false);
                    if (fourthValue == emptyMarker) {
                        fourthValue = new ActionHandler(3);
                        composer.updateRememberedValue(fourthValue);
                    }
                    Function0 fourthCallback = (Function0) fourthValue;
                    composer.endGroup(false);
                    // The arguments are the enabled flag, two sample strings, two Function1
                    // callbacks, the attachment list, a third Function1 and the Function0, then
                    // the composer and a fixed changed mask.
                    VehicleFormComposablesKt.VehicleIdentityFields(true, "123ABVSG", "ABSHU13", firstCallback, secondCallback, attachments, thirdCallback, fourthCallback, composer, 14183862);
                }
                return Unit.INSTANCE;
            case 1:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Five callbacks share this one group: four Function0 handlers and one
                    // Function1.
                    composer.startReplaceGroup(-585035348);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ActionHandler(4);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function0 firstCallback = (Function0) firstValue;
                    Object secondValue = ProviderHelpers.applyAndGet(-585034164, composer, false);
                    if (secondValue == emptyMarker) {
                        secondValue = new ActionHandler(5);
                        composer.updateRememberedValue(secondValue);
                    }
                    Function0 secondCallback = (Function0) secondValue;
                    Object thirdValue = ProviderHelpers.applyAndGet(-585036532, composer, false);
                    if (thirdValue == emptyMarker) {
                        thirdValue = new ActionHandler(6);
                        composer.updateRememberedValue(thirdValue);
                    }
                    Function0 thirdCallback = (Function0) thirdValue;
                    Object fourthValue = ProviderHelpers.applyAndGet(-585039124, composer, false);
                    if (fourthValue == emptyMarker) {
                        fourthValue = new ActionHandler(7);
                        composer.updateRememberedValue(fourthValue);
                    }
                    Function0 fourthCallback = (Function0) fourthValue;
                    Object fifthValue = ProviderHelpers.applyAndGet(-585037684, composer, false);
                    if (fifthValue == emptyMarker) {
                        fifthValue = new ValueChangeLambda(26);
                        composer.updateRememberedValue(fifthValue);
                    }
                    Function1 fifthCallback = (Function1) fifthValue;
                    composer.endGroup(false);
                    // The enabled flag and five sample strings come first, then the callbacks in
                    // the order they were created. The two trailing ints are the changed and
                    // default masks, matching what TextFieldContentLambda passes.
                    VehicleFormComposablesKt.VehicleFormFields(true, "A 123 B", "BMW", "E5", "1999", "Red", firstCallback, secondCallback, thirdCallback, fourthCallback, fifthCallback, composer, 920350134, 6);
                }
                return Unit.INSTANCE;
            case 2:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Three Function0 handlers are remembered in this one group.
                    composer.startReplaceGroup(-1864891026);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ActionHandler(8);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function0 firstCallback = (Function0) firstValue;
                    Object secondValue = ProviderHelpers.applyAndGet(-1864890898, composer, false);
                    if (secondValue == emptyMarker) {
                        secondValue = new ActionHandler(9);
                        composer.updateRememberedValue(secondValue);
                    }
                    Function0 secondCallback = (Function0) secondValue;
                    Object thirdValue = ProviderHelpers.applyAndGet(-1864890770, composer, false);
                    if (thirdValue == emptyMarker) {
                        thirdValue = new ActionHandler(10);
                        composer.updateRememberedValue(thirdValue);
                    }
                    Function0 thirdCallback = (Function0) thirdValue;
                    composer.endGroup(false);
                    // Passes false, true and true for the three flags and null for the text,
                    // followed by the changed and default masks.
                    VehicleFormComposablesKt.VehicleFormFooter(firstCallback, secondCallback, thirdCallback, false, true, true, null, composer, 224694, 64);
                }
                return Unit.INSTANCE;
            case 3:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The one-item brand list is built outside the remembered group, so it is
                    // recreated on each composition.
                    List brands = FragmentUtils.singletonList("BMW");
                    composer.startReplaceGroup(1150227568);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ValueChangeLambda(27);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function1 firstCallback = (Function1) firstValue;
                    Object secondValue = ProviderHelpers.applyAndGet(1150225328, composer, false);
                    if (secondValue == emptyMarker) {
                        secondValue = new ValueChangeLambda(28);
                        composer.updateRememberedValue(secondValue);
                    }
                    Function1 secondCallback = (Function1) secondValue;
                    composer.endGroup(false);
                    // A resource id comes first, then the brand list, a true flag, both remembered
                    // callbacks and an empty string.
                    VehicleFormComposablesKt.PropertyOptionSelector(2131951777, brands, true, firstCallback, secondCallback, "", composer, 224688);
                }
                return Unit.INSTANCE;
            case 4:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The two-image list is rebuilt on each composition. Only the single Function0
                    // is remembered.
                    List images = FragmentUtils.listOf(new String[]{"a", "b"});
                    composer.startReplaceGroup(-566717365);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ActionHandler(11);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function0 firstCallback = (Function0) firstValue;
                    composer.endGroup(false);
                    VehicleFormComposablesKt.VehicleIdentificationDetails("A134314JS", "D134314JS", images, firstCallback, composer, 3510);
                }
                return Unit.INSTANCE;
            case 5:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Two identical history items are built on each composition. Only the
                    // Function0 is remembered.
                    List history = FragmentUtils.listOf(new ParkingHistoryItem[]{new ParkingHistoryItem("Jalan tol", "2024-05-31T11:52:49Z", "PAID"), new ParkingHistoryItem("Jalan tol", "2024-05-31T11:52:49Z", "PAID")});
                    composer.startReplaceGroup(-1846566739);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ActionHandler(12);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function0 firstCallback = (Function0) firstValue;
                    composer.endGroup(false);
                    VehicleFormComposablesKt.ViolationList(history, firstCallback, composer, 48);
                }
                return Unit.INSTANCE;
            // Also reached by ATTACHMENT_ITEM_PREVIEW, whose kind is 6.
            default:
                if ((changed & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifier is rebuilt on each run from a dimension resource resolved
                    // through the composer. Only the Function1 callback is remembered.
                    Modifier modifier = androidx.compose.foundation.layout.a_2.j(ModifierCompanion.INSTANCE, DimensionResources.dimensionResource(2131166022, composer), 0.0f, 2);
                    AttachmentModel attachment = new AttachmentModel(1, "");
                    composer.startReplaceGroup(1168547951);
                    Object firstValue = composer.rememberedValue();
                    if (firstValue == emptyMarker) {
                        firstValue = new ValueChangeLambda(29);
                        composer.updateRememberedValue(firstValue);
                    }
                    Function1 firstCallback = (Function1) firstValue;
                    composer.endGroup(false);
                    VehicleFormComposablesKt.AttachmentItem(modifier, attachment, firstCallback, composer, 384);
                }
                return Unit.INSTANCE;
        }
    }
}
