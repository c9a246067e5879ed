// Stand-in for Room's annotation under the name the app uses: marks a data-access interface of Room (androidx.room.Dao).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Dao {
}
