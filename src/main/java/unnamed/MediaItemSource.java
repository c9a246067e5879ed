/*
 * Turns an ItemConfig and a base Uri into a ChannelConfig format plus a resolved Uri, and equals
 * and hashCode compare both values. The constructor requires one parameter key, builds the format
 * through buildFormat and resolves that key's value against the given Uri. buildFormat sets the
 * common fields, then picks by mime type: it either derives codec data from a parameter in
 * applyCodecConfig or decodes a two-part header bundle in applyHeaderBundle. Its fixed strings all
 * come from decrypt, each from a slice of the shared encodedStrings table with its own key.
 */
package unnamed;

import android.net.Uri;
import android.util.Base64;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

public final class MediaItemSource {
    private static short[] encodedStrings = {6970, 6966, 6967, 6957, 6955, 6966, 6965, 5634, 8896, 8916, 8901,
            8904, 8910, 8174, 8177, 8188, 8189, 8183, 8119, 8185, 8174, 8187, 2823, 2835, 2818, 2831, 2825, 2889,
            2823, 2821, 2901, 8173, 8185, 8168, 8165, 8163, 8099, 8161, 8188, 8120, 8173, 8097, 8160, 8173, 8184,
            8161, 5341, 5321, 5336, 5333, 5331, 5267, 5341, 5343, 5263, 6369, 6371, 6398, 6391, 6392, 6397, 6388,
            6332, 6397, 6388, 6375, 6388, 6397, 6332, 6392, 6389, 1886, 1859, 1799, 1874, 1821, 1799, 1795, 1821,
            5675, 5672, 5674, 5687, 5672, 5749, 5672, 5689, 5674, 5689, 5685, 5693, 5676, 5693, 5674, 5749, 5675,
            5693, 5676, 5675, 8329, 1180, 1182, 1155, 1162, 1157, 1152, 1161, 1217, 1152, 1161, 1178, 1161, 1152,
            1217, 1157, 1160, 572, 555, 574, 620, 627, 6304, 6306, 6335, 6326, 6329, 6332, 6325, 6397, 6332, 6325,
            6310, 6325, 6332, 6397, 6329, 6324, 9893, 9894, 9892, 9913, 9894, 9979, 9894, 9911, 9892, 9911, 9915,
            9907, 9890, 9907, 9892, 9979, 9893, 9907, 9890, 9893, 9847, 9834, 9774, 9851, 9780, 9774, 9770, 9780,
            9029, 9042, 9031, 8981, 8970, 6736};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Static fields initialise in source order, so encodedStrings is already filled before these
     * decrypt calls; moving the table below them would make decrypt read a null array.
     */
    public static String keyFirst = decrypt(121, 137, 6352);

    public static String keySecond = decrypt(137, 157, 9942);

    public static String keyThird = decrypt(157, 165, 9754);

    public static String keyFourth = decrypt(165, 170, 8996);

    public static String keyFifth = decrypt(170, 171, 6778);

    public final ChannelConfig format;

    public final Uri baseUri;

    public MediaItemSource(ItemConfig itemConfig, Uri uri) {
        ImmutableMap<String, String> params = itemConfig.params;
        String key = decrypt(0, 7, 7001);
        // Checks the key is present before its value is fetched and resolved below.
        Assertions2.checkArgument(params.containsKey(key));
        this.format = buildFormat(itemConfig);
        this.baseUri = resolveUri(uri, Util2.castNonNull(itemConfig.params.get(key)));
    }

    public static Uri resolveUri(Uri uri, String s) {
        Uri parsed = Uri.parse(s);
        // An absolute value replaces the base entirely and the single-character special value
        // keeps the base. Anything else is appended as an already-encoded path segment.
        if (parsed.isAbsolute()) {
            return parsed;
        }
        if (s.equals(decrypt(7, 8, 5672))) {
            return uri;
        }
        return uri.buildUpon().appendEncodedPath(s).build();
    }

