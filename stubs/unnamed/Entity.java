// Stand-in for Room's annotation androidx.room.Entity under the name the app uses: a class kept
// as a table (named after the class).
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
    String tableName() default "";

    ForeignKey[] foreignKeys() default {};

    Index[] indices() default {};

    String[] primaryKeys() default {};
}
