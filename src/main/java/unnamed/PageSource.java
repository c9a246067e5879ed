/*
 * Describes paged content: per-section page counts and sizes, page titles, shared metadata, and
 * reverse index lookups by title or key.
 */
package unnamed;

public interface PageSource {
	int getPageCount(int sectionIndex);
	String getPageTitle(int page);
	PageMetadata getPageMetadata();
	int getSectionSize(int sectionIndex);

	int indexOfPage(String pageTitle);

	int indexOfKey(String key);
}
