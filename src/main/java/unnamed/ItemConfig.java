package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * The description of one media item of a session (an SDP media section): its media type ("audio",
 * "video" ...), its bitrate (maxInputSize), its payload mapping (block), its attributes (params)
 * and the format parameters of its payload (getParams).
 */
public final class ItemConfig {
    public final Mapping mapping;
    public final String type;
    public final int maxInputSize;
    public final ConfigBlock block;
    public final ImmutableMap<String, String> params;
    private final ImmutableMap<String, String> formatParams;

    public ItemConfig(Mapping mapping) {
        this(null, 0, new ConfigBlock(-1, mapping.encoding, -1, -1), ImmutableMap.of(), ImmutableMap.of());
    }

    public ItemConfig(String type, int maxInputSize, ConfigBlock block, Map<String, String> params,
            Map<String, String> formatParams) {
        this.mapping = new Mapping(block.codecName);
        this.type = type;
        this.maxInputSize = maxInputSize;
        this.block = block;
        this.params = ImmutableMap.copyOf(params);
        this.formatParams = ImmutableMap.copyOf(formatParams);
    }

    /** The format parameters of the payload (the SDP fmtp line as name/value pairs). */
    public ImmutableMap<String, String> getParams() {
        return formatParams;
    }

    /**
     * The payload mapping of an item: the name of its encoding.
     */
    public static final class Mapping {
        public final String encoding;

        public Mapping(String encoding) {
            this.encoding = encoding;
        }
    }

    /**
     * The payload mapping in full (an SDP rtpmap line): payload type (bitrate), encoding name,
     * clock rate (pcmBitDepth) and the channel count of audio (streamType, -1 when not given).
     */
    public static final class ConfigBlock {
        public final int bitrate;
        public final String codecName;
        public final int pcmBitDepth;
        public final int streamType;

        public ConfigBlock(int bitrate, String codecName, int pcmBitDepth, int streamType) {
            this.bitrate = bitrate;
            this.codecName = codecName;
            this.pcmBitDepth = pcmBitDepth;
            this.streamType = streamType;
        }
    }
}
