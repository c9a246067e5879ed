/*
 * Source-retained annotation holding three int option constants, 0 through 2, dropped after
 * compilation.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModeFlag {
    int OPTION_DEFAULT = 0;
    int OPTION_FIRST = 1;
    int OPTION_SECOND = 2;
}
