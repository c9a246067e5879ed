/*
 * A sized set whose backing table is a BucketTable created by initTable. create uses a capacity of
 * 3, and createFrom sizes the set with SizeEstimator before adding every element of the iterable.
 */
package unnamed;

@GwtPortable(emulated = true, serializable = true)
public class SizedHashSet<E> extends AbstractSizedSet<E> {
    public SizedHashSet(int sizeLimit) {
        super(sizeLimit);
    }

    public static <E> SizedHashSet<E> create() {
        return createWithCapacity( 3);
    }

    public static <E> SizedHashSet<E> createWithCapacity(int capacity) {
        return new SizedHashSet<E>( capacity);
    }

    public static <E> SizedHashSet<E> createFrom(
            Iterable<? extends E> array) {
        SizedHashSet<E> result = createWithCapacity( SizeEstimator.estimateSize(array));
        IterableUtil.addAll(result, array);
        return result;
    }

    @GwtExcluded
    private static final long serialVersionUID = 0;

    @Override
    public void initTable(int capacity) {
        this.table = new BucketTable<E>(capacity);
    }

}
