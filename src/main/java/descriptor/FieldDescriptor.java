/*
 * Value object pairing a field name with annotations keyed by their annotation class. create gives
 * a name with no annotations, while builder hands off to the Firebase encoders builder and returns
 * that library's FieldDescriptor.Builder, not this class. Equality and hashing cover both the name
 * and the whole map.
 */
package descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<? extends Annotation>, Annotation> properties;

    public FieldDescriptor(String str, Map<Class<? extends Annotation>, Annotation> map) {
        this.name = str;
        this.properties = map;
    }

    public static com.google.firebase.encoders.FieldDescriptor.Builder builder(String str) {
        return com.google.firebase.encoders.FieldDescriptor.builder(str);
    }

    public static FieldDescriptor create(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    /**
     * Looks up by exact class key; under the Map contract a key with no mapping yields null.
     */
    public final Annotation getAnnotation(Class cls) {
        return this.properties.get(cls);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        // A null name throws NullPointerException here rather than comparing unequal.
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97) with an empty map (hash 0) gives 97 * 31 + 0 = 3007.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the map's values, so the annotation class keys do not appear.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
