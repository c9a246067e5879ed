/*
 * A named value with a mime string that hands itself to a qa0 decoder's i callback and builds its
 * text form through the inherited d helper.
 */
package unnamed;

public class Literal extends nl {
    // XOR-encoded string table
    private static short[] encoded = {20733, 20705};

    /**
     * Builds each char by XORing encoded[start + i] with key; end below start gives a negative
     * array size and throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public Literal(final String name, final String mime) {
        super(name, mime);
    }

    @Override
    public void a(final qa0 decoder) throws ix9 {
        decoder.i(this);
    }

    @Override
    public String toString()
    {
        return d(decode(0, 2, 20700));
    }
}
