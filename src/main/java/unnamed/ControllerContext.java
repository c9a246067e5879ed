package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The log records that the log viewer loads from files and shows, in the order read:
 * XmlItemHandler adds the records it reads, BookDetailPanel shows the one of the selected row.
 */
public class ControllerContext {
    public final List<ItemRecord> items = new ArrayList<>();

    public synchronized void addItem(ItemRecord item) {
        items.add(item);
    }

    public synchronized ItemRecord getBookAt(int row) {
        return items.get(row);
    }
}
