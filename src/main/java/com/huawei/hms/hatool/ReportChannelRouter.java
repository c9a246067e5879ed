package com.huawei.hms.hatool;

/**
 * Maps a policy name to one of four report channels.
 */
public class ReportChannelRouter {
    /**
     * Masked characters for the four policy names and the log text; see decodeString.
     */
    private static short[] encodedStrings = {9616, 9615, 9626, 9613,
        9563, 9559, 9567, 9560, 9538, 5290, 5287, 5288,
        5288, 5310, 5308, 5287, 5304, 5295, 5293, 5303,
        6437, 6439, 6448, 6460, 6459, 6438, 8958, 8927,
        8951, 8920, 8919, 8922, 8911, 8898, 8927, 8917,
        8901, 8959, 8920, 8901, 8898, 8946, 8919, 8898,
        8919, 8856, 8913, 8915, 8898, 8949, 8921, 8920,
        8912, 8927, 8913, 8862, 8898, 8911, 8902, 8915,
        8863, 8844, 8854, 8897, 8900, 8921, 8920, 8913,
        8854, 8898, 8911, 8902, 8915, 8844, 8854, 5427,
        5430, 5416, 5384, 5439, 5424};

    private ReportChannel eventChannel;
    private ReportChannel operationChannel;
    private ReportChannel realtimeChannel;
    private ReportChannel diagnosticChannel;

    /**
     * Decodes encodedStrings[offset, count) by XOR with mask. For example, decodeString(0, 4, m)
     * gives four characters.
     */
    private static String decodeString(int offset, int count, int mask) {
        char[] chars = new char[count - offset];
        for (int i = 0; i < count - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Constructor
     *
     * @param tag
     *            String
     */
    public ReportChannelRouter(String tag) {}

    /**
     * Sets the real-time channel.
     *
     * @param channel
     *            ReportChannel
     */
    public void setRealtimeChannel(ReportChannel channel) {
        this.realtimeChannel = channel;
    }

    /**
     * Gets the real-time channel.
     *
     * @return realtime channel
     */
    public ReportChannel getRealtimeChannel() {
        return realtimeChannel;
    }

    /**
     * Gets the corresponding channel.
     *
     * @param policyName String
     * @return ReportChannel
     */
    public ReportChannel getChannel(String policyName) {
        // policyName must be non-null; equals is called on it. Matching is exact and
        // case-sensitive.
        if (policyName.equals(decodeString(0, 4, 9727))) {
            return getOperationChannel();
        }
        if (policyName.equals(decodeString(4, 9, 9526))) {
            return getEventChannel();
        }
        if (policyName.equals(decodeString(9, 20, 5326))) {
            return getRealtimeChannel();
        }
        if (policyName.equals(decodeString(20, 26, 6485))) {
            return getDiagnosticChannel();
        }
        // An unknown name is only logged. The caller gets null and must check for it.
        NetworkType.log(decodeString(75, 81, 5467),
            decodeString(26, 75, 8886) + policyName);
        return null;
    }

    /**
     * Sets the event channel.
     *
     * @param channel
     *            ReportChannel
     */
    public void setEventChannel(ReportChannel channel) {
        // The channel is stored as given, including null; getChannel then returns that null.
        this.eventChannel = channel;
    }

    /**
     * Gets the event channel.
     *
     * @return ReportChannel
     */
    public ReportChannel getEventChannel() {
        return eventChannel;
    }

    /**
     * Sets the operation channel.
     *
     * @param channel
     *            ReportChannel
     */
    public void setOperationChannel(ReportChannel channel) {
        this.operationChannel = channel;
    }

    /**
     * Gets the operation channel.
     *
     * @return ReportChannel
     */
    public ReportChannel getOperationChannel() {
        return operationChannel;
    }

    /**
     * Sets the diagnosis channel.
     *
     * @param channel
     *            ReportChannel
     */
    public void setDiagnosticChannel(ReportChannel channel) {
        this.diagnosticChannel = channel;
    }

    /**
     * Gets the diagnosis channel.
     *
     * @return ReportChannel
     */
    public ReportChannel getDiagnosticChannel() {
        return diagnosticChannel;
    }
}
