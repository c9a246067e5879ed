package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import dalvik.system.DexFile;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app's router (ARouter): a path "/group/name" is looked up in the generated table
 * com.alibaba.android.arouter.routes.ARouter$$Group$$group, loaded once per group, and the
 * postcard is sent to the activity, fragment or provider registered there.
 */
public final class Router {
    private static final String TAG = "Router";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes";
    private static final String GROUP_PREFIX = "ARouter$$Group$$";

    /** The router's log (ARouter's logger): warnings and errors go to the Android log. */
    public static ILogger logger = new ILogger() {
        @Override
        public void warning(String tag, String message) {
            Log.w(tag, message);
        }

        @Override
        public void error(String tag, String message) {
            Log.e(tag, message);
        }
    };

    private static volatile Router instance;
    private static Application application;

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Set<String> loadedGroups = new LinkedHashSet<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();

    private Router() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Router getInstance() {
        if (instance == null) {
            synchronized (Router.class) {
                if (instance == null) instance = new Router();
            }
        }
        return instance;
    }

    /** getInstance under the other names its callers use. */
    public static Router instance() {
        return getInstance();
    }

    public static Router i() {
        return getInstance();
    }

    /** build under the other names its callers use. */
    public Postcard c(String path) {
        return build(path);
    }

    public Postcard getPostcard(String path) {
        return build(path);
    }

    public Postcard build(String path) {
        if (path == null || !path.startsWith("/") || path.indexOf('/', 1) < 0) {
            throw new IllegalArgumentException("Route path must be /group/name: " + path);
        }
        return new Postcard(path, path.substring(1, path.indexOf('/', 1)));
    }

    /** Runs the target's generated $$ARouter$$Autowired class through the autowired service of the "arouter" table. */
    public void inject(Object target) {
        navigation(ProviderTargetOne.class).autowire(target);
    }

    /** The provider registered for this service type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        synchronized (this) {
            for (String group : allGroups()) loadGroup(group);
            for (RouteMeta meta : routes.values()) {
                if (meta.getType() == com.alibaba.android.arouter.facade.enums.RouteType.PROVIDER
                        && service.isAssignableFrom(meta.getDestination())) {
                    return (T) provider(meta.getDestination());
                }
            }
        }
        return null;
    }

    /** navigation(Class) under the name its callers use. */
    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }

    /** navigation(Class) under its obfuscated name. */
    public <T> T o(Class<? extends T> service) {
        return navigation(service);
    }

    /** inject under its obfuscated name. */
    public void k(Object target) {
        inject(target);
    }

    public Object navigation(Context context, Postcard postcard, int requestCode) {
        RouteMeta meta;
        synchronized (this) {
            loadGroup(postcard.getGroup());
            meta = routes.get(postcard.getPath());
        }
        if (meta == null) {
            Log.w(TAG, "There is no route matched the path [" + postcard.getPath() + "]");
            return null;
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        Context current = context != null ? context : application;
        switch (meta.getType()) {
            case ACTIVITY: {
                Intent intent = new Intent(current, meta.getDestination());
                intent.putExtras(postcard.getExtras());
                if (postcard.getFlags() != 0) intent.setFlags(postcard.getFlags());
                if (!(current instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (requestCode >= 0 && current instanceof Activity) {
                    ((Activity) current).startActivityForResult(intent, requestCode);
                } else {
                    current.startActivity(intent);
                }
                if (postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1 && current instanceof Activity) {
                    ((Activity) current).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
                }
                return null;
            }
            case FRAGMENT: {
                try {
                    Object fragment = meta.getDestination().getConstructor().newInstance();
                    if (fragment instanceof androidx.fragment.app.Fragment) {
                        ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
                    }
                    return fragment;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create fragment for " + postcard.getPath(), e);
                }
            }
            case PROVIDER:
                synchronized (this) {
                    return provider(meta.getDestination());
                }
            default:
                return null;
        }
    }

    private IProvider provider(Class<?> type) {
        IProvider provider = providers.get(type);
        if (provider == null) {
            try {
                provider = (IProvider) type.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create provider " + type, e);
            }
            provider.init(application);
            providers.put(type, provider);
        }
        return provider;
    }

    private void loadGroup(String group) {
        if (!loadedGroups.add(group)) return;
        try {
            Class<?> table = Class.forName(ROUTES_PACKAGE + "." + GROUP_PREFIX + group);
            ((IRouteGroup) table.getConstructor().newInstance()).loadInto(routes);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "No route table for group [" + group + "]");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load route group " + group, e);
        }
    }

    /** Names of all route group tables on the class path or, on a device, in the app's dex files. */
    private static Set<String> allGroups() {
        Set<String> groups = new LinkedHashSet<>();
        String dir = ROUTES_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = Router.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] names = new File(url.toURI()).list();
                    if (names != null) for (String name : names) addGroup(groups, name);
                } else if ("jar".equals(url.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String name = e.nextElement().getName();
                            if (name.startsWith(dir + "/")) addGroup(groups, name.substring(dir.length() + 1));
                        }
                    }
                }
            }
            if (groups.isEmpty()) {
                // On a device the classes are packed in the app's dex files, which list no resource directory.
                DexFile dex = new DexFile(application.getPackageCodePath());
                for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
                    String name = e.nextElement();
                    if (name.startsWith(ROUTES_PACKAGE + ".")) addGroup(groups, name.substring(ROUTES_PACKAGE.length() + 1) + ".class");
                }
                dex.close();
            }
        } catch (Exception e) {
            Log.w(TAG, "Cannot list route groups", e);
        }
        return groups;
    }

    private static void addGroup(Set<String> groups, String fileName) {
        if (fileName.startsWith(GROUP_PREFIX) && fileName.endsWith(".class") && !fileName.contains("$1")) {
            String group = fileName.substring(GROUP_PREFIX.length(), fileName.length() - ".class".length());
            if (!group.contains("$")) groups.add(group);
        }
    }

    /**
     * Fills the postcard's destination and type from the route tables without navigating (what
     * PostcardChecks.complete does before the caller builds its own Intent). Throws when no route
     * matches the path.
     */
    public void complete(Postcard postcard) {
        RouteMeta meta;
        synchronized (this) {
            loadGroup(postcard.getGroup());
            meta = routes.get(postcard.getPath());
        }
        if (meta == null) {
            throw new IllegalStateException("There is no route matched the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
    }
}
