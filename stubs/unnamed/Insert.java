// Stand-in for Room's annotation androidx.room.Insert under the name the app uses: an insert
// method of a DAO, with its conflict strategy (1 = replace).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Insert {
    int onConflict() default 3;
}
