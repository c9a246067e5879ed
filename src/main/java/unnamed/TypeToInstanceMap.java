package unnamed;

import java.util.Map;

/**
 * A map from types to instances of that type; entries go in and out only through the typed
 * methods, keyed by a Class or a TypeToken2 (Guava's TypeToInstanceMap).
 */
public interface TypeToInstanceMap<B> extends Map<TypeToken2<? extends B>, B> {
    <T extends B> T getInstance(Class<T> type);

    <T extends B> T getTyped(TypeToken2<T> type);

    <T extends B> T putInstance(Class<T> type, T value);

    <T extends B> T putTyped(TypeToken2<T> type, T value);
}
