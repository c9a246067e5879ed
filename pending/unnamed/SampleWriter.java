package unnamed;

/**
 * Receives sample data, sample boundaries and seeks. The factory creates one instance per track
 * configuration.
 */
public interface SampleWriter {
    void commitSample(mn6 data, long offset, int size, boolean encryptedData) throws io6;

    void endSample(long presentationTimeUs, int value);

    void seek(long offset, long timeUs);

    void writeSample(gq2 source, int size);

    interface SampleWriterFactory {
        SampleWriter create(xt7 trackConfig);
    }
}
