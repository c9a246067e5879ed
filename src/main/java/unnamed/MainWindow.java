package unnamed;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Tool window with a menu bar: each item added carries its action (MenuItemClickListener), and a
 * chosen item runs its action and names itself in the status line.
 */
public class MainWindow extends JFrame {
    public final JMenuBar menuBar = new JMenuBar();
    public final JLabel statusLine = new JLabel(" ");

    public MainWindow(String title) {
        super(title);
        setJMenuBar(menuBar);
        getContentPane().add(statusLine, java.awt.BorderLayout.SOUTH);
    }

    public JMenuItem addMenuItem(JMenu menu, String text, MenuAction action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(new MenuItemClickListener(this, item, action));
        menu.add(item);
        return item;
    }

    public void onMenuItemSelected(JMenuItem item, MenuAction action) {
        statusLine.setText(item.getText());
        action.perform(this);
    }
}
