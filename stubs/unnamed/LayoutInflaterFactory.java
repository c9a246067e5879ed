// Stand-in for androidx core's LayoutInflaterFactory: makes the view for a tag, or null to leave it
// to the inflater.
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface LayoutInflaterFactory {

    View onCreateView(View parent, String name, Context context, AttributeSet attrs);
}
