package unnamed;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.WindowConstants;

/**
 * Window showing log records (lf5's LogBrokerMonitor): a category tree whose checkboxes choose the
 * categories shown, a table of the records (MessageTableModel), a level menu of toggles, and a
 * text filter on the records' nested context (TextFilterPredicate). Changing a toggle or a
 * category check refilters the table.
 */
public class LogMonitor extends FilterHost implements Releasable {
    public final MessageTableModel tableModel = new MessageTableModel();
    public JFrame frame;
    public JTable table;

    public LogMonitor(List<ConfigurableObject> levels) {
        super(levels);
        frame = new JFrame("LogFactor5");
        frame.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        JMenuBar menuBar = new JMenuBar();
        JMenu levelMenu = new JMenu("Log Level");
        for (javax.swing.JCheckBoxMenuItem toggle : levelToggles.values()) {
            toggle.addActionListener(e -> tableModel.refreshVisible());
            levelMenu.add(toggle);
        }
        menuBar.add(levelMenu);
        frame.setJMenuBar(menuBar);
        JTree tree = new JTree(categoryModel);
        tree.setEditable(true);
        tree.setCellRenderer(new TreeNodeRenderer());
        tree.setCellEditor(new TaskRunner(categoryModel));
        categoryModel.addActionListener(e -> tableModel.refreshVisible());
        table = new JTable(tableModel);
        frame.getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree),
                new JScrollPane(table)), BorderLayout.CENTER);
        tableModel.setFilter(levelAndCategoryFilter());
    }

    /** Passes records whose level toggle is on and whose category is checked in the tree. */
    public RecordFilter levelAndCategoryFilter() {
        return record -> getCategoryToggle(record.getId()).isSelected()
                && categoryModel.isChecked(new PackagePath(record.getFullName()));
    }

    /** Files the record under its category and adds it to the table (it shows if it passes). */
    public void addRecord(LogEntry record) {
        categoryModel.selectItem(record);
        tableModel.addItem(record);
    }

    /**
     * Shows only records whose nested context contains the text (and that pass the level and
     * category checks); null goes back to the level and category checks alone.
     */
    public void setFilterText(String text) {
        filterText = text;
        tableModel.setFilter(text == null ? levelAndCategoryFilter() : new TextFilterPredicate(this));
        tableModel.refreshVisible();
    }

    public void setFrameSize(int width, int height) {
        frame.setSize(width, height);
    }

    public void setFontSize(int size) {
        table.setFont(new Font("Dialog", Font.PLAIN, size));
        table.setRowHeight(size + 6);
    }

    public void display() {
        frame.setVisible(true);
    }

    public void setFrameVisible(boolean visible) {
        frame.setVisible(visible);
    }

    /** The most records kept; the oldest go first. */
    public void setFrameLevel(int maxRecords) {
        tableModel.setMaxSize(maxRecords);
    }

    /** Closes the window (ResourceCleaner calls this when the shared monitor is collected). */
    @Override
    public void release() {
        frame.dispose();
    }
}
