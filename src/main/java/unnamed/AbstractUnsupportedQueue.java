/*
 * Base class for a QueueDisposable whose two offer overloads are final and always throw
 * UnsupportedOperationException, so no subclass can accept elements through either one. It extends
 * AtomicInteger, so every instance carries an int counter that subclasses inherit.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractUnsupportedQueue<T> extends AtomicInteger implements QueueDisposable<T> {

    private static short[] encodedData = {6962, 6921, 6926, 6932, 6925, 6917, 6977, 6927, 6926, 6933, 6977, 6915, 6916, 6977, 6914, 6912, 6925, 6925, 6916, 6917, 7242, 7281, 7286, 7276, 7285, 7293, 7225, 7287, 7286, 7277, 7225, 7291, 7292, 7225, 7290, 7288, 7285, 7285, 7292, 7293};
    /**
     * Builds a string from encodedData[start, end) by XOR-ing each entry with seed; end minus
     * start sets its length.
     */
    private static String decodeString(int start, int end, int seed) {
        int len = end - start;
        char[] res = new char[len];
        for (int i = 0; i < len; i++) {
            res[i] = (char) (seed ^ encodedData[start + i]);
        }
        return new String(res);
    }

    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException(decodeString(0,20,7009));
    }

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException(decodeString(20,40,7193));
    }

}
