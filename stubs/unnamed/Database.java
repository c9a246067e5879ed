// Stand-in for Room's annotation androidx.room.Database under the name the app uses: the
// entities (tables) of a database and its schema version, read when the database is opened.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {
    Class<?>[] entities();

    int version();

    boolean exportSchema() default true;
}
