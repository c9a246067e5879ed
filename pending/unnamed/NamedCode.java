/*
 * Holds an immutable name paired with an integer code as a CodeEntry.
 */
package unnamed;

public final class NamedCode implements CodeEntry {

    public NamedCode(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public final String name;
    public final int code;


}
