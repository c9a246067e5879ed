/*
 * Declares operations to set a viewport's size, offset, scale, bounds and crop, to release it, and
 * to read its state.
 */
package unnamed;

public interface ViewportController {
    void setSize(int x, int y);

    void setOffset(int x, int y, boolean doNotCallOnChanged);

    void setScale(int x, int y, boolean doNotCallOnChanged);

    void setBounds(int x, int y, boolean doNotCallOnChanged);

    void setCrop(int x, int y, boolean doNotCallOnChanged);

    void release() throws LexException;

    boolean isReady();

    byte[] getData();

    String getName();
}
