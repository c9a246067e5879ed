package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an abstract value class whose implementation (fields, equals, hashCode, toString) is
 * written beside it as &lt;Name&gt;Impl, e.g. {@link TextViewEditorEvent}.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ValueType {
}
