package unnamed;

/**
 * The width options of one pattern conversion: minimum and maximum length and the alignment.
 */
public class FormatOptions {
    public int minLength = -1;
    public int maxLength = Integer.MAX_VALUE;
    public boolean leftAlign = false;
}
