package unnamed;

/**
 * A converter of a composite conversion word: writes its nested chain (set with
 * setChildConverter) for the event, then transforms that text.
 *
 * @param <E> event type
 */
public abstract class CompositeConverter<E> extends BindingAdapterBase<E> {

    public PatternConverter<E> childConverter;

    public void setChildConverter(PatternConverter<E> childConverter) {
        this.childConverter = childConverter;
    }

    @Override
    public String convert(E event) {
        StringBuilder buf = new StringBuilder();
        for (PatternConverter<E> c = childConverter; c != null; c = c.next) {
            c.write(buf, event);
        }
        return transform(event, buf.toString());
    }

    public abstract String transform(E event, String in);
}
