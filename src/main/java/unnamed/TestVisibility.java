package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Wider visibility kept for tests; otherwise says what it would be (2 private, 3 package, 4 protected). */
@Retention(RetentionPolicy.CLASS)
public @interface TestVisibility {
    int otherwise() default 2;
}
