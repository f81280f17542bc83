/*
 * Static helpers over config nodes, options and property sources, plus two atomic
 * compare-and-clear loops, a flash-to-EXIF writer and small map builders. computeChanges merges
 * two PropertySources into a ChangeSet: it seeds a builder from the new source and passes each old
 * key through applyChange, so old entries override new ones, except that the ROOT pair is merged
 * part by part. The Node accessors all go through node.state(), and the getOrDefault readers fall
 * back to 0, false, Factory.DEFAULT or a given string when a key is absent. The class holds no
 * state between calls.
 */
package app.ui;

// The members of ParcelIntUtils that read library classes under shrunken names or helper types that no
// file declares yet (config.*, focus.*, values.*, sync.Marker, camera EXIF, Maps initializer holder, ...),
// moved out of it so that its parcel and string helpers build. This file stays out of the build.

import app.core.AppLog;
import app.dispatch.CallbackAdapter2;
import app.dispatch.FileNameBuilder;
import app.work.MembershipCardBinding;
import sync.Marker;
import config.CachedResult;
import config.CameraInfo;
import config.ChangeSet;
import config.ChangeSetBuilder;
import config.FactoryKeys;
import config.Keys;
import config.Node;
import config.Options;
import config.PropertyKey;
import config.PropertySource;
import config.Spec;
import factory.Factory;
import exif.ExifData;
import text.AnnotatedText;
import spans.Span;
import settings.SettingsKeys;
import binding.Binding;
import values.LeftValue;
import values.RightValue;
import values.ValuePair;
import focus.FocusDirection;
import focus.FocusOwner;

public abstract class ParcelIntUtils {
    /**
     * Clears slot index only if it still holds expected, compared by identity, and returns true
     * when this call did the swap. A failed compareAndSet is retried only while the slot still
     * holds expected; once a different reference is there, it returns false and leaves the slot
     * alone.
     */
    public static boolean compareAndClearArray(AtomicReferenceArray array, int index, Marker expected) {
        do {
            if (array.compareAndSet(index, expected, null)) {
                return true;
            }
        } while (array.get(index) == expected);
        return false;
    }

    /**
     * Same rule as compareAndClearArray, applied to the field that updater reaches on owner.
     */
    public static boolean compareAndClearField(AtomicReferenceFieldUpdater updater, Object owner, Marker expected) {
        do {
            if (updater.compareAndSet(owner, expected, null)) {
                return true;
            }
        } while (updater.get(owner) == expected);
        return false;
    }

    /**
     * Both null gives ChangeSet.EMPTY. With no oldProps the result holds just what the builder
     * took from newProps; otherwise every old key is rewritten on top of it, so only keys absent
     * from oldProps keep their new values.
     */
    public static ChangeSet computeChanges(PropertySource oldProps, PropertySource newProps) {
        if (oldProps == null && newProps == null) {
            return ChangeSet.EMPTY;
        }
        ChangeSetBuilder builder =
                newProps != null ? ChangeSetBuilder.from(newProps) : ChangeSetBuilder.empty();
        if (oldProps != null) {
            for (PropertyKey key : (Set<PropertyKey>) oldProps.allKeys()) {
                applyChange(builder, newProps, oldProps, key);
            }
        }
        return ChangeSet.of(builder);
    }

    /**
     * For any key but Keys.ROOT, the old spec and value replace what the builder took from
     * newProps. For ROOT, with no old pair the new one (possibly null) is kept, with no new pair
     * the old one is kept, and with both each side takes the old part when non-null, else the new.
     * Example: old (L1, null) and new (L2, R2) give (L1, R2).
     */
    public static void applyChange(ChangeSetBuilder builder, PropertySource newProps, PropertySource oldProps, PropertyKey key) {
        if (Objects.equals(key, Keys.ROOT)) {
            ValuePair oldRoot = (ValuePair) oldProps.get(key, null);
            ValuePair newRoot = newProps != null ? (ValuePair) newProps.get(key, null) : null;
            Spec spec = oldProps.spec(key);
            if (oldRoot == null) {
                builder.put(key, spec, newRoot);
                return;
            }
            if (newRoot != null) {
                // Start from the new pair and let the old pair's non-null parts win
                MembershipCardBinding temp = new MembershipCardBinding(9);
                temp.first = newRoot.left;
                temp.second = newRoot.right;
                LeftValue oldLeft = oldRoot.left;
                if (oldLeft != null) {
                    temp.first = oldLeft;
                }
                RightValue oldRight = oldRoot.right;
                if (oldRight != null) {
                    temp.second = oldRight;
                }
                oldRoot = new ValuePair((LeftValue) temp.first, (RightValue) temp.second, null);
            }
            builder.put(key, spec, oldRoot);
            return;
        }
        builder.put(key, oldProps.spec(key), oldProps.value(key));
    }

