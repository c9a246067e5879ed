// Stand-in for androidx.core.os.ConfigurationCompat under the obfuscated name the SDK uses: the
// locales of a configuration.
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigLocales {

    private ConfigLocales() {
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
