// Stand-in for Room's annotation androidx.room.ForeignKey under the name the library code uses:
// columns that point at another entity's columns, with the actions on delete and update
// (5 = cascade).
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface ForeignKey {
    Class<?> entity();

    String[] parentColumns();

    String[] childColumns();

    int onDelete() default 1;

    int onUpdate() default 1;
}