    public static boolean hasProperty(Node node, PropertyKey key) {
        return node.state().hasKey(key);
    }

    public static void attachListener(Node node, CallbackAdapter2 listener) {
        node.state().remove(listener);
    }

    public static CachedResult getCachedResult(Options options) {
        return (CachedResult) options.get(Options.CACHE_KEY);
    }

    /**
     * getClass() throws NullPointerException if the lookup yields null, so this never returns
     * null.
     */
    public static Factory requireFactory(Options options) {
        Factory factory = (Factory) options.getOrDefault(FactoryKeys.FACTORY, Factory.DEFAULT);
        factory.getClass();
        return factory;
    }

    public static Spec getOffset(Node node, PropertyKey key) {
        return node.state().spec(key);
    }

    /**
     * Like the readers below it, an absent key gives the default passed to getOrDefault: 0 for the
     * int readers, false for the boolean ones.
     */
    public static int getIntOption(Options options) {
        return (Integer) options.getOrDefault(Options.SIZE_KEY, 0);
    }

    public static Set getKeys(Node node, PropertyKey key) {
        return node.state().keys(key);
    }

    public static int getIntValue(Options options) {
        return (Integer) options.getOrDefault(Options.COUNT_KEY, 0);
    }

    public static String getStringValue(Options options) {
        return (String) options.get(SettingsKeys.STRING_KEY);
    }

    public static String getStringOr(Options options, String fallback) {
        return (String) options.getOrDefault(SettingsKeys.STRING_KEY, fallback);
    }

    public static int getIntSetting(Options options) {
        return (Integer) options.getOrDefault(Options.LEVEL_KEY, 0);
    }

    public static boolean getBoolOption(Options options) {
        return (Boolean) options.getOrDefault(Options.ENABLED_KEY, Boolean.FALSE);
    }

    public static boolean getBoolSetting(Options options) {
        return (Boolean) options.getOrDefault(Options.ACTIVE_KEY, Boolean.FALSE);
    }

    public static Set getAllKeys(Node node) {
        return node.state().allKeys();
    }

    /**
     * flashMode 1 writes nothing. Otherwise FileNameBuilder.toFlashIndex maps the mode to index 1,
     * 2 or 3, giving Flash flags 32, 0 or 1; any other index logs the mode's name and writes
     * nothing. Example: index 3 gives flags 1, whose low bit also writes LightSource 4 before
     * Flash.
     */
    public static void addFlashExif(CameraInfo cameraInfo, ExifData exifData) {
        int flashMode = cameraInfo.getFlashMode();
        if (flashMode == 1) {
            return;
        }
        int index = FileNameBuilder.toFlashIndex(flashMode);
        int flags;
        if (index == 1) {
            flags = 32;
        } else if (index == 2) {
            flags = 0;
        } else if (index == 3) {
            flags = 1;
        } else {
            String stateName;
            if (flashMode == 1) {
                stateName = "UNKNOWN";
            } else if (flashMode == 2) {
                stateName = "NONE";
            } else if (flashMode == 3) {
                stateName = "READY";
            } else if (flashMode == 4) {
                stateName = "FIRED";
            } else {
                stateName = "null";
            }
            AppLog.warn("ExifData", "Unknown flash state: " + stateName);
            return;
        }
        ArrayList tags = exifData.tags;
        if ((flags & 1) == 1) {
            exifData.put("LightSource", String.valueOf(4), tags);
        }
        exifData.put("Flash", String.valueOf(flags), tags);
    }

    public static Object getValue(Node node, PropertyKey key) {
        return node.state().value(key);
    }

    public static Object setValue(Node node, PropertyKey key, Object value) {
        return node.state().get(key, value);
    }

    public static Object setValueWithType(Node node, PropertyKey key, Spec value) {
        return node.state().putWithSpec(key, value);
    }

    public static Span createSpan(AnnotatedText paragraph, int start, int end) {
        return new Span(paragraph, start, end);
    }

    public static boolean dispatchKeyEvent(FocusOwner owner, KeyEvent event) {
        return ((androidx.compose.ui.focus.b_2) owner).b(event, FocusDirection.DEFAULT);
    }

    public static MapsInitializer createHolder(HashMap map, int marker) {
        Collections.unmodifiableMap(new HashMap(map));
        return new MapsInitializer(marker);
    }

    /**
     * Returns a mutable HashMap holding the single entry key to value.
     */
    public static HashMap singletonMap(Class key, Binding value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
