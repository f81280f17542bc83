package app.useractivity;

public abstract class LifecycleEventMap {
    // Maps lifecycle event ordinals to the case labels used in switch statements.
    public static final int[] $SwitchMap$O2$o;

    static {
        int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$O2$o = map;
    }
}
