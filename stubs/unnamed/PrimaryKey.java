// Stand-in for Room's annotation androidx.room.PrimaryKey under the name the app uses.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PrimaryKey {
    boolean autoGenerate() default false;
}
