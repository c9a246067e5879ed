package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kotlin's ExperimentalStdlibApi: marks a standard-library API that needs opting in (here the no-op
 * compatibility method CompatStubs.noOp, next to SinceKotlin). It carries no values, so it is kept
 * only in the class file.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface ExperimentalStdlibApi {
}
