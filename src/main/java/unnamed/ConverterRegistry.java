package unnamed;

/**
 * Helpers of compiled converter chains: start the converters (the nested chains of composite
 * converters first), find the last link.
 */
public final class ConverterRegistry {
    private ConverterRegistry() {
    }

    public static <E> void startConverters(PatternConverter<E> head) {
        for (PatternConverter<E> c = head; c != null; c = c.getNext()) {
            if (c instanceof CompositeConverter) {
                startConverters(((CompositeConverter<E>) c).childConverter);
            }
            if (c instanceof Startable) {
                ((Startable) c).start();
            }
        }
    }

    /** The last converter of the chain; null for an empty chain. */
    public static <E> PatternConverter<E> findTail(PatternConverter<E> head) {
        PatternConverter<E> c = head;
        while (c != null && c.getNext() != null) {
            c = c.getNext();
        }
        return c;
    }
}
