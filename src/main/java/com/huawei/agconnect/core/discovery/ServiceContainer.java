/*
 * Holds Service descriptions keyed by interface class and hands out instances of them. Services
 * flagged as shared go into static maps common to every container in the process, and the first
 * registration for an interface wins; other services go into per-container maps, where a later
 * registration for the same interface replaces the earlier one. Auto-created types are built once
 * at registration time and stored in the static instance map. getInstance checks this container
 * first, then the shared entries, and caches singletons per container.
 */
package com.huawei.agconnect.core.discovery;

import android.content.Context;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.core.Service;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ServiceContainer {
    private static short[] encodedChars = {2824, 2863, 2866, 2869, 2848, 2863, 2869, 2856, 2848, 2869, 2852,
            2913, 2866, 2852, 2867, 2871, 2856, 2850, 2852, 2913, 2852, 2873, 2850, 2852, 2865, 2869, 2856, 2862, 2863,
            2913, 8958, 8921, 8900, 8899, 8918, 8921, 8899, 8926, 8918, 8899, 8914, 8855, 8900, 8927, 8918, 8901, 8914,
            8915, 8855, 8900, 8914, 8901, 8897, 8926, 8916, 8914, 8855, 3189, 3191, 3171, 3173, 3187, 3126, 3195, 3187,
            3173, 3173, 3191, 3185, 3187, 3116, 7330, 7319, 7300, 7313, 7315, 7298, 7347, 7310, 7317, 7315, 7302, 7298,
            7327, 7321, 7320, 7816, 7855, 7858, 7861, 7840, 7855, 7861, 7848, 7840, 7861, 7848, 7854, 7855, 7812, 7865,
            7842, 7844, 7857, 7861, 7848, 7854, 7855, 5694, 5660, 5660, 5658, 5644, 5644, 5690, 5639, 5660, 5658, 5647,
            5643, 5654, 5648, 5649};
    /**
     * Static, so these two maps outlive any single container and are filled by every container
     * that calls register.
     */
    private static Map<Class<?>, Service> sharedServices = new HashMap<Class<?>, Service>();
    private static Map<Class<?>, Object> sharedInstances = new HashMap<Class<?>, Object>();
    private Map<Class<?>, Service> services = new HashMap<Class<?>, Service>();
    private Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

    // XOR-decodes the slice [p1, p2) of encodedChars with key p3
    private static String decodeString(int p1, int p2, int p3) {
        char[] chars = new char[(p2 - p1)];
        for (int i = 0; i < p2 - p1; ++i) {
            chars[i] = (char) (encodedChars[i + p1] ^ p3);
        }
        return new String(chars);
    }

    public ServiceContainer(List<Service> services, Context context) {
        register(services, context);
    }

    private Object createInstance(AGConnectInstance agConnectInstance, Service service) {
        // A Service that already carries an instance is returned as is, skipping reflection.
        if (service.getInstance() != null) {
            return service.getInstance();
        }
        Class<?> type = service.getType();
        if (type == null) {
            return null;
        }
        try {
            // Constructors are tried from richest to plainest: (Context, AGConnectInstance), then
            // (Context), then the no-argument one.
            Constructor<?> ctor = findConstructor(type, Context.class, AGConnectInstance.class);
            if (ctor != null) {
                return ctor.newInstance(agConnectInstance.getContext(), agConnectInstance);
            }
            ctor = findConstructor(type, Context.class);
            if (ctor != null) {
                return ctor.newInstance(agConnectInstance.getContext());
            }
            // Any reflective failure below returns null, which getInstance passes on to the
            // caller.
            return type.newInstance();
        } catch (InstantiationException e) {
            new StringBuilder().append(decodeString(0, 30, 2881)).append(e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            new StringBuilder().append(decodeString(0, 30, 2881)).append(e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            new StringBuilder().append(decodeString(0, 30, 2881)).append(e.getLocalizedMessage());
        }
        return null;
    }

    private static Constructor<?> findConstructor(Class<?> clazz, Class<?>... args) {
        // Declared constructors include non-public ones; calling one that is not accessible throws
        // IllegalAccessException in the callers.
        Constructor[] ctors = clazz.getDeclaredConstructors();
        for (Constructor<?> ctor : ctors) {
            Class<?>[] paramTypes = ctor.getParameterTypes();
            if (paramTypes.length == args.length) {
                boolean match = true;
                for (int i = 0; i < args.length; i++) {
                    // Parameter types must match exactly: a constructor taking a subclass of
                    // Context does not match Context.class.
                    if (paramTypes[i] != args[i]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    return ctor;
                }
            }
        }
        return null;
    }

    private void logError(String activity, Exception ex) {
        new StringBuilder().append(decodeString(30, 57, 8887)).append(activity).append(ex.getLocalizedMessage());
        // A null cause contributes an empty string instead of throwing.
        new StringBuilder().append(decodeString(57, 71, 3094)).append(ex.getCause() == null ? "" : ex.getCause().getMessage());
    }

    public <T> T getInstance(AGConnectInstance agConnectInstance, Class<?> cls) {
        Service service = services.get(cls);
        T t;
        // Shared entries are only consulted when this container has no service for the class; the
        // shared path returns whatever sharedInstances holds, which is null if the type was not
        // auto-created.
        if (service == null) {
            service = sharedServices.get(cls);
            if (service != null) {
                return (T) sharedInstances.get(cls);
            }
        }

        if (service == null) {
            return null;
        }

        // Singletons are cached per container, so two containers each build their own singleton of
        // the same non-shared service.
        if (service.isSingleton()) {
            t = (T) instances.get(cls);
            if (t != null) {
                return t;
            }
        }

        // Non-singleton services get a new instance on every call.
        t = (T) createInstance(agConnectInstance, service);
        if (t != null && service.isSingleton()) {
            instances.put(cls, t);
        }

        return t;
    }

    public void register(List<Service> services, Context context) {
        if (services == null) {
            return;
        }

        for (Service service : services) {
            if (service.isSharedInstance()) {
                // First registration of a shared interface wins; later ones from any container are
                // ignored.
                if (!sharedServices.containsKey((service.getInterface()))) {
                    sharedServices.put(service.getInterface(), service);
                }
            } else {
                this.services.put(service.getInterface(), service);
            }

            // Eager creation only uses a (Context) or no-argument constructor, and the result goes
            // to the static map whether or not the service is marked shared.
            if (service.isAutoCreated() && service.getType() != null) {
                // If creation failed earlier, the key is still absent, so a later register call
                // tries again.
                if (!sharedInstances.containsKey(service.getInterface())) {
                    try {
                        Constructor<?> ctor = findConstructor(service.getType(), Context.class);
                        Object obj;
                        if (ctor != null) {
                            obj = ctor.newInstance(context);
                        } else {
                            obj = service.getType().newInstance();
                        }
                        sharedInstances.put(service.getInterface(), obj);
                    } catch (InstantiationException ex) {
                        logError(decodeString(86, 108, 7873), ex);
                    } catch (IllegalAccessException ex) {
                        logError(decodeString(108, 123, 5759), ex);
                    } catch (InvocationTargetException ex) {
                        logError(decodeString(71, 86, 7414), ex);
                    }
                }
            }
        }
    }
}
