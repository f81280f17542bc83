package app.useractivity;

public abstract class LifecycleEventMap {
    // Maps lifecycle event ordinals to the case labels used in switch statements.
    public static final int[] $SwitchMap$O2$o;

    static {
        int[] map = new int[O2.o.values().length];
        try {
            map[O2.o.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[O2.o.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$O2$o = map;
    }
}
