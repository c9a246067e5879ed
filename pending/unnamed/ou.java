/*
 * Reads and writes a LinearLayout value held by an mu object through the accessor overrides of
 * mr5. get goes through mu.V and set through mu.Z, each with the field b cast to mu. getName and
 * getSignature decode their fixed text from slices of encodedStrings, and x0 hands mu.class to
 * qk7.d.
 */
package unnamed;

import android.widget.LinearLayout;

@lm5(
    bv = {1, 0, 3},
    k = 3,
    mv = {1, 1, 16}
)
public final class ou extends mr5 {

    private static short[] encodedStrings = {-5092, -5065, -5090, -5090, -5115, -5100, -5117, -5059, -5104, -5112, -5090, -5116, -5115, 5295, 5293, 5308, 5253, 5262, 5287, 5287, 5308, 5293, 5306, 5252, 5289, 5297, 5287, 5309, 5308, 5344, 5345, 5252, 5289, 5286, 5292, 5306, 5287, 5281, 5292, 5351, 5311, 5281, 5292, 5295, 5293, 5308, 5351, 5252, 5281, 5286, 5293, 5289, 5306, 5252, 5289, 5297, 5287, 5309, 5308, 5363};

    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        // The result has end - start chars, and each one is the stored short XORed with the key
        // and then narrowed to a char.
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }


    @Override
    @cz5
    public Object get() {
        return mu.V((mu)b);
    }

    @Override
    public void set(@cz5 Object value) {
        // A value that is not a LinearLayout fails the cast here with ClassCastException, before
        // mu.Z runs.
        mu.Z((mu)b, (LinearLayout)value);
    }

    @Override
    public String getName() {
        return decodeString(0, 13, -5007);
    }

    @Override
    public String getSignature() {
        // The signature slice begins where the name slice ends, at index 13, and uses its own key.
        return decodeString(13, 60, 5320);
    }

    @Override
    public xl4 x0() {
        return qk7.d(mu.class);
    }

    public ou(mu receiver) {
        super(receiver);
    }
}
