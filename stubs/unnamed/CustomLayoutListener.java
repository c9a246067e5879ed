// Stand-in for the picker library's CustomListener under the app's name: called with the picker's
// custom layout once it is inflated, so the caller can wire its views.
package unnamed;

import android.view.View;

public interface CustomLayoutListener {
    void onCustomLayout(View v);
}
