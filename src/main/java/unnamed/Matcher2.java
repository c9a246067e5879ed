package unnamed;

/**
 * A matcher of a {@link RegexPattern} over one input.
 */
@CompatibleAnnotation
public abstract class Matcher2 {
    public abstract boolean matches();

    public abstract boolean find();

    public abstract boolean find(int index);

    public abstract String replaceAll(String replacement);

    public abstract int end();

    public abstract int start();
}
