// Stand-in for Room's annotation androidx.room.ColumnInfo under the name the library code uses:
// the column a field is stored in.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface ColumnInfo {
    String name() default "[field-name]";
}
