/*
 * Pairs a MainWindow with a MessageTableModel and describes itself as a fixed text followed by the
 * model's maxSize.
 */
package unnamed;

public class TransferEntry {

    private static String decodeString(int start, int end, int key) {
        char[] buf = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            buf[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Read by decodeString, which XORs each entry with the key to form the 40-character prefix
     * used in toString.
     */
    private static short[] encodedStrings = {20809, 20837, 20860, 20845, 20841, 20849, 20841, 20772, 20842, 20849, 20841, 20838, 20833, 20854, 20772, 20843, 20834, 20772, 20832, 20845, 20855, 20852, 20840, 20837, 20861, 20833, 20832, 20772, 20808, 20843, 20835, 20822, 20833, 20839, 20843, 20854, 20832, 20855, 20798, 20772};

    public final MainWindow target;
    public final MessageTableModel source;

    public TransferEntry(MainWindow target, MessageTableModel source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public String toString() {
        // maxSize is read each time toString is called, so the text follows later changes to it.
        return decodeString(0, 40, 20740) + source.maxSize;
    }
}
