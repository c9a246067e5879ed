/*
 * One shared coroutine scope whose context is empty, so coroutines started in it have no parent
 * job and are not cancelled along with any other scope.
 */
package unnamed;

import androidx.annotation.NonNull;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelicateCoroutinesApi;

@DelicateCoroutinesApi
public final class DefaultLocaleProvider implements CoroutineScope {

    @NonNull
    public static final DefaultLocaleProvider INSTANCE = new DefaultLocaleProvider();

    @Override
    @NonNull
    public CoroutineContext getCoroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
