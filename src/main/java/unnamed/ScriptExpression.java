/*
 * Carries an expression string and its imports. The empty @Target means Java allows it only as a
 * member type of other annotations, and it is kept in class files.
 */
package unnamed;

import androidx.annotation.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;

@Keep
@AllowedTargets(allowedTargets = {})
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
@Scoped(AnnotationRetention.BINARY)
public @interface ScriptExpression {
    String expression();

    String[] imports();
}
