/*
 * Keeps a non-null parent ViewGroup and child View as a value object, exposed through the
 * ViewAndParent getters. Equality checks both views against any ViewAndParent through its getters,
 * and the hash mixes both views' hashes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Holds a {@link View} together with its parent {@link ViewGroup}.
 */
final public class ViewPair extends ViewAndParent {
    public final ViewGroup parent;
    public final View child;

    public ViewPair(ViewGroup parent, View child) {
        // requireNonNull throws NullPointerException with the given message when an argument is
        // null. This lets equals, hashCode and toString use both fields without null checks.
        this.parent = Objects.requireNonNull(parent, decodeString(0, 9, 8870));
        this.child = Objects.requireNonNull(child, decodeString(9, 19, 4071));
    }


    @Override
    @NonNull
    public View getChild() {
        return child;
    }

    @Override
    @NonNull
    public ViewGroup getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof ViewAndParent) {
            ParentedView id = (ViewAndParent) other;
            // Compares through the getters, so a ViewPair can equal a different ViewAndParent type
            // that holds the same two views.
            return parent.equals(id.getParent()) && child.equals(id.getChild());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int hash = 1000003;
        hash ^= parent.hashCode();
        // Multiplication wraps on int overflow. With both hashes 0, the result is 1000003 *
        // 1000003 wrapped to -721379959.
        hash *= 1000003;
        hash ^= child.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return decodeString(19, 60, 17843) + parent + decodeString(60, 68, 21092) + child + decodeString(68, 69, 21154);
    }
    static private short[] encodedStrings = {8936, 8915, 8906, 8906, 8838, 8912, 8911, 8899, 8913, 4009, 3986, 3979, 3979, 4039, 3972, 3983, 3982, 3979, 3971, 17893, 17882, 17878, 17860, 17908, 17857, 17884, 17862, 17859, 17915, 17882, 17878, 17857, 17874, 17857, 17872, 17883, 17866, 17904, 17883, 17882, 17887, 17879, 17893, 17882, 17878, 17860, 17906, 17879, 17879, 17910, 17861, 17878, 17885, 17863, 17864, 17861, 17882, 17878, 17860, 17806, 21064, 21060, 20999, 21004, 21005, 21000, 20992, 21081, 21215};
	static private String decodeString(int p, int l, int k) {
		char[] dst = new char[l - p];
		for(int i=0; i< l - p; ++i) {
			dst[i] = (char)(encodedStrings[p + i] ^ k);
		}
		return new String(dst);
	}
}
