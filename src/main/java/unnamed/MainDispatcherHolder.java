/*
 * Chooses, once during class initialization, the Delay that LimitedDispatcher uses when its own
 * dispatcher cannot delay. The main dispatcher is used only when a boolean setting enables it and
 * that dispatcher is present and supports Delay; otherwise the default executor is used.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlinx.coroutines.DefaultExecutor;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatchersKt;
import org.jetbrains.annotations.NotNull;

public final class MainDispatcherHolder {
    private static short[] encodedChars = {3108, 3104, 3131, 3107, 3110, 3105, 3127, 3169, 3116, 3104, 3133, 3104, 3130, 3131, 3110, 3105, 3114, 3132, 3169, 3106, 3118, 3110, 3105, 3169, 3115, 3114, 3107, 3118, 3126};

    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int k = 0; k < end - start; k++) {
            cs[k] = (char) (encodedChars[start + k] ^ key);
        }
        return new String(cs);
    }
    
    /**
     * Reads a boolean setting named by a decoded string, with false as the default. It must stay
     * declared before MAIN_DISPATCHER_HOLDER, because static fields initialize in order and
     * createMainDispatcher reads this flag.
     */
    public static final boolean MAIN_DISPATCHER = ConfigUtils.getBoolean(decodeString(0, 29, 3151), false);
    @NotNull
    public static final Delay MAIN_DISPATCHER_HOLDER = createMainDispatcher();

    @NotNull
    public static final Delay getMainDispatcher() {
        return MAIN_DISPATCHER_HOLDER;
    }

    @PublishedApi
    public static void ensureLoaded() {
    }
    
    /** Uses the main dispatcher as delay when enabled and usable, otherwise the default executor. */
    public static final Delay createMainDispatcher() {
        if (!MAIN_DISPATCHER) {
            return DefaultExecutor.INSTANCE;
        }
        MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
        // A missing main dispatcher or one without Delay support falls back to the default
        // executor.
        return !MainDispatchersKt.isMissing(dispatcher) && dispatcher instanceof Delay ? (Delay)dispatcher : DefaultExecutor.INSTANCE;
    }
}
