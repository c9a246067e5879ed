package unnamed;

import com.google.common.eventbus.Subscribe;
import com.google.common.primitives.Primitives;
import com.google.common.reflect.TypeToken;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The subscribers of one EventBus, keyed by the event type their one-parameter {@link Subscribe}
 * methods take. An event reaches the subscribers of its class and of every supertype.
 */
public final class SubscriberRegistry {
    private final ConcurrentMap<Class<?>, CopyOnWriteArraySet<EventSubscriber>> subscribers =
            new ConcurrentHashMap<>();
    private final EventBus bus;

    public SubscriberRegistry(EventBus bus) {
        this.bus = Preconditions2.checkNotNull(bus);
    }

    public void register(Object listener) {
        for (Map.Entry<Class<?>, List<EventSubscriber>> entry : findAllSubscribers(listener).entrySet()) {
            CopyOnWriteArraySet<EventSubscriber> set = subscribers.get(entry.getKey());
            if (set == null) {
                CopyOnWriteArraySet<EventSubscriber> created = new CopyOnWriteArraySet<>();
                set = subscribers.putIfAbsent(entry.getKey(), created);
                if (set == null) {
                    set = created;
                }
            }
            set.addAll(entry.getValue());
        }
    }

    public void unregister(Object listener) {
        for (Map.Entry<Class<?>, List<EventSubscriber>> entry : findAllSubscribers(listener).entrySet()) {
            CopyOnWriteArraySet<EventSubscriber> set = subscribers.get(entry.getKey());
            if (set == null || !set.removeAll(entry.getValue())) {
                throw new IllegalArgumentException(
                        "missing event subscriber for an annotated method. Is " + listener + " registered?");
            }
        }
    }

    public Iterator<EventSubscriber> getSubscribers(Object event) {
        Set<? extends Class<?>> eventTypes = TypeToken.of(event.getClass()).getTypes().rawTypes();
        List<EventSubscriber> found = new ArrayList<>();
        for (Class<?> eventType : eventTypes) {
            Collection<EventSubscriber> set = subscribers.get(eventType);
            if (set != null) {
                found.addAll(set);
            }
        }
        return found.iterator();
    }

    private Map<Class<?>, List<EventSubscriber>> findAllSubscribers(Object listener) {
        Map<Class<?>, List<EventSubscriber>> found = new HashMap<>();
        Map<String, Method> seen = new HashMap<>();
        for (Class<?> type : TypeToken.of(listener.getClass()).getTypes().rawTypes()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && !method.isSynthetic()) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    Preconditions2.checkArgument(parameterTypes.length == 1,
                            "Method %s has @Subscribe annotation but does not have exactly 1 parameter.", method);
                    String key = method.getName() + parameterTypes[0].getName();
                    if (!seen.containsKey(key)) {
                        seen.put(key, method);
                        Class<?> eventType = Primitives.wrap(parameterTypes[0]);
                        List<EventSubscriber> list = found.get(eventType);
                        if (list == null) {
                            list = new ArrayList<>();
                            found.put(eventType, list);
                        }
                        list.add(EventSubscriber.create(bus, listener, method));
                    }
                }
            }
        }
        return found;
    }
}
