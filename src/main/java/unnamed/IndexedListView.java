/*
 * Presents a backing list as a Kotlin AbstractList whose size always equals the backing list's
 * size. Because the list is held by reference, later changes to it show through this view, with
 * each index remapped before lookup.
 */
package unnamed;

import java.util.List;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public class IndexedListView<T> extends kotlin.collections.AbstractList<T> {
    private static short[] encodedStrings = {9, 8, 1, 8, 10, 12, 25, 8};
    @NotNull
    public final List<T> items;

    private static String decodeString(int startIndex, int endIndex, int xorKey) {
        char[] decoded = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            decoded[i] = (char) (encodedStrings[startIndex + i] ^ xorKey);
        }
        return new String(decoded);
    }

    public IndexedListView(@NotNull List<? extends T> items) {
        // A null list is rejected by Intrinsics before anything is stored.
        Intrinsics.checkNotNullParameter(items, decodeString(0, 8, 109));
        // The unchecked cast only widens the element type for reads. The list itself is stored,
        // not copied.
        this.items = (List<T>) items;
    }

    @Override
    public T get(int i) {
        // The index goes through ReversedViewsKt.reverseElementIndex with this view before it
        // reaches the list.
        return items.get(ReversedViewsKt.reverseElementIndex(this, i));
    }

    @Override
    public int getSize() {
        return items.size();
    }
}
