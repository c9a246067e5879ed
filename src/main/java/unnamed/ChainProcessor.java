package unnamed;

/**
 * Works on a converter chain once it is compiled (e.g. makes sure throwables get written).
 *
 * @param <E> event type
 */
public interface ChainProcessor<E> {

    void process(ConnectionHandle context, PatternConverter<E> head);
}
