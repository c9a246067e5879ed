/*
 * Wraps one listener object and one reflective method as a subscriber of an event bus. create
 * returns the plain class when the method carries @AllowConcurrentEvents and the synchronized
 * subclass otherwise. dispatchAsync runs invokeSubscriberMethod on the bus's executor and passes
 * any exception thrown by the method to bus.handleException, together with a
 * SubscriberErrorContext. Equality combines target identity with the method, so one method on two
 * distinct but equal listeners gives two subscribers.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.Subscribe;
import com.google.j2objc.annotations.Weak;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class EventSubscriber {
  @Weak public EventBus bus;

  @VisibleForTesting public final Object target;
  public final Method method;
  public final Executor executor;
  private static short[] encodedChars = {2355, 2331, 2314, 2326, 2321, 2330, 2398, 2332, 2331, 2333, 2335, 2323, 2331, 2398, 2327, 2320, 2335, 2333, 2333, 2331, 2317, 2317, 2327, 2332, 2322, 2331, 2372, 2398, 192, 232, 249, 229, 226, 233, 173, 255, 232, 231, 232, 238, 249, 232, 233, 173, 249, 236, 255, 234, 232, 249, 162, 236, 255, 234, 248, 224, 232, 227, 249, 183, 173};
  /**
   * Builds a message fragment from the range [start, end) of encodedChars, XOR-ing each value with
   * key; start 0 and end 28 yield 28 characters.
   */
  private static String decodeString (int start, int end, int key) {
    char[] c = new char[end - start];   // range
    for (int i = start, k = 0; k < (end - start); i++,k++) {
      c[k] = (char)(encodedChars[i] ^ key);
    }
    return new String(c);
  }

  public EventSubscriber(EventBus bus, Object target, Method method) {
    this.bus = bus;
    this.target = Preconditions2.checkNotNull(target);
    this.method = method;
    // Allows the subscriber method to be invoked even when it is not public.
    method.setAccessible(true);

    // The executor is captured once, so a later change to the bus's executor does not reach this
    // subscriber.
    this.executor = bus.getExecutor();
  }

  /**
   * Creates an {@link EventProducer} for the given event.
   *
   * @param event event to be dispatched to a subscriber
   * @return an {@code EventProducer} for this subscriber and the event
   */
  public final SubscriberErrorContext createProducer(Object event) {
    return new SubscriberErrorContext(bus, event, target, method);
  }

  public static EventSubscriber create(EventBus bus, Object listener, Method method) {
    return method.getAnnotation(AllowConcurrentEvents.class) != null
        ? new EventSubscriber(bus, listener, method)
        : new SynchronizedEventSubscriber(bus, listener, method);
  }

  public static boolean hasSubscribeAnnotation(Method method) {
    return method.getAnnotation(Subscribe.class) != null;
  }

  @VisibleForTesting
  public void invokeSubscriberMethod(Object event) throws InvocationTargetException {
    try {
      method.invoke(target, Preconditions2.checkNotNull(event));
    } catch (IllegalArgumentException e) {
      // Method.invoke throws IllegalArgumentException when the event does not fit the parameter
      // type. That case and access failures become Errors whose message ends with the event.
      throw new Error(decodeString(28, 61, 141) + event, e);
    } catch (IllegalAccessException e) {
      throw new Error(decodeString(0, 28, 2430) + event, e);
    } catch (InvocationTargetException e) {
      // Errors thrown inside the subscriber are rethrown unwrapped. Any other cause stays wrapped,
      // so dispatchAsync can hand getCause() to the bus.
      if (e.getCause() instanceof Error) {
        throw ((Error) e.getCause());
      }
      throw e;
    }
  }

  /**
   * Dispatches {@code event} to this subscriber using the bus's executor.
   */
  public final void dispatchAsync(Object event) {
    executor.execute(
        new Runnable() {
          @Override
          public void run() {
            try {
              invokeSubscriberMethod(event);
            } catch (InvocationTargetException e) {
              bus.handleException(e.getCause(), createProducer(event));
            }
          }
        });
  }

  @Override
  public final int hashCode() {
    // identityHashCode keeps the hash consistent with the identity comparison of targets in
    // equals.
    return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
  }

  @Override
  public final boolean equals(@NullableDecl Object obj) {
    if (obj instanceof EventSubscriber) {
      EventSubscriber that = (EventSubscriber) obj;
      // Targets are compared by identity, not by equals().
      return (target == that.target) && method.equals(that.method);
    }
    return false;
  }

  @VisibleForTesting
  public static final class SynchronizedEventSubscriber extends EventSubscriber {

    public SynchronizedEventSubscriber(EventBus bus, Object target, Method method) {
      super(bus, target, method);
    }

    @Override
    public void invokeSubscriberMethod(Object event) throws InvocationTargetException {
      // Locking on the subscriber serializes calls, so the method never runs on two threads at
      // once for this subscriber.
      synchronized (this) {
        super.invokeSubscriberMethod(event);
      }
    }
  }
}
