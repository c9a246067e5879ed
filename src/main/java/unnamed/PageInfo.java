/*
 * A mutable holder for a title, a page number and a page size, with public fields and matching
 * getters and setters. The no-argument constructor leaves the title null and both numbers zero.
 */
package unnamed;

public class PageInfo {
    public String title;
    public int pageNumber;
    public int pageSize;

    public PageInfo() {
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
