package unnamed;

/**
 * The priority a {@link Settings} asks for; it starts at DEFAULT and reset restores that.
 */
public enum Priority2 {
    DEFAULT
}
