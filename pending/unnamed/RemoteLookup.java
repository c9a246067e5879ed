/*
 * Looks up a value for an item suffix through the configuration's query service. The suffix is
 * split into its last character and the rest. The rest goes into a first query built from decoded
 * fragments and a config value. If that query returns a result, the last character, read as a
 * 1-based number, picks one of the decoded segment names for a second lookup on that result. A
 * QueryException prints its stack trace and the method returns null, as it also does when the
 * first query returns null.
 */
package unnamed;

public class RemoteLookup {
    private static short[] encodedStrings = {7297, 7319, 1530, 1516, 1516, 1158, 1168, 1168, 1168, 7746, 7764, 7755, 3014, 3023,
            1809, 1809, 3550, 3569, 3552, 3581, 3569, 3501, 3500, 3512, 3490, 5945, 5955, 869, 869, 868, 8243, 8296,
            8313, 8292, 8296, 8244, 8245};
    public static String[] segmentNames = new String[]{decodeString(0, 2, 7390), decodeString(2, 5, 1445), decodeString(5, 9, 1241), decodeString(9, 12, 7709), decodeString(12, 14, 2969)};

    /**
     * Rebuilds a string from the encoded values from startIndex up to, not including, endIndex,
     * XOR-ing each value with key to get one char.
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        char[] out = new char[endIndex - startIndex];
        for (int i = startIndex; i < endIndex; i++) {
            out[i - startIndex] = (char) (encodedStrings[i] ^ key);
        }
        return new String(out);
    }

    public static String lookupValue(String itemSuffix) {
        String URN = StringSuffixUtils.removeLastChar(itemSuffix);

        String lastChar = StringSuffixUtils.getLastChar(itemSuffix);

        try {

            QueryResult response = ConfigManager.getInstance().getConfig().s(
                decodeString(14, 16, 1854) + Config.b.a() + decodeString(16, 25, 3461) + URN + decodeString(25, 27, 5918)
            );

            if (response != null) {

                // The last character must parse as an integer from 1 to the five entries of
                // segmentNames; otherwise parseInt or the array index throws.
                return response.u(
                    decodeString(27, 30, 843) + Config.g.a() + segmentNames[Integer.parseInt(lastChar) - 1] + decodeString(30, 37, 8220)
                );

            }


        } catch (QueryException se) {
            se.printStackTrace();
        }
        return null;
    }



}
