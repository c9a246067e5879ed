package unnamed;

public interface SpanRenderer {
    TrackOutput getSpan(int repeatIndex, int trackIndex);

    void apply(SeekMap seekMap);

    /** All tracks have been created through getSpan; an output that waits for them acts now. */
    default void endTracks() {
    }

    void reset();

    /**
     * Every method throws UnsupportedOperationException, so it may only stand where none of them
     * is called.
     */
    SpanRenderer EMPTY = new SpanRenderer() {
        @Override
        public TrackOutput getSpan(int i, int j) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void apply(SeekMap seekMap) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void reset() {
            throw new UnsupportedOperationException();
        }
    };
}
