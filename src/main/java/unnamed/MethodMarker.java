/*
 * Marker annotation with no elements, allowed only on methods and kept at runtime so reflection
 * can see it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@MetaAnnotation
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodMarker {
}
