package unnamed;

import java.io.Writer;

/**
 * A writer that prefixes each written string with the combined level and
 * mode.
 */
public class PrefixedWriter extends WrappingWriter {
    /**
     * One single-character entry goes before the number, the other after it.
     */
    private static short[] encodedChars = { 24362, 23674 };

    private static String decodeString(int min, int max, int key) {
        char[] buffer = new char[max - min];
        for (int i = 0; i < max - min; i++) {
            buffer[i] = (char) (encodedChars[min + i] ^ key);
        }
        return new String(buffer);
    }

    /**
     * The current mode mask.
     */
    public int mode;

    /**
     * The current level.
     */
    public int level;

    /*
     * Constructors
     */

    /**
     * Constructor
     * 
     * @param base the back-end writer
     * @param level the initial level
     */
    public PrefixedWriter(Writer base, int level, ErrorLogger logger) {
        // mode stays 0 until setMode is called.
        super(base, logger);
        this.level = level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /*
     * Writer interface
     */

    @Override
    public void write(String msg) {
        // The number is level OR mode, so shared bits merge. Level 3 with mode 4 prints 7, but
        // level 3 with mode 1 prints 3.
        super.write(
                decodeString(0, 1, 24342) + (level | mode) + decodeString(1, 2, 23620) + msg);
    }
}
