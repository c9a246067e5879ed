package unnamed;

import android.os.Build;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Compatibility behavior for tooltips.
 */
public class TooltipCompat {

	/**
	 * Set a tooltip to be displayed either on hover or long press.
	 *
	 * @param view Target view
	 * @param tooltipText Tooltip text
	 */
	public static void setTooltip(@NonNull View view, @Nullable CharSequence tooltipText) {
		// View.setTooltipText exists from API 26. Older versions go through TooltipCompatHandler.
		if (Build.VERSION.SDK_INT >= 26) {
			view.setTooltipText(tooltipText);
		} else {
			TooltipCompatHandler.setTooltipText(view, tooltipText);
		}
	}

}
