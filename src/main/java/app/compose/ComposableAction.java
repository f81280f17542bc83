/*
 * Captures the arguments of one of eight composable calls so the call can be replayed whenever the
 * Composer invokes it. Each constructor fixes a type tag from 0 to 7 and scatters its arguments
 * over four untyped slots and two ints. invoke casts the slots back in the same arrangement and
 * calls the matching composable with the Composer it receives. Which int becomes the changed mask
 * differs by tag, so the slot map in each constructor and in its case must change together.
 */
package app.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.action.HistoryModel;
import app.zenberix.ZenbeRixUiState;
import app.screens.ExpandableCardScreenKt;
import app.core.HistoryItemComposablesKt;
import app.core.OtpScreenComponents;
import app.core.ScreenComposables;
import app.ui.ParkingUiKt;
import app.ui.ReviewComposables;
import app.zoom.ZoomContentState;
import app.zoom.ZoomInputState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableAction
implements Function2 {
    /**
     * Selects invoke's branch; tag 7 has no case and is served by default.
     */
    public final int type;
    /**
     * For tags 0, 4 and 6 this becomes the changed mask after updateChangedFlags. For the other
     * tags it is a plain int argument passed straight through.
     */
    public final int primaryInt;
    /**
     * The four slots hold different classes per tag. For example, third is a String for tags 0, 3,
     * 4 and 5, a HistoryModel for 1, a Function2 for 2 and 6, and a ZoomInputState for 7.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * For tags 0, 4 and 6 this is the defaults mask, passed unchanged. For the others it is the
     * changed mask.
     */
    public final int flags;

    /**
     * Tag 3 puts text in third and label in first, the reverse of their parameter order, and case
     * 3 reads them back from those same slots.
     */
    public ComposableAction(int primaryInt, int flags, String text, String label, String value, String detail) {
        this.type = 3;
        this.third = text;
        this.primaryInt = primaryInt;
        this.first = label;
        this.second = value;
        this.fourth = detail;
        this.flags = flags;
    }

    public ComposableAction(int primaryInt, Modifier modifier, ZoomInputState inputState, ZoomContentState contentState, ComposableLambda content, int flags) {
        this.type = 7;
        this.primaryInt = primaryInt;
        this.first = modifier;
        this.third = inputState;
        this.second = contentState;
        this.fourth = content;
        this.flags = flags;
    }

    public ComposableAction(HistoryModel history, int primaryInt, Function2 content, Function1 onClick, Function1 onSelect, int flags) {
        this.type = 2;
        this.first = history;
        this.primaryInt = primaryInt;
        this.third = content;
        this.second = onClick;
        this.fourth = onSelect;
        this.flags = flags;
    }

    /**
     * Tag 1 puts history in third and content in fourth, while tag 2 below puts history in first
     * and content in third, so the two cases cast different slots.
     */
    public ComposableAction(Modifier modifier, int primaryInt, HistoryModel history, Function2 content, Function1 onClick, int flags) {
        this.type = 1;
        this.first = modifier;
        this.primaryInt = primaryInt;
        this.third = history;
        this.fourth = content;
        this.second = onClick;
        this.flags = flags;
    }

    public ComposableAction(Modifier modifier, String title, int primaryInt, String label, String value, int flags) {
        this.type = 5;
        this.first = modifier;
        this.third = title;
        this.primaryInt = primaryInt;
        this.second = label;
        this.fourth = value;
        this.flags = flags;
    }

    public ComposableAction(Modifier modifier, String text, Function1 onInput, Function0 onAction, int primaryInt, int flags) {
        this.type = 0;
        this.first = modifier;
        this.third = text;
        this.second = onInput;
        this.fourth = onAction;
        this.primaryInt = primaryInt;
        this.flags = flags;
    }

    public ComposableAction(String title, List items, List selected, Function2 content, int primaryInt, int flags) {
        this.type = 4;
        this.third = title;
        this.first = items;
        this.second = selected;
        this.fourth = content;
        this.primaryInt = primaryInt;
        this.flags = flags;
    }

    public ComposableAction(ZenbeRixUiState state, Function0 onAction, Function1 onChange, Function2 content, int primaryInt, int flags) {
        this.type = 6;
        this.first = state;
        this.fourth = onAction;
        this.second = onChange;
        this.third = content;
        this.primaryInt = primaryInt;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Worked example: primaryInt 6 becomes 6 | 1 = 7 before updateChangedFlags, and
                // flags goes unchanged to OtpTextField as the defaults argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                Function0 onAction = (Function0) this.fourth;
                int defaults = this.flags;
                OtpScreenComponents.INSTANCE.OtpTextField((Modifier) this.first, (String) this.third, (Function1) this.second, onAction, composer, changed, defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Here flags carries the changed mask, and primaryInt is passed as
                // HistoryItemCard's second argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HistoryModel history = (HistoryModel) this.third;
                Function2 content = (Function2) this.fourth;
                Function1 onClick = (Function1) this.second;
                HistoryItemComposablesKt.HistoryItemCard((Modifier) this.first, this.primaryInt, history, content, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                HistoryModel history = (HistoryModel) this.first;
                Function1 onClick = (Function1) this.second;
                Function1 onSelect = (Function1) this.fourth;
                HistoryItemComposablesKt.HistoryItemRow(history, this.primaryInt, (Function2) this.third, onClick, onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Tags 2, 3 and 5 follow the same split as tag 1: flags feeds the changed mask and
                // primaryInt is passed as an ordinary argument.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String text = (String) this.third;
                String detail = (String) this.fourth;
                ScreenComposables.DetailSection(text, this.primaryInt, (String) this.first, (String) this.second, detail, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Tag 4 mirrors tag 0: primaryInt is the changed mask and flags is the defaults
                // mask for OptionList.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                Function2 content = (Function2) this.fourth;
                int defaults = this.flags;
                ParkingUiKt.OptionList((String) this.third, (List) this.first, (List) this.second, content, composer, changed, defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ReviewComposables.ReviewRow((Modifier) this.first, (String) this.third, this.primaryInt, (String) this.second, (String) this.fourth, composer, changed);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                // Tag 6 also takes its changed mask from primaryInt and passes flags unchanged as
                // the last int.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.primaryInt | 1);
                Function2 content = (Function2) this.third;
                int defaults = this.flags;
                io.sentry.config.a_2.a((ZenbeRixUiState) this.first, (Function0) this.fourth, (Function1) this.second, content, composer, changed, defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ((Number) object2).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ComposableLambda content = (ComposableLambda) this.fourth;
                // Reached by tag 7, the only tag without its own case; primaryInt leads the
                // argument list and flags is the changed mask.
                ExpandableCardScreenKt.ItemRow(this.primaryInt, (Modifier) this.first, (ZoomInputState) this.third, (ZoomContentState) this.second, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
