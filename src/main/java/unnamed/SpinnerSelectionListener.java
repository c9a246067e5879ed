/*
 * Adapts spinner selection events to an ActionBar navigation listener, passing on the selected
 * position and row id.
 */
package unnamed;

import android.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ActionBar.OnNavigationListener listener;

    public SpinnerSelectionListener(ActionBar.OnNavigationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // With a null listener, selections are silently dropped.
        if (listener != null) {
            listener.onNavigationItemSelected(position, id);
        }
    }

    /**
     * The navigation listener has no callback for an empty selection, so there is nothing to
     * forward.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }
}
