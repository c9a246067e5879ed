package unnamed;

/** A value that is handed out once and then set back to its fixed value. */
public interface ValueSwapper {
    /** The current value; the holder goes back to its fixed value. */
    long takeValue();
}
