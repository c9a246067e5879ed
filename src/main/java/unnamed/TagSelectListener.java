package unnamed;

/** Told which option of a list pop-up was picked: its position and its text. */
public interface TagSelectListener {
    void onSelect(int position, String text);
}
