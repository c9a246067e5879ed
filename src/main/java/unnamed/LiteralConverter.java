package unnamed;

/**
 * The literal text of a layout pattern as a converter: the same text for every event.
 *
 * @param <E> event type
 */
public class LiteralConverter<E> extends PatternConverter<E> {

    public final String literal;

    public LiteralConverter(String literal) {
        this.literal = literal;
    }

    @Override
    public String convert(E event) {
        return literal;
    }
}
