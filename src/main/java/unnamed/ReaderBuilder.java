package unnamed;

import java.util.List;

/**
 * Builds one component from a recorded run of configuration (SAX) events, reporting to the
 * context it is given.
 *
 * @param <E> event type of the component built
 */
public abstract class ReaderBuilder<E> extends ContextAwareBase2 {

    /** Replays the events to build the component. */
    public abstract void configure(List<BaseElement> events) throws ProcessingException;

    /** The component the events built. */
    public abstract ReaderResult<E> getResult();
}
