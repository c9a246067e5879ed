package unnamed;

/**
 * Writes one run of a run-length encoding: how many times the symbol repeats, then the symbol.
 */
public class RunFormatter {
    public String format(CharCounter run) {
        return String.valueOf(run.count) + run.symbol;
    }
}
