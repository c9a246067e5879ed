/*
 * Marks types with a list of BindingMethod annotations held in value.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
public @interface ElementTargetContainer {
	public BindingMethod[] value();
}
