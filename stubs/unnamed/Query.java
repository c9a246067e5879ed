// Stand-in for Room's annotation androidx.room.Query under the name the app uses: the SQL of a
// DAO method.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Query {
    String value();
}
