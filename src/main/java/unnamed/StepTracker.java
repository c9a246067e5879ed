package unnamed;

/**
 * Ids of the tracks of a stream's programs.
 */
public final class StepTracker {
    private StepTracker() {
    }

    /**
     * Hands out track ids firstTrackId, firstTrackId + increment, ...; the format id is
     * "program/track" (just the track when there is no program number).
     */
    public static final class Step {
        private static final int ID_UNSET = Integer.MIN_VALUE;

        private final String formatIdPrefix;
        private final int firstTrackId;
        private final int trackIdIncrement;
        private int trackId = ID_UNSET;
        private String formatId;

        public Step(int programNumber, int firstTrackId, int trackIdIncrement) {
            this.formatIdPrefix = programNumber != ID_UNSET ? programNumber + "/" : "";
            this.firstTrackId = firstTrackId;
            this.trackIdIncrement = trackIdIncrement;
        }

        public void generateNewId() {
            trackId = trackId == ID_UNSET ? firstTrackId : trackId + trackIdIncrement;
            formatId = formatIdPrefix + trackId;
        }

        public int getTrackId() {
            Assertions2.checkState(trackId != ID_UNSET);
            return trackId;
        }

        public String getFormatId() {
            Assertions2.checkState(trackId != ID_UNSET);
            return formatId;
        }
    }
}
