// Stand-in for androidx.databinding.Bindable under the name ActivityMyReportBinding uses: marks a
// binding property whose changes are notified.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Bindable {
}
