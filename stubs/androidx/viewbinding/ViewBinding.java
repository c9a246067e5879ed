// Stand-in for androidx.viewbinding.ViewBinding (an AAR): a generated binding of a layout, with the
// layout's root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
