package unnamed;

/**
 * A built-in name of a workbook (print area, print titles ...): a name record that stands for one
 * writes the built-in's one-byte code in place of the name's text.
 */
public class Owner {
    public final int code;

    public Owner(int code) {
        this.code = code;
    }

    /** The built-in's code. */
    public int c() {
        return code;
    }
}
