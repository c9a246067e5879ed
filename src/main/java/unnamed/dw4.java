package unnamed;

/**
 * The literal text of a layout pattern as a converter: the same text for every event.
 *
 * @param <E> event type
 */
public class dw4<E> extends PatternConverter<E> {

    public final String literal;

    public dw4(String literal) {
        this.literal = literal;
    }

    @Override
    public String convert(E event) {
        return literal;
    }
}
