package unnamed;

/**
 * Starts a StringBuilder with a first piece of text (both names are used by the beans).
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String text) {
        return StringBuilderFactory.create(text);
    }

    public static StringBuilder newBuilder(String text) {
        return StringBuilderFactory.create(text);
    }
}