    @ExperimentalAnnotation
    public static ChannelConfig buildFormat(ItemConfig itemConfig) {
        ItemSpec.FormatBuilder formatBuilder = new ItemSpec.FormatBuilder();
        int maxInputSize = itemConfig.maxInputSize;
        if (maxInputSize > 0) {
            formatBuilder.setMaxInputSize(maxInputSize);
        }
        ItemConfig.ConfigBlock block = itemConfig.block;
        int bitrate = block.bitrate;
        String mimeType = ChannelConfig.mapSchemeName(block.codecName);
        formatBuilder.setSampleMimeType(mimeType);
        int pcmBitDepth = itemConfig.block.pcmBitDepth;
        String type = itemConfig.type;
        int streamType;
        // Only this one config type gets a sample rate and channel count. For every other type
        // streamType stays -1, which the kind 0 branch below rejects.
        if (decrypt(8, 13, 8865).equals(type)) {
            streamType = resolveStreamType(itemConfig.block.streamType, mimeType);
            // setSampleRate receives block.pcmBitDepth, the same value later required positive and
            // passed as the ChannelConfig's third argument.
            formatBuilder.setSampleRate(pcmBitDepth).setChannelCount(streamType);
        } else {
            streamType = -1;
        }
        ImmutableMap<String, String> params = itemConfig.getParams();
        int hashCode = mimeType.hashCode();
        int kind;
        // Hash codes are compared first and each match is confirmed with equals, so only an exact
        // mime type picks a kind. Kind 0 needs codec config, kind 1 needs the header bundle, kind
        // 2 adds nothing, and -1 covers all other types.
        if (hashCode != -53558318) {
            if (hashCode != 187078296) {
                if (hashCode == 1331836730 && mimeType.equals(decrypt(13, 22, 8088))) {
                    kind = 1;
                } else {
                    kind = -1;
                }
            } else if (mimeType.equals(decrypt(22, 31, 2918))) {
                kind = 2;
            } else {
                kind = -1;
            }
        } else if (mimeType.equals(decrypt(31, 46, 8076))) {
            kind = 0;
        } else {
            kind = -1;
        }
        if (kind != 0) {
            if (kind == 1) {
                Assertions2.checkArgument(!params.isEmpty());
                applyHeaderBundle(formatBuilder, params);
            }
        } else {
            Assertions2.checkArgument(streamType != -1);
            Assertions2.checkArgument(!params.isEmpty());
            applyCodecConfig(formatBuilder, params, streamType, pcmBitDepth);
        }
        // These checks run for every kind, so even a mime type with no extra setup needs a
        // positive pcmBitDepth and a bitrate of at least 96.
        Assertions2.checkArgument(pcmBitDepth > 0);
        Assertions2.checkArgument(bitrate >= 96);
        return new ChannelConfig(formatBuilder.build(), bitrate, pcmBitDepth, params);
    }

    public static byte[] decodeKeyBytes(String s) {
        // Flag 0 is Base64.DEFAULT; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        byte[] decoded = Base64.decode(s, 0);
        byte[] header = Keyframe.HEADER_BYTES;
        // The result is the header followed by the payload: a 3-byte decoded value behind an
        // h-byte header gives h + 3 bytes, with the payload starting at index h.
        byte[] result = new byte[decoded.length + header.length];
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(decoded, 0, result, header.length, decoded.length);
        return result;
    }

    public static int resolveStreamType(int streamType, String s) {
        // -1 marks an unset stream type, which then defaults to 6 for one specific mime type and
        // to 1 for every other.
        if (streamType != -1) {
            return streamType;
        }
        if (s.equals(decrypt(46, 55, 5308))) {
            return 6;
        }
        return 1;
    }

    public static void applyCodecConfig(ItemSpec.FormatBuilder formatBuilder, ImmutableMap<String, String> params, int streamType, int pcmBitDepth) {
        String key = decrypt(55, 71, 6289);
        Assertions2.checkArgument(params.containsKey(key));
        String value = Assertions2.checkNotNull(params.get(key));
        String prefix = decrypt(71, 79, 1843);
        String valueText = String.valueOf(value);
        // An empty value yields just the prefix as a new String; otherwise prefix and value are
        // joined.
        formatBuilder.setCodecs(valueText.length() != 0 ? prefix.concat(valueText) : new String(prefix));
        // buildConfigBytes takes pcmBitDepth before streamType, the reverse of this method's
        // parameter order.
        formatBuilder.setInitializationData(ImmutableList.of(AacConfigParser.buildConfigBytes(pcmBitDepth, streamType)));
    }

    public static void applyHeaderBundle(ItemSpec.FormatBuilder formatBuilder, ImmutableMap<String, String> params) {
        String key = decrypt(79, 99, 5720);
        Assertions2.checkArgument(params.containsKey(key));
        // The value must split into exactly two pieces. Each piece is base64-decoded and given the
        // Keyframe header, and both become initialization data in that order.
        String[] parts = Util2.split(Assertions2.checkNotNull(params.get(key)), decrypt(99, 100, 8357));
        Assertions2.checkArgument(parts.length == 2);
        List list = ImmutableList.of(decodeKeyBytes(parts[0]), decodeKeyBytes(parts[1]));
        formatBuilder.setInitializationData(list);
        byte[] first = (byte[]) list.get(0);
        // Only the first piece is parsed, starting just past the header, to fill width, height and
        // pixel aspect ratio.
        Keyframe.Block block = Keyframe.parseBlock(first, Keyframe.HEADER_BYTES.length, first.length);
        formatBuilder.setPixelWidthHeightRatio(block.pixelWidthHeightRatio);
        formatBuilder.setHeight(block.height);
        formatBuilder.setWidth(block.width);
        String codecs = params.get(decrypt(100, 116, 1260));
        // An explicit codecs parameter wins, prefixed as in applyCodecConfig; otherwise the codec
        // string is built from the parsed profile, level and channelConfig.
        if (codecs != null) {
            String prefix = decrypt(116, 121, 605);
            formatBuilder.setCodecs(codecs.length() != 0 ? prefix.concat(codecs) : new String(prefix));
        } else {
            formatBuilder.setCodecs(CodecStringUtil.buildCodecString(block.profile, block.level, block.channelConfig));
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> objClass = obj.getClass();
            if (MediaItemSource.class == objClass) {
                MediaItemSource other = (MediaItemSource) obj;
                return format.equals(other.format) && baseUri.equals(other.baseUri);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equals 31 * (31 * 7 + format hash) + baseUri hash, the common 31-based combination
        // seeded with 7.
        return (217 + format.hashCode()) * 31 + baseUri.hashCode();
    }
}
