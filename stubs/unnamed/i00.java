// Stand-in for androidx.databinding.Bindable under its obfuscated name i00.
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface i00 {
}
