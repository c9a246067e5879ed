package unnamed;

/**
 * A cell display format of the spreadsheet: its index in the format table, whether it has been
 * given one (setCapacity gives it), and whether it is built in (needs no record of its own).
 */
public interface Describable2 {
    int getId();

    boolean isEnabled();

    void setCapacity(int index);

    boolean isVisible();
}
