package unnamed;

import android.graphics.RectF;

/** Computes a float value from a rect. */
public interface RectMeasure {
	/**
	 * Returns a value derived from the rect; implementations decide what it measures.
	 */
	float measureRect(@NonNull3 RectF rect);
}
