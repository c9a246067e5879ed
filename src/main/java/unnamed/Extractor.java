package unnamed;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Extracts media samples from a container file.
 */
public interface Extractor {

    /**
     * Result values that can be returned from {@link #read(ExtractorInput, PositionHolder)}.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @interface ReadResult {
    }

    /**
     * Returned by {@link #read(ExtractorInput, PositionHolder)} when data was read from the input.
     */
    int RESULT_CONTINUE = 0;
    /**
     * Returned by {@link #read(ExtractorInput, PositionHolder)} when the load should be restarted
     * from a new position as a result of the call.
     */
    int RESULT_SEEK = 1;
    /**
     * Returned by {@link #read(ExtractorInput, PositionHolder)} when the end of the input was
     * reached.
     */
    int RESULT_END_OF_INPUT = -1;

    /**
     * Returns whether this extractor can extract samples from the {@link ExtractorInput}.
     */
    boolean sniff(ExtractorInput input) throws IOException;

    /**
     * Initializes the extractor with an {@link SpanRenderer}.
     */
    void setOutput(SpanRenderer output);

    /**
     * Extracts data read from {@link ExtractorInput}.
     *
     * @param input        The {@link ExtractorInput} from which data should be read.
     * @param seekPosition If {@link #RESULT_SEEK} is returned, this holder is updated to hold the
     *                     position of the required seek.
     * @return One of the {@code RESULT_} values defined in this interface.
     * @throws IOException If an error occurs reading from the input.
     */
    @ReadResult
    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    /**
     * Notifies the extractor that a seek has occurred.
     *
     * @param position The byte position in the stream from which data will be provided.
     * @param timeUs   The seek time in microseconds.
     */
    void seek(long position, long timeUs);

    /**
     * Releases all resources held by the extractor.
     */
    void release();

}
