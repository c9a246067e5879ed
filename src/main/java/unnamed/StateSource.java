/*
 * Exposes one Producer, of unspecified type, through a single getter.
 */
package unnamed;

@SinceVersion(version = "1.4")
public interface StateSource {
    Producer<?> getStateProvider();
}
