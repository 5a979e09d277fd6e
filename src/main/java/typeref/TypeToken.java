/*
 * Captures a generic type at runtime. The no-argument constructor reads the type argument of an
 * anonymous subclass, while the other takes a Type directly. Both canonicalize the type through
 * Gson's helpers, derive its raw class and cache its hash, so equality compares canonical types
 * and hashCode never recomputes it.
 */
package typeref;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int cachedHash;

    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        // A direct new TypeToken<String>() has Object as its generic superclass, which is a plain
        // Class, so it throws here. An anonymous new TypeToken<List<String>>(){} instead yields
        // List<String> with raw type List.
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) superClass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.cachedHash = this.type.hashCode();
    }

    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    public final int hashCode() {
        return this.cachedHash;
    }

    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
