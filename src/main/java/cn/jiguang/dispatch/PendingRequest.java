/*
 * Mutable record of one sent request as PendingRequestManager stores it: the ids, command, version
 * and payload needed to rebuild its packet, plus the timeout fields that resendTimedOut reads.
 */
package cn.jiguang.dispatch;

public class PendingRequest {
    private static short[] encoded = {18403, 18372, 18372, 18383, 18392, 18424, 18383, 18395, 18399, 18383, 18393, 18398,
            18385, 18398, 18371, 18375, 18383, 18393, 18327, 29731, 29743, 29821, 29802, 29822, 29818, 29802, 29820,
            29819, 29766, 29803, 29746, 24301, 24289, 24242, 24229, 24234, 24213, 24248, 24241, 24228, 24316, 24294,
            21329, 21341, 21278, 21266, 21264, 21264, 21276, 21267, 21273, 21312, 17921, 17933, 18011, 17992, 18015,
            17936, 17323, 17319, 17397, 17390, 17379, 17338, 19874, 19886, 19964, 19947, 19967, 19947, 19963, 19965,
            19962, 19930, 19943, 19939, 19947, 19891, 23670, 23674, 23598, 23603, 23607, 23615, 23605, 23599, 23598,
            23655};
    public int command;
    public int version;
    public long sessionId;
    public long requestId;
    public String tag;
    public byte[] payload;
    public long timeout;
    /**
     * System.nanoTime value that the manager sets after the first send; it stays 0 until then.
     */
    public long startNanos;
    /**
     * Set only in the constructor, and only for a positive timeout, so a timeout of 0 leaves it
     * false.
     */
    public boolean hasTimeout;
    /**
     * Counts resends made by resendTimedOut; the first send is not counted.
     */
    public int retryCount = 0;

    // XOR-decodes the characters between start (inclusive) and end (exclusive)
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    public PendingRequest(long requestId, String tag, int command, int version, long sessionId, long timeout, byte[] payload) {
        this.requestId = requestId;
        this.tag = tag;
        this.command = command;
        this.version = version;
        this.sessionId = sessionId;
        this.timeout = timeout;
        this.payload = payload;

        if (timeout > 0) {
            this.hasTimeout = true;
        }
    }

    public void incrementRetryCount() {
        this.retryCount++;
    }

    @Override
    public String toString() {
        // Builds a summary closed by a brace that includes every field except payload and
        // hasTimeout, with a closing quote after the tag.
        return decode(0, 19, 18346) +
                retryCount +
                decode(19, 31, 29711) + requestId +
                decode(31, 42, 24257) + tag + "'" +
                decode(42, 52, 21373) + command +
                decode(52, 58, 17965) + version +
                decode(58, 64, 17287) + sessionId +
                decode(64, 78, 19854) + startNanos +
                decode(78, 88, 23642) + timeout +
                "}";
    }
}
