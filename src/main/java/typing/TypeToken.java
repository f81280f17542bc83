/*
 * Captures a full generic type at runtime, either from an anonymous subclass's type argument or
 * from a Type passed in. It stores that type in the canonical form produced by Gson's $Gson$Types,
 * together with its raw class and its hash.
 */
package typing;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

@SuppressWarnings("rawtypes")
public class TypeToken<T> {
    public final Class rawType;
    public final int hash;
    public final Type type;

    @SuppressWarnings("unchecked")
    public TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            ParameterizedType param = (ParameterizedType) superclass;
            // Only a direct subclass works. new TypeToken<String>() without a body has Object as
            // its superclass and reaches the final throw, as does a subclass of a subclass.
            if (param.getRawType() == TypeToken.class) {
                this.type = $Gson$Types.canonicalize(param.getActualTypeArguments()[0]);
                this.rawType = $Gson$Types.getRawType(this.type);
                this.hash = this.type.hashCode();
                return;
            }
        } else if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }
        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    @SuppressWarnings("rawtypes")
    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = $Gson$Types.getRawType(this.type);
        // Cached once because the type is final. equals compares types structurally through
        // $Gson$Types.equals rather than by identity.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        return (object instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken<?>) object).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

}
