package unnamed;

/**
 * The format of a media track: id, sample MIME type, codecs, video size and pixel ratio, largest
 * sample, audio channels and rate, language, selection flags, caption channel, codec set-up data
 * and metadata. Unset numbers are -1.
 */
public final class ItemSpec {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final String codecs;
    public final int width;
    public final int height;
    public final float pixelWidthHeightRatio;
    public final int maxInputSize;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;
    public final String language;
    public final int selectionFlags;
    public final int accessibilityChannel;
    public final java.util.List<byte[]> initializationData;
    public final com.google.android.exoplayer2.metadata.Metadata metadata;
    /** The DRM protection of the samples, 0 for none. */
    public final int protectionType;
    /** For a text track, the offset added to the times of its cues; Long.MAX_VALUE when they are relative to their sample. */
    public final long offsetUs;

    private ItemSpec(FormatBuilder builder) {
        id = builder.id;
        sampleMimeType = builder.sampleMimeType;
        codecs = builder.codecs;
        width = builder.width;
        height = builder.height;
        pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
        maxInputSize = builder.maxInputSize;
        channelCount = builder.channelCount;
        sampleRate = builder.sampleRate;
        bitrate = builder.bitrate;
        language = builder.language;
        selectionFlags = builder.selectionFlags;
        accessibilityChannel = builder.accessibilityChannel;
        initializationData = builder.initializationData;
        metadata = builder.metadata;
        protectionType = builder.protectionType;
        offsetUs = builder.offsetUs;
    }

    /** A builder holding this format's values, to make a changed copy. */
    public FormatBuilder buildUpon() {
        return new FormatBuilder().setId(id).setSampleMimeType(sampleMimeType).setCodecs(codecs).setWidth(width)
                .setHeight(height).setPixelWidthHeightRatio(pixelWidthHeightRatio).setMaxInputSize(maxInputSize)
                .setChannelCount(channelCount).setSampleRate(sampleRate).setBitrate(bitrate).setLanguage(language)
                .setSelectionFlags(selectionFlags).setAccessibilityChannel(accessibilityChannel)
                .setInitializationData(initializationData).setMetadata(metadata)
                .setProtectionType(protectionType).setOffsetUs(offsetUs);
    }

    public static final class FormatBuilder {
        private String id;
        private String sampleMimeType;
        private String codecs;
        private int width = NO_VALUE;
        private int height = NO_VALUE;
        private float pixelWidthHeightRatio = 1;
        private int maxInputSize = NO_VALUE;
        private int channelCount = NO_VALUE;
        private int sampleRate = NO_VALUE;
        private int bitrate = NO_VALUE;
        private String language;
        private int selectionFlags;
        private int accessibilityChannel = NO_VALUE;
        private java.util.List<byte[]> initializationData = java.util.Collections.emptyList();
        private com.google.android.exoplayer2.metadata.Metadata metadata;
        private int protectionType;
        private long offsetUs = Long.MAX_VALUE;

        public FormatBuilder setProtectionType(int protectionType) {
            this.protectionType = protectionType;
            return this;
        }

        public FormatBuilder setOffsetUs(long offsetUs) {
            this.offsetUs = offsetUs;
            return this;
        }

        public FormatBuilder setInitializationData(java.util.List<byte[]> initializationData) {
            this.initializationData = initializationData;
            return this;
        }

        public FormatBuilder setMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public FormatBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public FormatBuilder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public FormatBuilder setCodecs(String codecs) {
            this.codecs = codecs;
            return this;
        }

        public FormatBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public FormatBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public FormatBuilder setPixelWidthHeightRatio(float pixelWidthHeightRatio) {
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
            return this;
        }

        public FormatBuilder setMaxInputSize(int maxInputSize) {
            this.maxInputSize = maxInputSize;
            return this;
        }

        public FormatBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public FormatBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public FormatBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public FormatBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public FormatBuilder setSelectionFlags(int selectionFlags) {
            this.selectionFlags = selectionFlags;
            return this;
        }

        public FormatBuilder setAccessibilityChannel(int accessibilityChannel) {
            this.accessibilityChannel = accessibilityChannel;
            return this;
        }

        public ItemSpec build() {
            return new ItemSpec(this);
        }
    }
}
