package unnamed;

/**
 * The base of keys that stand for a view (as {@link ViewKey}); keys of the same view are equal.
 */
public abstract class KeyBase implements KeyHolder {
}
