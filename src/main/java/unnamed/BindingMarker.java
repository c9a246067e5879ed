/*
 * Marker annotation that is recorded in class files but not visible at runtime.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@MetaAnnotation
public @interface BindingMarker {
}
