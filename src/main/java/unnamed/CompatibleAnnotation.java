/*
 * Declares an annotation for types and methods with two flags, emulated and serializable, both
 * false by default. It is retained in class files only, not at runtime, and it is applied to
 * itself.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@CompatibleAnnotation
public @interface CompatibleAnnotation {
    boolean emulated() default false;

    /**
     * 该类是否为可序列化
     */
    boolean serializable() default false;
}
