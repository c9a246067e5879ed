package unnamed;

import android.graphics.RectF;
import androidx.annotation.NonNull;

/** Computes a float value from a rect. */
public interface RectMeasure {
	/**
	 * Returns a value derived from the rect; implementations decide what it measures.
	 */
	float measureRect(@NonNull RectF rect);
}
