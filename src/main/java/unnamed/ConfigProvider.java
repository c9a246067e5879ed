package unnamed;

/**
 * getConfig returns a configuration of type C and is marked non-null.
 */
public interface ConfigProvider<C extends ConfigBase> {

    /**
     * @return the configuration object
     */
    @NonNull3
    C getConfig();
}
