package unnamed;

/**
 * Starts a StringBuilder with a first piece of text, as the toString methods of the device beans
 * build their output.
 */
public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
