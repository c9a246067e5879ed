/*
 * Swing action listener that forwards each event from one menu item to its owner window, passing
 * the item and the MenuAction bound at construction; the event object itself is not inspected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class MenuItemClickListener implements java.awt.event.ActionListener {

    public final MainWindow owner;
    public final JMenuItem menuItem;
    public final MenuAction action;

    public MenuItemClickListener(MainWindow channelFrame, JMenuItem menuItem, MenuAction action) {
        this.owner = channelFrame;
        this.menuItem = menuItem;
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onMenuItemSelected(menuItem, action);
    }
}
