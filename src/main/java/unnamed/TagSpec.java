/*
 * Class-retained annotation with an empty target list, so it appears only as an element inside
 * other annotations.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface TagSpec {
    String[] value();

    String name() default "";

    boolean unique() default false;
}
