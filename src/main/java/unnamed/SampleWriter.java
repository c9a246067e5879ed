/*
 * Contract for writing, committing and ending samples, and for seeking. A nested factory creates
 * one writer per ChannelConfig.
 */
package unnamed;

public interface SampleWriter {
    void commitSample(ParsableByteArray data, long offset, int size, boolean encryptedData) throws ParserException;

    void endSample(long presentationTimeUs, int value);

    void seek(long offset, long timeUs);

    void writeSample(SpanRenderer source, int size);

    interface SampleWriterFactory {
        SampleWriter create(ChannelConfig trackConfig);
    }
}
