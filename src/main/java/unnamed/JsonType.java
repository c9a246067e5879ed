package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A JSON type's serialisation settings: its type name, the order of its properties, the
 * subtypes it may stand for and the property that names the subtype.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JsonType {
    String typeName() default "";

    String[] orders() default {};

    Class<?>[] seeAlso() default {};

    String typeKey() default "";
}
