/*
 * Makes sure a converter chain ends with a throwable converter; if none is present, it appends one
 * chosen by the context's packaging-data setting.
 */
package unnamed;

public class FilterChainHandler implements ChainProcessor<LevelHolder> {
    private static short[] encodedStrings = {8170, 8168, 8167, 8167, 8166, 8189, 8105, 8185, 8187, 8166, 8170, 8172, 8186, 8186,
            8105, 8172, 8164, 8185, 8189, 8176, 8105, 8170, 8161, 8168, 8160, 8167};

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Follows getNext from top until null and returns true at the first ThrowableAwareConverter; a
     * null start returns false.
     */
    public boolean containsFilter(PatternConverter<LevelHolder> top) {
        for (PatternConverter<LevelHolder> next = top; next != null; next = next.getNext()) {
            if (next instanceof ThrowableAwareConverter) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ChainProcessor
    public void process(ConnectionHandle connectionHandle, PatternConverter<LevelHolder> chain) {
        if (chain == null) {
            // A null chain is rejected with an IllegalArgumentException whose message is built
            // from the table.
            throw new IllegalArgumentException(decode(0, 26, 8073));
        }
        if (containsFilter(chain)) {
            return;
        }
        // Appends at the tail that ConverterRegistry finds; the handle must be a LoggerContext or
        // the cast throws ClassCastException. With packaging data enabled the appended converter
        // is ExtendedThrowableConverter, otherwise ThrowableFormatter.
        ConverterRegistry.findTail(chain).setNext(((LoggerContext) connectionHandle).isPackagingDataEnabled() ? new ExtendedThrowableConverter() : new ThrowableFormatter());
    }
}
