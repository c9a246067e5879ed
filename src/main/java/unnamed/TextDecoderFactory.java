package unnamed;

/** Makes the subtitle decoder of a text format. */
public interface TextDecoderFactory {

    boolean supportsFormat(ItemSpec format);

    /** The decoder of a supported format; an unsupported one throws IllegalArgumentException. */
    TextDecoder createDecoder(ItemSpec format);

    /**
     * The decoders built here: the cue samples that {@link TrackSampleExtractor} writes (a
     * subtitle file already decoded into cues) go to a {@link SubtitleDecoder}.
     */
    TextDecoderFactory DEFAULT = new TextDecoderFactory() {
        @Override
        public boolean supportsFormat(ItemSpec format) {
            return TrackSampleExtractor.cuesMimeType().equals(format.sampleMimeType);
        }

        @Override
        public TextDecoder createDecoder(ItemSpec format) {
            if (supportsFormat(format)) {
                return new SubtitleDecoder();
            }
            throw new IllegalArgumentException("Attempted to create decoder for unsupported MIME type: "
                    + format.sampleMimeType);
        }
    };
}
