/*
 * Memberless marker for methods, recorded in class files but not visible to reflection at run
 * time.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ ElementType.METHOD })
public @interface MethodAnnotation {
}
