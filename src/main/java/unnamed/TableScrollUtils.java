/*
 * Swing helpers that do nothing when a required argument is null. scrollToRow checks the row
 * index, moves the vertical scroll bar, selects the row and then schedules a repaint.
 */
package unnamed;

import java.awt.Adjustable;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

public class TableScrollUtils {
    public static boolean isValidRow(int viewRow, TableModel mode) {
        if (mode == null) {
            return false;
        }
        if (viewRow < 0) {
            return false;
        }
        // Valid indexes run from 0 to getRowCount() - 1, and the check goes directly against the
        // model's row count.
        return viewRow < mode.getRowCount();
    }
    public static void addScrollListener(Adjustable visible) {
        if (visible == null) {
            return;
        }
        // Each call adds a new listener, so calling twice on the same bar registers two.
        visible.addAdjustmentListener(new ScrollAdjustmentListener());
    }
    public static void addVerticalScrollListener(JScrollPane scroller) {
        if (scroller == null) {
            return;
        }
        addScrollListener(scroller.getVerticalScrollBar());
    }
    public static void setScrollPosition(int value, Adjustable position) {
        if (position == null) {
            return;
        }
        position.setValue(value);
    }
    public static void repaintLater(JComponent chart) {
        // Runs on the event dispatch thread after the events already queued.
        SwingUtilities.invokeLater(new RepaintRunnable(chart));
    }
    public static void scrollToRow(int rowIndex, JTable positionalTable, JScrollPane scrollView) {
        if (positionalTable == null) {
            return;
        }
        if (scrollView == null) {
            return;
        }
        if (!isValidRow(rowIndex, positionalTable.getModel())) {
            return;
        }
        // The offset assumes that every row has the same height; for example, row 5 at height 16
        // puts the scroll bar at 80.
        setScrollPosition(positionalTable.getRowHeight() * rowIndex, scrollView.getVerticalScrollBar());
        selectRow(rowIndex, positionalTable.getSelectionModel());
        repaintLater(positionalTable);
    }
    public static void selectRow(int rowIndex, ListSelectionModel position) {
        if (position == null) {
            return;
        }
        // An interval from the row to itself selects exactly that one row.
        position.setSelectionInterval(rowIndex, rowIndex);
    }
}
