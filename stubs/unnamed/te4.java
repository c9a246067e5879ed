// Stand-in for androidx.annotation.IntRange under its obfuscated name te4: a marker annotation.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface te4 {
    long from() default Long.MIN_VALUE;

    long to() default Long.MAX_VALUE;
}
