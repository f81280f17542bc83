/*
 * Small shared helpers: int-to-name lookups for three fixed state sets, string building shortcuts,
 * an unmodifiable map copy, a method that always throws a cast failure, and writing two ints to a
 * Parcel.
 */
package app.ui;

import android.os.Parcel;
import android.view.KeyEvent;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ParcelIntUtils {
    public static void throwCastFailure(Object value) {
        // Always throws, whatever the value.
        throw new ClassCastException();
    }

    public static void appendFour(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
    }

    /**
     * Maps 1 to 9 to an anchor name, for example 3 gives "TOP". Any other value hits throw null,
     * which raises NullPointerException.
     */
    public static String layoutAnchorName(int state) {
        switch (state) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: throw null;
        }
    }

    /**
     * Maps 1 to 4 to a name. Any other value returns the four-letter text "null", not a null
     * reference.
     */
    public static String requestStateName(int state) {
        switch (state) {
            case 1: return "IDLE";
            case 2: return "QUEUING";
            case 3: return "QUEUED";
            case 4: return "RUNNING";
            default: return "null";
        }
    }

    /**
     * Maps 1 to 5 to a name, for example 4 gives "REGISTERED". Other values return the text
     * "null".
     */
    public static String registrationStateName(int state) {
        switch (state) {
            case 1: return "ATTEMPT_MIGRATION";
            case 2: return "NOT_GENERATED";
            case 3: return "UNREGISTERED";
            case 4: return "REGISTERED";
            case 5: return "REGISTER_ERROR";
            default: return "null";
        }
    }

    /**
     * Returns the whole builder content, not just the added part. For example, a builder holding
     * "a" with true and ';' gives "atrue;".
     */
    public static String appendAndBuild(StringBuilder builder, boolean value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A null part2 is appended as the text "null".
     */
    public static StringBuilder concatFields(String part1, Integer part2, String part3, String part4, String part5) {
        StringBuilder result = new StringBuilder(part1);
        result.append(part2);
        result.append(part3);
        result.append(part4);
        result.append(part5);
        return result;
    }

    public static Map copyAsUnmodifiable(HashMap map) {
        // The copy is made first, so later changes to the passed map do not show in the returned
        // view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void writeIntPair(Parcel parcel, int value, Integer optional) {
        parcel.writeInt(value);
        // The Integer is unboxed here, so a null optional throws NullPointerException after the
        // first int has been written.
        parcel.writeInt(optional);
    }
}
