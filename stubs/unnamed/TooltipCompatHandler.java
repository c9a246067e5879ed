/*
 * Stand-in for androidx.appcompat.widget.TooltipCompatHandler under the name TooltipCompatHandler:
 * before API 26 a view's tooltip is shown on long press (here as a toast); empty text removes it.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

public class TooltipCompatHandler {

    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (tooltipText == null || tooltipText.length() == 0) {
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            return;
        }
        view.setOnLongClickListener(v -> {
            Toast.makeText(v.getContext(), tooltipText, Toast.LENGTH_SHORT).show();
            return true;
        });
    }
}
