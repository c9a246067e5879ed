// Stand-in for data binding's @BindingAdapter under the app's name: the layout attributes a static
// binder method sets.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAttribute {
    String[] value();
}
