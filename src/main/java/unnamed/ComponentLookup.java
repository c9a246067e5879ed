/*
 * Routes track outputs to a fixed set of components. createTrackOutput scans ids and returns the
 * component at the matching index; ids[i] pairs with components[i], and the first match wins. An
 * unknown id is logged and gets a NullComponent. advanceAll pushes one time offset to every
 * component.
 */
package unnamed;

public final class ComponentLookup implements Extractor2.OutputFactory {

    private static short[] encoded = new short[]{1714, 1673, 1674, 1670, 1683, 1668, 1679, 1666, 1667, 1735, 1683, 1685, 1670, 1668, 1676, 1735, 1672, 1665, 1735, 1683, 1694, 1687, 1666, 1757, 1735, 3852, 3887, 3901, 3883, 3843, 3883, 3882, 3879, 3887, 3853, 3878, 3899, 3872, 3877, 3841, 3899, 3898, 3902, 3899, 3898, 9094, 9125, 9143, 9121, 9097, 9121, 9120, 9133, 9125, 9095, 9132, 9137, 9130, 9135, 9099, 9137, 9136, 9140, 9137, 9136};

    /**
     * Must stay below encoded, since static fields initialize in textual order and decode reads
     * encoded; this call builds a 20-character string from entries 45 to 64.
     */
    public static String tag = decode(45, 65, 9156);

    /**
     * XORs each entry in [start, until) with the key and casts it to a char.
     */
    private static String decode(int start, int until, int xor) {
        int len = until - start;
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (encoded[start + i] ^ xor);
        }
        return new String(chars);
    }

    public final int[] ids;
    public final Component2[] components;

    public ComponentLookup(int[] ids,  Component2[] components) {
        this.ids = ids;
        this.components = components;
    }

    public int[] getIds() {
        // Built from each component's getIndex, not from the ids array.
        int[] trackTypes = new int[components.length];
        for (int i = 0; i < components.length; i++) {
            trackTypes[i] = components[i].getIndex();
        }
        return trackTypes;
    }

    public void advanceAll(long timeUS) {
        for (Component2 toBeSubmitted : components) {
            toBeSubmitted.setTimeOffset(timeUS);
        }
    }

    @Override
    public TrackOutput createTrackOutput(int trackType,  int trackId) {
        for (int i = 0; i < ids.length; i++) {
            if (trackId == ids[i]) {
                return components[i];
            }
        }

        // No matching entry: log it and hand out a no-op output.
        String message = new StringBuilder(36).append(decode(0, 25, 1767)).append(trackId).toString();
        Log2.d(decode(25, 45, 3918), message);

        return new NullComponent();
    }

}
