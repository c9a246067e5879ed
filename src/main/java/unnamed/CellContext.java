package unnamed;

import java.util.HashMap;

/**
 * The font table of a workbook being written: create(index) gives the font at that index, made
 * once and shared by every format that asks for it.
 */
public class CellContext {
    public final HashMap<Integer, GridOwner> fonts = new HashMap<>();

    public GridOwner create(int index) {
        GridOwner font = fonts.get(index);
        if (font == null) {
            font = new GridOwner(index);
            fonts.put(index, font);
        }
        return font;
    }
}
