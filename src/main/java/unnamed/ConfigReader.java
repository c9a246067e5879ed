package unnamed;

/**
 * A configuration that can be read (CameraX's ReadableConfig under the library's name).
 */
public interface ConfigReader extends ConfigOptions {
}
