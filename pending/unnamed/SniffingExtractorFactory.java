/*
 * Picks and builds an extractor for a stream by trying candidate format types in turn until one
 * accepts the input. a() ranks the types: first the three hints from mt2 (item field l, response
 * headers, URI), then the rest of FORMAT_TYPES. It builds each candidate through createExtractor
 * and tests it with tryExtract. The first candidate that succeeds is wrapped in a pl0 together
 * with the format and the timestamp adjuster. If every candidate fails, the first failed one whose
 * type was hinted or equals 11 is used. The flags and useTimestamps fields are read only on the
 * type-11 path.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.hls.HlsTrackMetadataEntry;
import com.google.common.primitives.Ints;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SniffingExtractorFactory implements w04 {
    /**
     * Character data read by decode in three slices: entries 0 to 19, 19 to 34 and 34 to 43, each
     * with its own key.
     */
    private static short[] ENCODED_STRINGS = new short[]{(short) 3872, (short) 3889, (short) 3889, (short) 3885, (short) 3880, (short) 3874, (short) 3872, (short) 3893, (short) 3880, (short) 3886, (short) 3887, (short) 3950, (short) 3874, (short) 3876, (short) 3872, (short) 3948, (short) 3959, (short) 3953, (short) 3961, (short) 9069, (short) 9081, (short) 9064, (short) 9061, (short) 9059, (short) 8995, (short) 9057, (short) 9084, (short) 9016, (short) 9069, (short) 8993, (short) 9056, (short) 9069, (short) 9080, (short) 9057, (short) 196, (short) 219, (short) 214, (short) 215, (short) 221, (short) 157, (short) 211, (short) 196, (short) 209};

    /**
     * Each output char is the short at offset + i XORed with key. Here length is the end index,
     * not a count, so decode(19, 34, k) yields 15 chars.
     */
    private static String decode(int offset, int length, int key) {
        char[] chars = new char[(length - offset)];
        for (int i = 0; i < length - offset; i++) {
            chars[i] = (char) (ENCODED_STRINGS[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Fixed fallback order for types tried after the hinted ones. It is also the whitelist that
     * addFormatType checks, so any other type value is dropped.
     */
    public static final int[] FORMAT_TYPES = {8, 13, 11, 2, 0, 1, 7};
    public final int flags;
    public final boolean useTimestamps;

    public SniffingExtractorFactory() {
        this(0, true);
    }

    public SniffingExtractorFactory(int flags, boolean useTimestamps) {
        this.flags = flags;
        this.useTimestamps = useTimestamps;
    }

    /**
     * Appends only known types that are not already present, so the list keeps first-seen order
     * with no duplicates. Example: hints 11, 11, 2 followed by the FORMAT_TYPES loop give [11, 2,
     * 8, 13, 0, 1, 7].
     */
    public static void addFormatType(int formatType, List<Integer> list) {
        if (Ints.indexOf(FORMAT_TYPES, formatType) != -1 && !list.contains(Integer.valueOf(formatType))) {
            list.add(Integer.valueOf(formatType));
        }
    }

    public static ok3 createAdtsExtractor(f59 timestampAdjuster, dh3 itemSpec, @dz5 List<dh3> list) {
        // Passes 4 as the first ok3 argument when the format carries a non-empty HLS track
        // metadata entry, otherwise 0. A null caption list becomes an empty list.
        return new ok3(hasHlsTrackMetadata(itemSpec) ? 4 : 0, timestampAdjuster, null, list == null ? Collections.emptyList() : list);
    }

    public static hb9 createFmp4Extractor(int additionalFlags, boolean useTimestamps, dh3 trackFormat, @dz5 List<dh3> muxedCaptionFormats, f59 timestampAdjuster) {
        // Bit 16 is always set. Bit 32 is added only when the caller supplied caption formats.
        int flags = additionalFlags | 16;
        if (muxedCaptionFormats != null) {
            flags |= 32;
        } else if (useTimestamps) {
            muxedCaptionFormats = Collections.singletonList(new dh3.b()
                    .e0(decode(0, 19, 3905))
                    .E());
        } else {
            muxedCaptionFormats = Collections.emptyList();
        }
        String codecs = trackFormat.i;
        // A null or empty codecs string adds neither bit. Otherwise bits 2 and 4 are each set when
        // kn5.b returns false for the matching decoded string.
        if (!TextUtils.isEmpty(codecs)) {
            if (!kn5.b(codecs, decode(19, 34, 8972))) {
                flags |= 2;
            }
            if (!kn5.b(codecs, decode(34, 43, 178))) {
                flags |= 4;
            }
        }
        return new hb9(2, timestampAdjuster, new mw1(flags, muxedCaptionFormats));
    }

    /**
     * Checks only the first HlsTrackMetadataEntry and returns whether its list c is non-empty.
     * Returns false when there is no metadata or no such entry.
     */
    public static boolean hasHlsTrackMetadata(dh3 format) {
        Metadata metadata = format.j;
        if (metadata == null) {
            return false;
        }
        for (int i = 0; i < metadata.g(); i++) {
            Metadata.Entry entry = metadata.d(i);
            if (entry instanceof HlsTrackMetadataEntry) {
                return !((HlsTrackMetadataEntry) entry).c.isEmpty();
            }
        }
        return false;
    }

    public static boolean tryExtract(eq2 extractor, fq2 input) throws IOException {
        // An EOFException while testing counts as a non-match rather than an error; other
        // IOExceptions propagate. The finally block runs h() on the input on every exit, before
        // the next candidate is tried.
        try {
            return extractor.e(input);
        } catch (EOFException e) {
            return false;
        } finally {
            input.h();
        }
    }

    @Override
    public pl0 a(Uri uri, dh3 itemSpec, @dz5 List<dh3> muxedCaptionFormats, f59 timestampAdjuster, Map<String, List<String>> responseHeaders, fq2 extractorInput) throws IOException {
        // These three hints go into the list first, so their types are tried before the fixed
        // order.
        int sniffFailureDetails = mt2.a(itemSpec.l);
        int headerFormatType = mt2.b(responseHeaders);
        int uriFormatType = mt2.c(uri);
        List<Integer> arrayList = new ArrayList<>(FORMAT_TYPES.length);
        addFormatType(sniffFailureDetails, arrayList);
        addFormatType(headerFormatType, arrayList);
        addFormatType(uriFormatType, arrayList);
        for (int formatType : FORMAT_TYPES) {
            addFormatType(formatType, arrayList);
        }
        // h() runs once on the input before the first candidate, matching what tryExtract does
        // after each one.
        extractorInput.h();
        eq2 fallbackExtractor = null;
        for (int i = 0; i < arrayList.size(); i++) {
            int intValue = arrayList.get(i).intValue();
            eq2 extractor = yj.g(createExtractor(intValue, itemSpec, muxedCaptionFormats, timestampAdjuster));
            if (tryExtract(extractor, extractorInput)) {
                return new pl0(extractor, itemSpec, timestampAdjuster);
            }
            // Type 11 is always in the list, so if every candidate fails, the fallback has been
            // set by the time the loop ends.
            if (fallbackExtractor == null && (intValue == sniffFailureDetails || intValue == headerFormatType || intValue == uriFormatType || intValue == 11)) {
                fallbackExtractor = extractor;
            }
        }
        return new pl0(yj.g(fallbackExtractor), itemSpec, timestampAdjuster);
    }

    @SuppressLint({"SwitchIntDef"})
    @dz5
    public final eq2 createExtractor(int formatType, dh3 trackFormat, @dz5 List<dh3> muxedCaptionFormats, f59 timestampAdjuster) {
        // Covers every type in FORMAT_TYPES, so no type that a() passes in reaches the null
        // return. Any other value gives null.
        if (formatType == 0) {
            return new n3();
        }
        if (formatType == 1) {
            return new r3();
        }
        if (formatType == 2) {
            return new w8();
        }
        if (formatType == 7) {
            return new gp5(0, 0L);
        }
        if (formatType == 8) {
            return createAdtsExtractor(timestampAdjuster, trackFormat, muxedCaptionFormats);
        }
        if (formatType == 11) {
            return createFmp4Extractor(this.flags, this.useTimestamps, trackFormat, muxedCaptionFormats, timestampAdjuster);
        }
        if (formatType != 13) {
            return null;
        }
        // Type 13 uses field c of the format together with the timestamp adjuster.
        return new ns9(trackFormat.c, timestampAdjuster);
    }
}
