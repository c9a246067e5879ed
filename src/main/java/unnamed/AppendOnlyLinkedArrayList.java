package unnamed;

/**
 * A list that only grows, in linked arrays of a fixed capacity (the last slot of each array links
 * to the next); forEachWhile walks it in order until the predicate answers true.
 */
public class AppendOnlyLinkedArrayList<T> {

    /** A predicate that throws nothing checked. */
    public interface NonThrowingPredicate<T> {
        boolean test(T t);
    }

    final int capacity;

    final Object[] head;

    Object[] tail;

    int offset;

    public AppendOnlyLinkedArrayList(int capacity) {
        this.capacity = capacity;
        this.head = new Object[capacity + 1];
        this.tail = head;
    }

    public void add(T value) {
        final int c = capacity;
        int o = offset;
        if (o == c) {
            Object[] next = new Object[c + 1];
            tail[c] = next;
            tail = next;
            o = 0;
        }
        tail[o] = value;
        offset = o + 1;
    }

    public void setFirst(T value) {
        head[0] = value;
    }

    @SuppressWarnings("unchecked")
    public void forEachWhile(NonThrowingPredicate<? super T> consumer) {
        Object[] a = head;
        final int c = capacity;
        while (a != null) {
            for (int i = 0; i < c; i++) {
                Object o = a[i];
                if (o == null) {
                    break;
                }
                if (consumer.test((T) o)) {
                    return;
                }
            }
            a = (Object[]) a[c];
        }
    }
}
