package unnamed;

/**
 * A unique marker object with a name (the coroutine library's symbol): markers are compared by
 * identity, the name only shows in toString, e.g. "<NULL>".
 */
public final class NamedKey {
    public final String symbol;

    public NamedKey(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
