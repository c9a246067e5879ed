package unnamed;

/**
 * A font of a workbook being written, known by its index in the workbook's font table.
 */
public class GridOwner {
    public final int index;

    public GridOwner(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
