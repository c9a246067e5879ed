package unnamed;

import androidx.annotation.NonNull;

/**
 * getConfig returns a configuration of type C and is marked non-null.
 */
public interface ConfigProvider<C extends ConfigBase> {

    /**
     * @return the configuration object
     */
    @NonNull
    C getConfig();
}
