// Stand-in for androidx.lifecycle.OnLifecycleEvent under its obfuscated name h: marks an observer
// method to call on the given event (e.b).
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface h {
    e.b value();
}
