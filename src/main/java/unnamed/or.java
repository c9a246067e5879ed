package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list of items (obfuscated or): made empty, from a list (its items copied) or from the items given. */
public class or<T> extends ArrayList<T> {
    public or() {
    }

    public or(List<T> items) {
        super(items);
    }

    @SafeVarargs
    public or(T... items) {
        super(Arrays.asList(items));
    }
}
