package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation that is kept in class files but not visible at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Marker
public @interface ClassRetainedMarker {
}
