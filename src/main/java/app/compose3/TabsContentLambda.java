/*
 * Composable content lambda whose mode selects between two tab rows and a photo list sheet. Modes
 * 0 and 1 walk items, emitting one TextButton per String with a test tag of "tab" plus its text
 * and marking the one whose position equals selected. Each click callback is cached in the
 * composer; the two modes differ only in the group number and the constant given to IntCallback.
 * The default mode treats items as an ArrayList of photos and shows a ListSheet whose action is
 * tied to the PhotoViewerActivity held in callback.
 */
package app.compose3;

import app.compose.screens.IntCallback;

import app.core.TextButtonKt;
import app.core.ListSheets;

import T0.q_2;

import app.compose.factory.ActionThunk;

import com.selvinor.photo_viewer.PhotoViewerActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsContentLambda implements Function2 {
    public final int mode;
    /**
     * Tab titles as Strings in modes 0 and 1; in the default mode an ArrayList that may be null.
     */
    public final List items;
    public final int selected;
    /**
     * A Function1 tab-selection handler in modes 0 and 1, a PhotoViewerActivity in the default
     * mode.
     */
    public final Object callback;

    public TabsContentLambda(List items, int selected, Object callback, int mode) {
        this.mode = mode;
        this.items = items;
        this.selected = selected;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
        case 0: {
            G0.o composer = (G0.o) p1;

        {
            // The body is skipped only when the low two bits of p2 equal 2 and composer.x()
            // returns true; in that case only composer.K() is called.
            if ((((((Number) p2).intValue() & 3) != 2) || !composer.x())) {
                Iterator iterator = items.iterator();
                int index = 0;

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    int nextIndex = index + 1;
                    // index turns negative only after more than Integer.MAX_VALUE items, and then
                    // the loop ends with a throw.
                    if (index < 0) {
                        N7.c_2.a0();
                        throw null;
                    }

                    String tab = (String) element;
                    q_2 testTag = l4.j_2.v(T0.n_2.R, "tab" + tab);
                    boolean isSelected = selected == index;
                    composer.Q(905385356);
                    Function1 onTabSelected = (Function1) callback;
                    // The non-short-circuit | makes both composer.f and composer.d run on every
                    // pass, even when the first already returns true.
                    boolean invalid = composer.f(onTabSelected) | composer.d(index);
                    Object remembered = composer.G();
                    // A new IntCallback is made only when either check returns true or the stored
                    // slot holds G0.k_2.a; otherwise the stored object is reused, so later passes
                    // keep the same callback instance.
                    if (invalid || remembered == G0.k_2.a) {
                        remembered = new IntCallback(index, 1, onTabSelected);
                        composer.a0(remembered);
                    }

                    Function0 onClick = (Function0) remembered;
                    composer.p(false);
                    TextButtonKt.TextButton(testTag, tab, isSelected, onClick, composer, 0);
                    index = nextIndex;
                }

            } else {
                composer.K();
            }

            return Unit.INSTANCE;
        }
    }

        case 1: {
            G0.o composer = (G0.o) p1;

            {
                if ((((((Number) p2).intValue() & 3) != 2) || !composer.x())) {
                    Iterator iterator = items.iterator();
                    int index = 0;

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        int nextIndex = index + 1;
                        if (index < 0) {
                            N7.c_2.a0();
                            throw null;
                        }

                        String tab = (String) element;
                        q_2 testTag = l4.j_2.v(T0.n_2.R, "tab" + tab);
                        boolean isSelected = selected == index;
                        composer.Q(1855377283);
                        Function1 onTabSelected = (Function1) callback;
                        boolean invalid = composer.f(onTabSelected) | composer.d(index);
                        Object remembered = composer.G();
                        if (invalid || remembered == G0.k_2.a) {
                            remembered = new IntCallback(index, 7, onTabSelected);
                            composer.a0(remembered);
                        }

                        Function0 onClick = (Function0) remembered;
                        composer.p(false);
                        TextButtonKt.TextButton(testTag, tab, isSelected, onClick, composer, 0);
                        index = nextIndex;
                    }

                } else {
                    composer.K();
                }

                return Unit.INSTANCE;
            }
        }

        default: {
            G0.o composer = (G0.o) p1;

        {
            if ((((((Number) p2).intValue() & 3) != 2) || !composer.x())) {
                ArrayList photos = (ArrayList) items;
                // A null photo list is handed to ListSheet as null rather than being converted.
                List photoList = photos != null ? gf.f_2.J0(photos) : null;
                composer.Q(-1512072771);
                PhotoViewerActivity activity = (PhotoViewerActivity) callback;
                boolean invalid = composer.f(activity);

                Object remembered = composer.G();
                if (invalid || remembered == G0.k_2.a) {
                    remembered = new ActionThunk(activity, 17);
                    composer.a0(remembered);
                }

                Function0 onAction = (Function0) remembered;
                composer.p(false);
                ListSheets.ListSheet(photoList, selected, onAction, composer, 0);
            } else {
                composer.K();
            }

            return Unit.INSTANCE;
        }
    }
    }
    }
}
