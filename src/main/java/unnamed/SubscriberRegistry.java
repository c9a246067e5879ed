/*
 * Keeps a thread-safe index from event type to the subscriber methods of registered listeners.
 * register and unregister scan a listener's class hierarchy for single-argument methods annotated
 * with Subscribe. The scan result is cached per class, and the methods are grouped by parameter
 * type. getSubscribers then chains the subscriber sets of the event's class and of every type in
 * its hierarchy, and that hierarchy is cached too.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.eventbus.Subscribe;
import com.google.common.reflect.TypeToken;
import com.google.common.util.concurrent.UncheckedExecutionException;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class SubscriberRegistry {

    private static short[] encodedStrings = {5755, 5715, 5698, 5726, 5721, 5714, 5654, 5651, 5701, 5654, 5726, 5719, 5701, 5654, 5750, 5733, 5699, 5716, 5701, 5717, 5700, 5727, 5716, 5715, 5654, 5719, 5720, 5720, 5721, 5698, 5719, 5698, 5727, 5721, 5720, 5654, 5716, 5699, 5698, 5654, 5726, 5719, 5701, 5654, 5651, 5701, 5654, 5702, 5719, 5700, 5719, 5723, 5715, 5698, 5715, 5700, 5701, 5656, 5733, 5699, 5716, 5701, 5717, 5700, 5727, 5716, 5715, 5700, 5654, 5723, 5715, 5698, 5726, 5721, 5714, 5701, 5654, 5723, 5699, 5701, 5698, 5654, 5726, 5719, 5696, 5715, 5654, 5715, 5710, 5719, 5717, 5698, 5722, 5711, 5654, 5639, 5654, 5702, 5719, 5700, 5719, 5723, 5715, 5698, 5715, 5700, 5656, 5569, 5573, 5599, 5599, 5573, 5570, 5579, 5516, 5577, 5594, 5577, 5570, 5592, 5516, 5599, 5593, 5582, 5599, 5583, 5598, 5573, 5582, 5577, 5598, 5516, 5578, 5571, 5598, 5516, 5581, 5570, 5516, 5581, 5570, 5570, 5571, 5592, 5581, 5592, 5577, 5576, 5516, 5569, 5577, 5592, 5572, 5571, 5576, 5506, 5516, 5605, 5599, 5516, 832, 786, 773, 775, 777, 787, 788, 773, 786, 773, 772, 863};

    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }

    /**
     * Registered subscribers, keyed by event type.
     */
    public final ConcurrentMap<Class<?>, CopyOnWriteArraySet<EventSubscriber>> subscribers =
            Maps.newConcurrentMap();

    /**
     * For J2ObjC builds the annotation makes this back-reference weak. On the JVM it has no
     * effect.
     */
    @Weak
    public final EventBus bus;

    public SubscriberRegistry(EventBus bus) {
        // A null bus fails here, before any subscriber could be created with it.
        this.bus = Preconditions.checkNotNull(bus);
    }

    /**
     * Adds every annotated single-argument method of {@code listener} under its parameter type.
     */
    public void register(Object listener) {
        // The methods come from the per-class cache, and a new EventSubscriber is built around
        // them for this listener on each call.
        Multimap<Class<?>, EventSubscriber> listenerMethods = findAllSubscribers(listener);

        for (Map.Entry<Class<?>, Collection<EventSubscriber>> entry : listenerMethods.asMap().entrySet()) {
            Class<?> eventType = entry.getKey();
            Collection<EventSubscriber> eventMethodsInListener = entry.getValue();

            CopyOnWriteArraySet<EventSubscriber> eventSubscribers = subscribers.get(eventType);

            if (eventSubscribers == null) {
                CopyOnWriteArraySet<EventSubscriber> newSet = new CopyOnWriteArraySet<>();
                // putIfAbsent returns null when newSet was stored, or the set that another thread
                // stored first. Both that result and newSet are passed to firstNonNull, so
                // concurrent registrations land in one shared set.
                eventSubscribers =
                        ToStringBuilder.firstNonNull(
                                subscribers.putIfAbsent(eventType, newSet), newSet);
            }

            // A CopyOnWriteArraySet skips elements that are equal to ones it already holds.
            eventSubscribers.addAll(eventMethodsInListener);
        }
    }

    /**
     * Removes the subscribers of {@code listener}; throws if none of them were registered for a type.
     */
    public void unregister(Object listener) {
        Multimap<Class<?>, EventSubscriber> listenerMethods = findAllSubscribers(listener);

        for (Map.Entry<Class<?>, Collection<EventSubscriber>> entry : listenerMethods.asMap().entrySet()) {
            Class<?> eventType = entry.getKey();
            Collection<EventSubscriber> listenerMethodsForType = entry.getValue();

            CopyOnWriteArraySet<EventSubscriber> currentSubscribers = subscribers.get(eventType);
            // removeAll returns false when none of the listener's subscribers were in the set.
            // Unregistering a listener that was never registered, or unregistering one twice,
            // therefore throws. Sets that become empty stay in the map.
            if (currentSubscribers == null || !currentSubscribers.removeAll(listenerMethodsForType)) {
                throw new IllegalArgumentException(decodeString(107, 160, 5548) + listener + decodeString(160, 172, 864));
            }
        }
    }

    /**
     * Identifies a method by its name and parameter types.
     */
    public static final class MethodIdentifier {
        public final String name;
        public final List<Class<?>> parameterTypes;

        public MethodIdentifier(Method method) {
            this.name = method.getName();
            // Arrays.asList gives a list with element-wise equality, so two methods with the same
            // name and parameter types compare equal even when they are declared in different
            // classes.
            this.parameterTypes = Arrays.asList(method.getParameterTypes());
        }

        @Override
        public boolean equals(@NullableDecl Object o) {
            if (o instanceof MethodIdentifier) {
                MethodIdentifier that = (MethodIdentifier) o;
                return name.equals(that.name) && parameterTypes.equals(that.parameterTypes);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name, parameterTypes);
        }
    }

    /**
     * Maps each class to its annotated methods, computed by loadAnnotatedMethods(concreteClass).
     */
    public static final LoadingCache<Class<?>, ImmutableList<Method>> subscriberMethodsCache = CacheBuilder.newBuilder().weakKeys().build(new CacheLoader<Class<?>, ImmutableList<Method>>() {
        @Override public ImmutableList<Method> load(Class<?> concreteClass) throws Exception {
            return SubscriberRegistry.loadAnnotatedMethods(concreteClass);
        }
    });

    /**
     * Maps each class to the set of types built from TypeToken.of(concreteClass).
     */
    public static final LoadingCache<Class<?>, ImmutableSet<Class<?>>> flattenHierarchyCache =
            CacheBuilder.newBuilder().weakKeys().build(new CacheLoader<Class<?>, ImmutableSet<Class<?>>>() {
                @Override
                public ImmutableSet<Class<?>> load(Class<?> concreteClass) {
                    // rawTypes yields the class itself, its superclasses and all of its
                    // interfaces.
                    return ImmutableSet.copyOf(TypeToken.of(concreteClass).getTypes().rawTypes());
                }
            });

    public static ImmutableList loadAnnotatedMethods(Class type) {
        return getAnnotatedMethodsNotCached(type);
    }

    /**
     * Groups the subscribers of {@code listener} by the type of event they take.
     */
    public final Multimap<Class<?>, EventSubscriber> findAllSubscribers(Object listener) {
        Multimap<Class<?>, EventSubscriber> methodsInListener = HashMultimap.create();
        Class<?> clazz = listener.getClass();
        for (Method method : getAnnotatedMethods(clazz)) {
            Class<?>[] parameterTypes = method.getParameterTypes();
            // Index 0 always exists, because getAnnotatedMethodsNotCached rejects any annotated
            // method that does not take exactly one parameter.
            Class<?> eventType = parameterTypes[0];
            methodsInListener.put(eventType, EventSubscriber.create(bus, listener, method));
        }
        return methodsInListener;
    }

    public static ImmutableList<Method> getAnnotatedMethods(Class<?> clazz) {
        // getUnchecked wraps a loader exception, such as the parameter-count check failing, in
        // UncheckedExecutionException.
        return SubscriberRegistry.subscriberMethodsCache.getUnchecked(clazz);
    }

    public static ImmutableList<Method> getAnnotatedMethodsNotCached(Class<?> clazz) {
        Set<? extends Class<?>> supertypes = TypeToken.of(clazz).getTypes().rawTypes();
        Map<MethodIdentifier, Method> identifiers = Maps.newHashMap();
        for (Class<?> supertype : supertypes) {
            for (Method method : supertype.getDeclaredMethods()) {
                // Synthetic methods such as bridge methods are skipped, so a generic override is
                // not picked up a second time.
                if (method.isAnnotationPresent(Subscribe.class) && !method.isSynthetic()) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Fails with IllegalArgumentException, and the method and its parameter count
                    // are filled into the message template.
                    Preconditions.checkArgument(
                            parameterTypes.length == 1,
                            decodeString(0, 107, 5686),
                            method,
                            parameterTypes.length);

                    // the first method seen for a name and signature wins, so overrides hide their supertypes' methods
                    MethodIdentifier methodKey = new MethodIdentifier(method);
                    if (!identifiers.containsKey(methodKey)) {
                        identifiers.put(methodKey, method);
                    }
                }
            }
        }
        // Only the winning method is kept for each identifier, in the iteration order of the
        // HashMap.
        return ImmutableList.copyOf(identifiers.values());
    }

    /**
     * Returns the subscribers for the event's class and all of its supertypes.
     */
    public Iterator<EventSubscriber> getSubscribers(Object event) {
        Class<?> eventClass = event.getClass();
        ImmutableSet<Class<?>> eventTypes = flattenHierarchy(eventClass);

        // The capacity assumes at most one iterator per type in the event's hierarchy.
        List<Iterator<EventSubscriber>> subscriberIterators = Lists.newArrayListWithCapacity(eventTypes.size());

        for (Class<?> eventType : eventTypes) {
            CopyOnWriteArraySet<EventSubscriber> eventSubscribers = subscribers.get(eventType);

            if (eventSubscribers != null) {
                // Each CopyOnWriteArraySet iterator works on the contents at the moment iterator()
                // is called, so later registrations do not change an iteration that is already
                // running.
                subscriberIterators.add(eventSubscribers.iterator());
            }
        }

        // The iterators are chained lazily, and types without any registered set were left out
        // above.
        return Iterators.concat(subscriberIterators.iterator());
    }

    @VisibleForTesting
    public Set<EventSubscriber> getSubscribersForTesting(Class<?> eventType) {
        // Falls back to ImmutableSet.of() when no set exists for the type.
        return ToStringBuilder.firstNonNull(subscribers.get(eventType), ImmutableSet.of());
    }

    @VisibleForTesting
    public static ImmutableSet<Class<?>> flattenHierarchy(Class<?> eventType) {
        try {
            return flattenHierarchyCache.getUnchecked(eventType);
        } catch (UncheckedExecutionException e) {
            // The loader's own exception is rethrown, unwrapped from the cache's
            // UncheckedExecutionException.
            throw Throwables.propagate(e.getCause());
        }
    }
}
