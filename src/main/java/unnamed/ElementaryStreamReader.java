package unnamed;

/**
 * Reads the payload of one elementary stream, packet by packet, into a track.
 */
public interface ElementaryStreamReader {

    /** Forgets any partly read data, as after a seek. */
    void seek();

    /** Makes the reader's track on output, with an id from idGenerator. */
    void createTracks(SpanRenderer output, StepTracker.Step idGenerator);

    /** A packet starts; pesTimeUs is its time, or -9223372036854775807L when unknown. */
    void packetStarted(long pesTimeUs, int flags);

    void consume(ParsableByteArray data);

    void packetFinished();
}
