package unnamed;

import java.io.Serializable;

/**
 * Turns an event into the serializable form a socket appender writes (logback's
 * PreSerializationTransformer).
 */
public interface EventSubject<E> {
    Serializable transform(E event);
}
