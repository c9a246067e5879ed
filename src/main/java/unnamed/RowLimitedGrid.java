/*
 * A BaseGrid that sets MASK_PROPERTY to 0xFFF0 when built and forwards changes to the row limit
 * and enabled state to BaseGrid.
 */
package unnamed;

public class RowLimitedGrid extends BaseGrid {

    public RowLimitedGrid(GridOwner owner, Describable2 description) {
        super(owner, description);
        setProperty(BaseGrid.MASK_PROPERTY, 0xFFF0);
    }

    public final void setMaxRows(int rows) {
        super.setRowLimit(rows);
    }

    public void setEnabled(boolean enabled) {
        super.setActive(enabled);
    }
}
