// Stand-in for androidx.core.util.Pair (core): an immutable two-value holder with public
// first/second fields.
package androidx.core.util;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
