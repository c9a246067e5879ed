package unnamed;

/**
 * Something that keeps count of sizes handed to it (a retry policy counts the bytes of the
 * attempts); {@link SizeCalculator#recordSize} is where a size is reported.
 */
public interface SizeTracker {
}
