// Stand-in for androidx.annotation.RequiresApi under its obfuscated name to7: the API level a
// member needs (value or api).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD, ElementType.PACKAGE})
public @interface to7 {
    int value() default 1;

    int api() default 1;
}
