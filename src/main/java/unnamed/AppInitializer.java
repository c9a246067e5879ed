package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.startup.InitializationProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.lanrivo.ecoapp.R;

/**
 * A class which is used to perform manual initialization of Jetpack Components at runtime.
 * <p>
 * {@link AppInitializer} will discover {@link androidx.startup.InitializationProvider} at runtime, extract the metadata
 * present in it, and perform manual initialization.
 */
public final class AppInitializer {

    /**
     * Each text is stored XOR-ed with its own key; a range of this array decodes back to one
     * string.
     */
    private static short[] encodedStrings = {7040, 7079, 7090, 7073, 7079, 7078, 7075, 7111, 7141, 7146, 7146, 7147,
            7152, 7076, 7149, 7146, 7149, 7152, 7149, 7141, 7144, 7149, 7166, 7137, 7076, 7073, 7159, 7082, 7076, 7111,
            7165, 7143, 7144, 7137, 7076, 7136, 7137, 7152, 7137, 7143, 7152, 7137, 7136, 7082, 9082, 9053, 9032, 9051,
            9053, 9052, 9049};

    // Decodes the XOR-encoded characters of encodedStrings between start and end.
    private static String decode(int start, int end, int key) {
        // end is exclusive, so the result has end - start characters, and equal bounds give an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < end - start; index++) {
            sb.append((char) (encodedStrings[start + index] ^ key));
        }
        return sb.toString();
    }

    public final @NonNull
    Context mContext;

    public final @NonNull
    Map<Class<?>, Object> mInitialized;

    public final @NonNull
    Set<Class<? extends Initializer<?>>> mDiscovered;

    // Thread safe singleton instance of AppInitializer
    public static volatile AppInitializer sInstance;

    // Lock guarding the singleton and component initialization
    public static final Object LOCK = new Object();

    /**
     * Decoded once, when the class loads, from the range 44 to 51.
     */
    public static String tag = decode(44, 51, 9001);

    public AppInitializer(@NonNull Context context) {
        // The application context is kept so the long-lived singleton never holds an Activity or
        // other short-lived context.
        mContext = context.getApplicationContext();
        mInitialized = new HashMap<>();
        mDiscovered = new HashSet<>();
    }

    /**
     * Retrieves an instance of {@link AppInitializer}.
     *
     * @param context Context used to retrieve information about a package.
     * @return The singleton instance of {@link AppInitializer}
     */
    public static @NonNull AppInitializer getInstance(@NonNull Context context) {
        // Double-checked locking on the volatile field. Only the first caller's context is used;
        // contexts passed later are ignored.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    sInstance = new AppInitializer(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Discovers {@link androidx.startup.InitializationProvider} in this application and extracts the metadata present in
     * it.
     * <p>
     * This is used to determine the {@link Initializer}s present in the application.
     */
    public void discoverInitializers() {
        try {
            // The section is closed in the finally block even when the lookup throws.
            Trace.beginSection(decode(0, 7, 7123));
            ComponentName provider = new ComponentName(mContext.getPackageName(),
                    InitializationProvider.class.getName());
            ProviderInfo providerInfo = mContext.getPackageManager()
                    .getProviderInfo(provider, PackageManager.GET_META_DATA);
            Bundle metadata = providerInfo.metaData;
            String startup = mContext.getString(R.string.androidx_startup);
            // With no metadata, nothing is discovered and no initializer runs.
            if (metadata != null) {
                // One set is shared across the whole pass, so a dependency cycle is caught
                // wherever it starts.
                Set<Class<?>> initializing = new HashSet<>();
                Set<String> keys = metadata.keySet();
                for (String key : keys) {
                    String value = metadata.getString(key, null);
                    // Only entries whose value equals the startup string are read as class names.
                    // Keys naming classes that do not implement Initializer are skipped without
                    // error.
                    if (startup.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(clazz)) {
                            Class<? extends Initializer<?>> component = (Class<? extends Initializer<?>>) clazz;
                            mDiscovered.add(component);
                            doInitialize(component, initializing);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException exception) {
            // A missing provider or class name fails the whole discovery.
            throw new StartupException(exception);
        } finally {
            Trace.endSection();
        }
    }

    /**
     * Creates the component after its dependencies, depth first, and caches the result. The
     * recursive call re-enters LOCK, which Java monitors allow on the same thread.
     */
    @NonNull
    public <T> T
    doInitialize(@NonNull Class<? extends Initializer<?>> component, @NonNull Set<Class<?>> initializing) {
        synchronized (LOCK) {
            boolean isTracingEnabled = Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // Reaching a class that is still being created means a cycle, for example A needs
                // B and B needs A.
                if (initializing.contains(component)) {
                    String message = String.format(
                            decode(7, 44, 7044), component.getName()
                    );
                    throw new IllegalStateException(message);
                }
                Object result;
                if (!mInitialized.containsKey(component)) {
                    // Marked before its dependencies are created so that a cycle leads back here.
                    // It is removed only after create succeeds.
                    initializing.add(component);
                    try {
                        Object instance = component.getDeclaredConstructor().newInstance();
                        Initializer<?> initializer = (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer<?>> clazz : dependencies) {
                                // Dependencies are created for their cached result; their return
                                // value is not used here.
                                if (!mInitialized.containsKey(clazz)) {
                                    doInitialize(clazz, initializing);
                                }
                            }
                        }
                        // Runs only after every dependency is in mInitialized.
                        result = initializer.create(mContext);
                        initializing.remove(component);
                        mInitialized.put(component, result);
                    } catch (Throwable throwable) {
                        // Any failure is wrapped, including one from a nested dependency, so a
                        // deep failure is wrapped once per level.
                        throw new StartupException(throwable);
                    }
                } else {
                    // create runs at most once per class; later calls get the cached object.
                    result = mInitialized.get(component);
                }
                return (T) result;
            } finally {
                Trace.endSection();
            }
        }
    }

    /**
     * Initializes the given {@link Initializer}.
     * <p>
     * For manually initializing all the {@link Initializer}s present in the application, use {@link #discoverInitializers()}
     *
     * @param component The component to be initialized.
     * @param <T>       The type to initialize.
     * @return An instance of the type which was initialized.
     */
    public @NonNull <T> T initialize(
            @NonNull Class<? extends Initializer<T>> component
    ) {
        // A fresh set for each call, so cycle tracking does not carry over between calls.
        return doInitialize(component, new HashSet<>());
    }

    /**
     * True only for classes found by discoverInitializers, not for ones passed to initialize.
     */
    public boolean isDiscovered(@NonNull Class<? extends Initializer<?>> component) {
        return mDiscovered.contains(component);
    }
}
