package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kotlin class metadata (kotlin.Metadata under this name), kept on classes that came from Kotlin:
 * kind, metadata version, bytecode version, data strings and extra flags.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface KotlinMetadata {
    int k() default 1;

    int[] mv() default {};

    int[] bv() default {};

    String[] d1() default {};

    String[] d2() default {};

    int xi() default 0;
}
