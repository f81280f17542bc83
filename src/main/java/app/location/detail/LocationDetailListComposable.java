/*
 * Holds every argument of one DetailSections.LocationHeader call so that Compose can run the call
 * again when its scope restarts. Compose invokes it with a Composer and an Integer that is unboxed
 * but never used. The stored first flags word gets 1 ORed in, both flags words pass through
 * updateChangedFlags, and then the header is drawn with the captured values. The captured values
 * are fixed at construction, so every re-run draws from the same inputs until a new instance is
 * built.
 */
package app.location.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.DetailSections;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that recomposes DetailSections.LocationHeader with the captured arguments.
 */
public final class LocationDetailListComposable implements Function2 {
    public final List imageUrls;
    public final Function1 onChange;
    public final String title;
    public final String subtitle;
    public final String address;
    public final String phone;
    public final String website;
    public final int capacity;
    public final String description;
    public final boolean available;
    public final String badge;
    public final Function0 onFavorite;
    public final Function0 onBook;
    /**
     * Holds the first-word changed flags from the original call. Each re-run ORs in 1 before
     * converting them.
     */
    public final int changed;
    /**
     * Changed flags of the parameters past the tenth (a composable's second changed word), kept apart from the
     * first word's.
     */
    public final int defaultFlags;

    /**
     * Stores each argument exactly as given, with no null checks and no validation.
     */
    public LocationDetailListComposable(List imageUrls, Function1 onChange,
                                 String title, String subtitle, String address,
                                 String phone, String website, int capacity,
                                 String description, boolean available, String badge,
                                 Function0 onFavorite, Function0 onBook,
                                 int changed, int defaultFlags) {
        this.imageUrls = imageUrls;
        this.onChange = onChange;
        this.title = title;
        this.subtitle = subtitle;
        this.address = address;
        this.phone = phone;
        this.website = website;
        this.capacity = capacity;
        this.description = description;
        this.available = available;
        this.badge = badge;
        this.onFavorite = onFavorite;
        this.onBook = onBook;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Compose flags come from the two stored words, not from the Integer argument.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 sets the forcing bit, so LocationHeader runs its body on the restart instead
        // of skipping because its inputs are unchanged.
        int changedUpdated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word also passes through updateChangedFlags, but without the forcing bit.
        int defaultsUpdated = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // All captured values are passed unchanged, in LocationHeader's parameter order.
        DetailSections.LocationHeader(imageUrls, onChange,
                title, subtitle, address, phone, website,
                capacity, description, available, badge,
                onFavorite, onBook, composer, changedUpdated, defaultsUpdated);
        return Unit.INSTANCE;
    }
}
