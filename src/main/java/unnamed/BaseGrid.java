package unnamed;

import java.util.HashMap;

/**
 * A cell format being written (an XF record): its font, its number format, its properties
 * (parent mask ...), the cell options and whether it is locked.
 */
public class BaseGrid implements MatrixParameters {
    /** The property holding the parent-format mask of a style. */
    public static final int MASK_PROPERTY = 0;

    public final GridOwner owner;
    public final Describable2 format;
    public final HashMap<Integer, Integer> properties = new HashMap<>();
    public int rowLimit;
    public boolean active;

    public BaseGrid(GridOwner owner, Describable2 format) {
        this.owner = owner;
        this.format = format;
    }

    public GridOwner getOwner() {
        return owner;
    }

    public Describable2 getFormat() {
        return format;
    }

    public void setProperty(int key, int value) {
        properties.put(key, value);
    }

    public void setRowLimit(int rowLimit) {
        this.rowLimit = rowLimit;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
