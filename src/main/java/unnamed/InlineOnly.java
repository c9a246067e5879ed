package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a function that exists only to be inlined at its call sites (Kotlin's InlineOnly).
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface InlineOnly {
}
