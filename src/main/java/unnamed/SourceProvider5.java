package unnamed;

/**
 * Implementations expose a reactive Publisher of T for callers to subscribe to.
 */
public interface SourceProvider5<T>
{
	/**
	 * Returns the source publisher.
	 */
	@NonNull2
	Publisher<T> source();
}
