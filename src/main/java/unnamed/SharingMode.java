package unnamed;

/**
 * The sharing mode a {@link Settings} asks for; it starts at DEFAULT and reset restores that.
 */
public enum SharingMode {
    DEFAULT
}
