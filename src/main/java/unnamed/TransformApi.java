package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the camera's output-transform API (coordinate transforms between camera outputs), which
 * may still change.
 */
@Retention(RetentionPolicy.CLASS)
public @interface TransformApi {
}
