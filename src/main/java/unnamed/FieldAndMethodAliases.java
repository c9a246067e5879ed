/*
 * Runtime-visible annotation for fields and methods carrying alternative names; the list is empty
 * unless given.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldAndMethodAliases
{
    String[] value() default {};
}
