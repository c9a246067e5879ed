/*
 * A coroutine context element that carries one volatile boolean flag. Every instance registers
 * under the single shared KEY, so a context holds at most one of them and can look it up by that
 * key.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.Volatile;
import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class CoroutineFlagElement extends AbstractCoroutineContextElement {
    @NotNull
    public static final Key KEY = new Key();

    @Volatile
    public boolean enabled;

    public CoroutineFlagElement()
    {
        super(KEY);
    }

    public static final class Key implements CoroutineContext.Key<CoroutineFlagElement> {
        public Key() {
        }
    }
}
