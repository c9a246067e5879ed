package unnamed;

import android.widget.RatingBar;

/**
 * A rating change of a RatingBar, and whether the user made it.
 */
public abstract class RatingBarEventBase {
    public abstract RatingBar getRatingBar();

    public abstract float getRating();

    public abstract boolean isFromUser();
}
