package app.keys;

import dagger.internal.SetBuilder;

/**
 * Fills the key set of the view model factory: the names of the view model classes that the
 * app's DI component builds.
 */
public final class KeySets {

    private KeySets() {
    }

    /** Adds the four names to the builder, in order. */
    public static void addKeys(SetBuilder<String> builder, String first, String second, String third, String fourth) {
        builder.add(first).add(second).add(third).add(fourth);
    }
}
