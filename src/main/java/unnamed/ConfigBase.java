package unnamed;

/**
 * A configuration that a {@link ConfigProvider} hands out.
 */
public interface ConfigBase {
}
