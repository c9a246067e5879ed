package unnamed;

/** What a menu item of a MainWindow does when chosen. */
public interface MenuAction {
    void perform(MainWindow window);
}
