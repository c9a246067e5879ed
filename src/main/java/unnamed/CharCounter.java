package unnamed;

/**
 * Represents counter by symbol.
 */
public class CharCounter {
	/**
	 * Symbol.
	 */
	public final char symbol;
	/**
	 * Count.
	 */
	public int count;

	/**
	 * Constructor.
	 * @param symbol symbol
	 */
	public CharCounter(char symbol) {
		this.symbol = symbol;
		// A new counter already counts one occurrence of its symbol.
		this.count = 1;
	}

	/**
	 * Increment counter.
	 */
	public void increment() {
		count++;
	}
}
