/*
 * Runtime-visible marker for types and methods that also carries Spring's @ResponseBody, so
 * annotated handlers write their return values as the response body.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.ResponseBody;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@ResponseBody
public @interface Jsonp {
    String callback() default "callback";
}
