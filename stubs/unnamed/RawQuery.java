// Stand-in for Room's annotation androidx.room.RawQuery under the name the app uses: a DAO method
// that runs the query it is given; observedEntities are the tables whose changes re-run it.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface RawQuery {
    Class<?>[] observedEntities() default {};
}
