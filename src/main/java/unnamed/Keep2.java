
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Keeps the element from being removed or renamed; the target says for whom it is kept.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.PACKAGE, ElementType.ANNOTATION_TYPE})
public @interface Keep2 {
    KeepTarget value() default KeepTarget.DEFAULT;

    enum KeepTarget {
        DEFAULT, ALL, ANNOTATION_TYPE, CLASS, FIELD, GROUP, GROUP_PREFIX, INTERNAL, LIBRARY, LIBRARY_GROUP, METHOD, TESTS, TYPE,
        /** The library group prefix under its obfuscated name (MapCache). */
        c
    }
}
