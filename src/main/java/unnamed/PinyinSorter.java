package unnamed;

import java.util.Collections;
import java.util.List;

/** Sorts entries in place by their own order (the country list: by pinyin, the "#" group last). */
public final class PinyinSorter {
    private PinyinSorter() {
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }
}
