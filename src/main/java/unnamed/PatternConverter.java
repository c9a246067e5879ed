package unnamed;

/**
 * One link of a compiled layout pattern: turns an event into text; the links are chained through
 * next. With format options set, the text is padded to the minimum length (on the left unless
 * left-aligned) or cut to its last maxLength characters.
 *
 * @param <E> event type
 */
public abstract class PatternConverter<E> extends ContextAwareBase2 {

    public PatternConverter<E> next;
    public FormatOptions formatOptions;

    public abstract String convert(E event);

    public void write(StringBuilder buf, E event) {
        String text = convert(event);
        if (formatOptions == null) {
            buf.append(text);
            return;
        }
        int min = formatOptions.minLength;
        int max = formatOptions.maxLength;
        if (text == null) {
            pad(buf, min);
            return;
        }
        int length = text.length();
        if (length > max) {
            buf.append(text.substring(length - max));
        } else if (length < min) {
            if (formatOptions.leftAlign) {
                buf.append(text);
                pad(buf, min - length);
            } else {
                pad(buf, min - length);
                buf.append(text);
            }
        } else {
            buf.append(text);
        }
    }

    private static void pad(StringBuilder buf, int count) {
        for (int i = 0; i < count; i++) {
            buf.append(' ');
        }
    }

    public void setFormattingInfo(FormatOptions formatOptions) {
        this.formatOptions = formatOptions;
    }

    public PatternConverter<E> getNext() {
        return next;
    }

    /** Links the next converter; a converter is linked only once. */
    public void setNext(PatternConverter<E> next) {
        if (this.next != null) {
            throw new IllegalStateException("Next converter has been already set");
        }
        this.next = next;
    }
}
