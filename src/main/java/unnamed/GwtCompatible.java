package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API that also compiles for the web (GWT) version of the library; emulated tells that
 * the web version has its own copy, serializable that its instances stay serializable there.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface GwtCompatible {
    boolean serializable() default false;

    boolean emulated() default false;
}
