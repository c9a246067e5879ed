/*
 * Builds a ReaderResult for a connection. create asks the subclass for a builder for the given tab
 * title, gives it the connection as context, then configures it with the filter list kept at
 * construction and returns its result. The constructor keeps only the inner filter elements and
 * drops the first and last.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract class AbstractReaderFactory<E> implements ReaderFactory<E> {

	public final List<BaseElement> filters;

	public String label;

	public Map<String, String> attributes;

	public AbstractReaderFactory(final List<BaseElement> filters, final String label, final Map<String, String> attributes) {
		this.filters = stripFirstAndLast(filters);
		this.label = label;
		this.attributes = attributes;
	}

	@Override
	public ReaderResult<E> create(final ConnectionHandle connection, final String tabtitle) throws ProcessingException {
		// The context is set before configure runs, so builders that read it while applying
		// filters see the connection.
		final ReaderBuilder<E> builder = this.createBuilder(tabtitle);
		builder.setContext(connection);
		builder.configure(this.filters);
		return builder.getResult();
	}

	public abstract ReaderBuilder<E> createBuilder(String tabtitle);

	/**
	 * Returns a subList view, so later changes to the passed list show through it. A list with
	 * fewer than two elements makes subList throw; for example, size 1 asks for subList(1, 0).
	 */
	public List<BaseElement> stripFirstAndLast(final List<BaseElement> elements) {
		return elements.subList(1, elements.size() - 1);
	}

	public List<BaseElement> getFilters() {
		return this.filters;
	}

}
