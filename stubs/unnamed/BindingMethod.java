// Stand-in for data binding's @BindingMethod under the app's name: names the setter of an attribute
// of a type; the app's binders also put it, without members, on their adapter methods.
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD})
public @interface BindingMethod {
    Class<?> type() default Object.class;

    String attribute() default "";

    String method() default "";

    String event() default "";
}
