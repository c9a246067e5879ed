package unnamed;

/** When the concatenating operators deliver an error: at once, when the running inner ends, or at the very end. */
public enum ErrorMode {
    IMMEDIATE,
    BOUNDARY,
    END
}
