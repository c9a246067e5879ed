/*
 * Supplies the DataSource2 for a given page number.
 */
package unnamed;

public interface PageProvider {

	public DataSource2 getPage(int page);
}
