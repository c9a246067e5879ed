package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marker the library puts on its no-op compatibility method (CompatStubs.noOp) next to SinceKotlin; it
 * carries no values, so it is kept only in the class file.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface yo2 {
}
