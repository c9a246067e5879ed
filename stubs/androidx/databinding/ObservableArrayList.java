// Stand-in for androidx.databinding.ObservableArrayList: an ArrayList that bound views can watch (only the list itself is needed here).
package androidx.databinding;

import java.util.ArrayList;

public class ObservableArrayList<T> extends ArrayList<T> {
}
