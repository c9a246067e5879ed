package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks camera API that may still change: users opt in with OptIn.
 */
@Retention(RetentionPolicy.CLASS)
@kotlin.RequiresOptIn
public @interface ExperimentalCameraFilter {
}
