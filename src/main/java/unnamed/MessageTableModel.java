/*
 * Backs a Swing table with two lists of records: every added record, and the subset accepted by
 * the current filter, which forms the table's rows. The visible list is built lazily when
 * getVisibleItems calls refreshVisible. addItem appends to both lists, fires a row-inserted event,
 * and trims the oldest records once the total passes the cap (5000 unless changed). Cell values
 * come from columnValue, which maps nine column indexes onto record fields. Mutators lock on the
 * model, except trimOldest, which locks the full list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class MessageTableModel extends AbstractTableModel {
  private static short[] decodeTable = new short[]{2559, 2522, 2511, 2526, 2527, 2531, 2553, 2542, 2538, 2543, 8033, 8009, 8031, 8031, 8013, 8011, 8009, 7948, 7951, 4714, 4675, 4688, 4675, 4682, 1132, 1126, 1121, 5132, 5166, 5179, 5162, 5160, 5152, 5181, 5174, 5717, 5757, 5739, 5739, 5753, 5759, 5757, 6546, 6577, 6589, 6591, 6570, 6583, 6577, 6576, 3350, 3370, 3376, 3373, 3381, 3372, 7040, 7067, 7042, 7042, 7150, 7053, 7073, 7074, 7099, 7075, 7072, 2061, 2097, 2108, 2169, 2106, 2102, 2101, 2092, 2100, 2103, 2169, 2103, 2092, 2100, 2107, 2108, 2091, 2169, 1721, 1697, 1703, 1696, 1780, 1718, 1713, 1780, 1718, 1713, 1696, 1699, 1713, 1713, 1722, 1780, 1764, 1780, 1717, 1722, 1712, 1780, 1772, 2417, 2425, 6520};

	/**
	 * Rebuilds a string by XOR-ing each table entry in the half-open range from..to with the key.
	 */
	private static String decodeString(int from, int to, int xor) {
		char[] chars = new char[to - from];

		for (int i = 0; i < to - from; i++) {
			chars[i] = (char) (decodeTable[from + i] ^ xor);
		}

		return new String(chars);
	}

  public String[] columnNames;
  public List allItems;
  public List visibleItems;
  public RecordFilter filter;
  public int maxSize;

  public MessageTableModel() {
    this.filter = new AcceptAllFilter();
    this.allItems = new ArrayList();
    this.maxSize = 5000;
    // Builds nine column titles, matching cases 0 to 8 in columnValue, and getColumnCount reports
    // this array's length.
    String[] names = new String[]{decodeString(0, 4, 2491), decodeString(4, 10, 2443), decodeString(10, 19, 7980), decodeString(19, 24, 4646), decodeString(24, 27, 1058), decodeString(27, 35, 5199), decodeString(35, 42, 5656), decodeString(42, 50, 6622), decodeString(50, 56, 3394)};
    this.columnNames = names;
  }

  public boolean addItem(ItemRecord item) {
    synchronized(this) {
      this.allItems.add(item);
			// A rejected record stays in the full list, and the method returns false without
			// firing an event. An accepted record becomes the last row, so the inserted-row index
			// is getRowCount() - 1.
			if (!this.filter.matches(item)) {
        return false;
      } else {
        this.getVisibleItems().add(item);
        this.fireTableRowsInserted(this.getRowCount() - 1, this.getRowCount() - 1);
        this.trimIfNeeded();
        return true;
      }
    }
  }

  public void clear2() {
    synchronized(this) {
      this.allItems.clear();
      this.visibleItems.clear();
      this.fireTableDataChanged();
    }
  }

  /**
   * Walks the full list in insertion order, so visible rows keep the same relative order as
   * allItems.
   */
  public List filterItems() {
    ArrayList result = new ArrayList();
    Iterator iterator = this.allItems.iterator();

    while(iterator.hasNext()) {
      ItemRecord item = (ItemRecord)iterator.next();
			if (this.filter.matches(item)) {
        result.add(item);
      }
    }

    return result;
  }

  public void removeFirstVisible() {
    synchronized(this) {
			// Removes row 0 and notifies listeners about exactly that row.
			this.visibleItems.remove(0);
      this.fireTableRowsDeleted(0, 0);
    }
  }

  public Object columnValue(int column, ItemRecord item) {
    // A null record yields a fixed masked string instead of a cell value.
    if (item == null) {
      return decodeString(56, 67, 7118);
    }
    String date = new Date(item.getPublishedAt()).toString();
    switch (column) {
      case 0:
        // Shows the readable date followed by the raw millisecond timestamp, with masked separator
        // strings around it.
        return new StringBuffer().append(date).append(decodeString(108, 110, 2385)).append(item.getPublishedAt()).append(decodeString(110, 111, 6481)).toString();
      case 1:
        return item.getTitle();
      case 2:
        return new Long(item.getSequenceNumber());
      case 3:
        return item.getId();
      case 4:
        return item.getIsbn();
      case 5:
        return item.getFullName();
      case 6:
        return item.getLanguage();
      case 7:
        return item.getSeries();
      case 8:
        return item.getThrownStackTrace();
      default:
        // Any index outside 0 to 8 is rejected with an IllegalArgumentException that names the
        // column.
        String message = new StringBuffer().append(decodeString(67, 85, 2137)).append(column).append(decodeString(85, 108, 1748)).toString();
        throw new IllegalArgumentException(message);
    }
  }

  public int getColumnCount() {
    return this.columnNames.length;
  }

  public String getColumnName(int column) {
		return this.columnNames[column];
	}

  public ItemRecord getItem(int row) {
    List items = this.getVisibleItems();
    int size = items.size();
    // A row past the end falls back to the last visible record. With no visible records the index
    // becomes -1 and the list's get throws.
    return row < size ? (ItemRecord)items.get(row) : (ItemRecord)items.get(size - 1);
  }

  public List getVisibleItems() {
    if (this.visibleItems == null) {
      this.refreshVisible();
    }

    return this.visibleItems;
  }

  public RecordFilter getFilter() {
    return this.filter;
  }

  public int getRowCount() {
    return this.getVisibleItems().size();
  }

  public int getTotalCount() {
    return this.allItems.size();
  }

  public Object getValueAt(int row, int column) {
    return this.columnValue(column, this.getItem(row));
  }

  public boolean isOverLimit() {
    // The comparison is strict, so exactly maxSize records are allowed.
    return this.allItems.size() > this.maxSize;
  }

  public final int excessCount() {
		// Negative while under the cap; trimIfNeeded only reaches it after isOverLimit is true.
		return this.allItems.size() - this.maxSize;
	}

  public void refreshVisible() {
    synchronized(this) {
      this.visibleItems = this.filterItems();
      this.fireTableDataChanged();
    }
  }

  public void setFilter(RecordFilter filter) {
    // Does not rebuild the rows: call refreshVisible afterwards for the new filter to take effect.
    this.filter = filter;
  }

  public void setMaxSize(int maxSize) {
    // Zero or negative caps are ignored, and the old cap stays.
    if (maxSize > 0) {
			this.maxSize = maxSize;
    }

  }

  /**
   * Called only when over the cap, so excess is at least 1. With cap 5000 and 5003 records, the
   * oldest 3 are cut and the visible list is rebuilt. A single surplus record removes one record
   * and, if that record is visible, its row instead.
   */
  public void trimOldest() {
    synchronized(this.allItems) {
      int excess = this.excessCount();
      if (excess > 1) {
        this.allItems.subList(0, excess).clear();
        this.refreshVisible();
      } else {
        Object oldest = this.allItems.remove(0);
        // Visible rows keep the full list's order, so the removed oldest record can only be row 0.
        // The identity check confirms it was visible.
        if (!this.getVisibleItems().isEmpty() && this.getVisibleItems().get(0) == oldest) {
          this.removeFirstVisible();
        }
      }

    }
  }

  public void trimIfNeeded() {
    if (this.isOverLimit()) {
      this.trimOldest();
    }

  }
}
