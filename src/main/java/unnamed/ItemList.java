package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list of items: made empty, from a list (its items copied) or from the items given. */
public class ItemList<T> extends ArrayList<T> {
    public ItemList() {
    }

    public ItemList(List<T> items) {
        super(items);
    }

    @SafeVarargs
    public ItemList(T... items) {
        super(Arrays.asList(items));
    }
}
