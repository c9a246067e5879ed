// Stand-in for androidx.annotation's resource-id annotation (@AnyRes) under the app's name.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD, ElementType.LOCAL_VARIABLE})
public @interface ResourceId {
}
