// Stand-in for Room's marker on members kept visible for generated code (androidx.annotation
// VisibleForTesting as Room's RoomSQLiteQuery carries it), under the name the app uses.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Exposed {
}
