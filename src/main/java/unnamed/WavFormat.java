package unnamed;

/**
 * The "fmt " chunk of a WAV file.
 */
public final class WavFormat {
    public final int formatType;
    public final int numChannels;
    public final int frameRateHz;
    public final int averageBytesPerSecond;
    public final int blockSize;
    public final int bitsPerSample;
    public final byte[] extraData;

    public WavFormat(int formatType, int numChannels, int frameRateHz, int averageBytesPerSecond, int blockSize,
                     int bitsPerSample, byte[] extraData) {
        this.formatType = formatType;
        this.numChannels = numChannels;
        this.frameRateHz = frameRateHz;
        this.averageBytesPerSecond = averageBytesPerSecond;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
        this.extraData = extraData;
    }
}
