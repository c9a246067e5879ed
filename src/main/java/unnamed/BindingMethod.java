package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names the method and the event used for an attribute of a type.
 */
@Target(ElementType.ANNOTATION_TYPE)
public @interface BindingMethod {
  /**
   * The type of object associated with this attribute value.
   */
  java.lang.Class type();

  /**
   * The attribute name.
   */
  java.lang.String attribute();

  /**
   * The method used for the attribute; empty by default.
   */
  java.lang.String method() default "";

  /**
   * The event attribute associated with the attribute; empty by default.
   */
  java.lang.String event() default "";
}
