/*
 * A singleton function used as the cast for Dispatcher.KEY. It returns a context element as a
 * Dispatcher, or null when the element is some other type.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypeFilter extends Lambda<Dispatcher> implements Function1<CoroutineContext.Element, Dispatcher> {
    public static final TypeFilter INSTANCE;

    @Override
    @Nullable
    public final Dispatcher invoke(@NotNull CoroutineContext.Element element) {
        return element instanceof Dispatcher ? (Dispatcher)element : null;
    }

    public TypeFilter() {
        // Arity 1, matching the single element parameter of invoke.
        super(1);
    }

    static {
        // Creates the single shared instance once, at class initialisation.
        TypeFilter instance = new TypeFilter();
        INSTANCE = instance;
    }
}
