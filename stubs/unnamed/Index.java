// Stand-in for Room's annotation androidx.room.Index under the name the library code uses: an
// index over the named columns.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface Index {
    String[] value();
}
