/*
 * Small replacement for auto-parcel-gson's Gson type adapter factory, which no registry serves;
 * written from its callers.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;

/**
 * Reads and writes an abstract class marked {@link AutoParcelGson} through its generated class:
 * {@code pkg.Outer$Inner} is handled by {@code pkg.AutoParcelGson_Outer_Inner}.
 */
public final class JsonTypeFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (!rawType.isAnnotationPresent(AutoParcelGson.class) || !Modifier.isAbstract(rawType.getModifiers())) {
            return null;
        }
        String name = rawType.getName();
        int dot = name.lastIndexOf('.');
        String generated = name.substring(0, dot + 1) + "AutoParcelGson_" + name.substring(dot + 1).replace('$', '_');
        try {
            return (TypeAdapter<T>) gson.getAdapter(Class.forName(generated, true, rawType.getClassLoader()));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No generated class " + generated + " for " + name, e);
        }
    }
}
