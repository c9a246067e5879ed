/*
 * Builds the ordered array of extractors used to probe a media source. A format code inferred from
 * the response headers goes first. A different code inferred from the Uri goes next, and then
 * every remaining code from DEFAULT_EXTRACTOR_ORDER. addExtractor turns each integer code into one
 * or two new extractor instances, combining the per-format flag fields that the chained,
 * synchronized setters store. Code 4 goes through a shared ExtractorLoader, which looks up an
 * optional extractor class by reflection and falls back to OggExtractor when no constructor is
 * found.
 */
package unnamed;

import android.net.Uri;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    /**
     * Static, so every factory shares one loader and one cached constructor lookup.
     */
    public static final ExtractorLoader reflectionLoader = new ExtractorLoader();
    /**
     * Each code appears once and 13 is absent, so the switch default in addExtractor is reached
     * only through an inferred code outside 0 to 12 and 14. With no inference, the list holds 14
     * codes but yields 15 extractors, because code 8 adds two.
     */
    public static final int[] DEFAULT_EXTRACTOR_ORDER =
            new int[] {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 14};

    /**
     * Base flags per code, as addExtractor uses them: mp3Flags for code 2 (Mp3Extractor),
     * adtsFlags for 3 (AmrExtractor), amrFlags for 7 (Mp4Extractor), flacFlags for 4, mp4Flags and
     * matroskaFlags for the two extractors of 8, and tsFlags for 6.
     */
    public int mp3Flags;
    public int adtsFlags;
    /**
     * These two switches affect only codes 2, 3 and 7, where they OR in 2 and 1 respectively.
     */
    public boolean constantBitrateSeeking;
    public boolean indexSeeking;
    public int flacFlags;
    public int mp4Flags;
    public int tsFlags;
    public int amrFlags;
    public int matroskaFlags;
    /**
     * Code 11 passes these to Ac4Extractor in the order sample rate, channels, bitrate. Unless
     * set, channels is 0, sample rate is 1 and bitrate is 112800.
     */
    public int wavChannels;
    public int wavSampleRate = 1;
    public int wavBitrate = 112_800;

    @Override
    public synchronized Extractor[] createExtractors() {
        // Uses an empty Uri and an empty header map, so the head of the list depends only on what
        // FormatDetector infers from those empty inputs.
        Uri uri = Uri.EMPTY;
        return createExtractors(uri, new HashMap<>());
    }

    @Override
    public synchronized Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The capacity is only a hint; the list can reach 15 entries because code 8 contributes
        // two extractors.
        List<Extractor> extractors = new ArrayList<>(/* initialCapacity= */ 14);

        // Create extractor for response header (-1 means the format is unknown).
        int responseHeadersInference = FormatDetector.fromResponseHeaders(responseHeaders);
        // -1 is the no-inference result, so only a real code is placed ahead of the default order.
        if (responseHeadersInference != -1) {
            addExtractor(responseHeadersInference, extractors);
        }

        // Create extractor based on Uri path, if it is not already created.
        int uriPathInference = FormatDetector.fromUri(uri);
        // Skipping a Uri code equal to the header code keeps the same extractor from being created
        // twice.
        if (uriPathInference != -1
                && uriPathInference != responseHeadersInference) {
            addExtractor(uriPathInference, extractors);
        }

        // Create all other extractors in the default order.
        for (int extractor : DEFAULT_EXTRACTOR_ORDER) {
            // Example: headers infer 8 and the Uri infers 2. The array starts with WavExtractor,
            // MatroskaExtractor and Mp3Extractor, then follows 5, 4, 12, 3, 10, 9, 11, 6, 0, 1, 7,
            // 14, and no code appears twice.
            if (extractor != responseHeadersInference && extractor != uriPathInference) {
                addExtractor(extractor, extractors);
            }
        }

        return extractors.toArray(new Extractor[extractors.size()]);
    }

    /**
     * Appends new instances for one code; an unknown code appends nothing. The method does not
     * take the factory lock itself, which createExtractors holds while calling it.
     */
    public final void addExtractor(int format, List<Extractor> extractors) {
        switch (format) {
            case 1:
                extractors.add(new Ac3Extractor());
                break;
            case 5:
                extractors.add(new PsExtractor());
                break;
            case 0:
                extractors.add(new FlvExtractor());
                break;
            case 12:
                extractors.add(new JpegExtractor());
                break;
            case 2:
                // Example: mp3Flags 4 with indexSeeking and constantBitrateSeeking both on gives 4
                // | 1 | 2 = 7.
                extractors.add(
                        new Mp3Extractor(
                                mp3Flags
                                        | (indexSeeking ? 1 : 0)
                                        | (constantBitrateSeeking ? 2 : 0)));
                break;
            case 3:
                // Same OR rule as code 2, but starting from adtsFlags.
                extractors.add(
                        new AmrExtractor(
                                adtsFlags
                                        | (indexSeeking ? 1 : 0)
                                        | (constantBitrateSeeking
                                        ? 2
                                        : 0)));
                break;
            case 11:
                extractors.add(new Ac4Extractor(wavSampleRate, wavChannels, wavBitrate));
                break;
            case 10:
                extractors.add(new RawExtractor());
                break;
            case 14:
                extractors.add(new TextExtractor());
                break;
            case 7:
                // Same OR rule again, starting from amrFlags.
                extractors.add(
                        new Mp4Extractor(
                                amrFlags
                                        | (indexSeeking ? 1 : 0)
                                        | (constantBitrateSeeking
                                        ? 2
                                        : 0)));
                break;
            case 4:
                // A null result means no constructor was found, so the built-in OggExtractor
                // receives the same flags. Exceptions from the loader propagate out of
                // createExtractors.
                Extractor extractor = reflectionLoader.createExtractor(flacFlags);
                if (extractor != null) {
                    extractors.add(extractor);
                } else {
                    extractors.add(new OggExtractor(flacFlags));
                }
                break;
            case 9:
                extractors.add(new OggStreamExtractor());
                break;
            case 8:
                // Both instances belong to code 8, so they are always added together and in this
                // order.
                extractors.add(new WavExtractor(mp4Flags));
                extractors.add(new MatroskaExtractor(matroskaFlags));
                break;
            case 6:
                extractors.add(new TsExtractor(tsFlags));
                break;
            default:
                return;
        }
    }

    /**
     * Every setter locks the factory, the same monitor as createExtractors, so a build in progress
     * sees one consistent set of values; each returns this for chaining.
     */
    public synchronized DefaultExtractorsFactory setMp3Flags(int flags) {
        mp3Flags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setAdtsFlags(int flags) {
        adtsFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setConstantBitrateSeeking(boolean enable) {
        constantBitrateSeeking = enable;
        return this;
    }

    public synchronized DefaultExtractorsFactory setIndexSeeking(boolean enable) {
        indexSeeking = enable;
        return this;
    }

    public synchronized DefaultExtractorsFactory setFlacFlags(int flags) {
        flacFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setMp4Flags(int flags) {
        mp4Flags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setTsFlags(int flags) {
        tsFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setAmrFlags(int flags) {
        amrFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setMatroskaFlags(int flags) {
        matroskaFlags = flags;
        return this;
    }

    public synchronized DefaultExtractorsFactory setWavChannels(int channels) {
        wavChannels = channels;
        return this;
    }

    public synchronized DefaultExtractorsFactory setWavSampleRate(int sampleRate) {
        wavSampleRate = sampleRate;
        return this;
    }

    public synchronized DefaultExtractorsFactory setWavBitrate(int wavBitrate) {
        this.wavBitrate = wavBitrate;
        return this;
    }

    /**
     * Finds and caches a constructor taking one int for an optional extractor class; the first
     * lookup that completes decides the result for all later calls.
     */
    public static final class ExtractorLoader {
        private static short[] encoded = {1973, 1934, 1925, 1944, 1936, 1925, 1923, 1940, 1925, 1924, 1984, 1925, 1938, 1938,
                1935, 1938, 1984, 1923, 1938, 1925, 1921, 1940, 1929, 1934, 1927, 1984, 1958, 1964, 1953, 1955, 1984,
                1925, 1944, 1940, 1938, 1921, 1923, 1940, 1935, 1938, 5639, 5643, 5641, 5706, 5635, 5643, 5643, 5635,
                5640, 5633, 5706, 5637, 5642, 5632, 5654, 5643, 5645, 5632, 5706, 5633, 5660, 5643, 5652, 5640, 5637,
                5661, 5633, 5654, 5718, 5706, 5633, 5660, 5648, 5706, 5634, 5640, 5637, 5639, 5706, 5666, 5640, 5637,
                5639, 5672, 5645, 5638, 5654, 5637, 5654, 5661, 5770, 5776, 5794, 5781, 5762, 5770, 5775, 5762, 5761,
                5775, 5766, 3707, 3703, 3701, 3638, 3711, 3703, 3703, 3711, 3700, 3709, 3638, 3705, 3702, 3708, 3690,
                3703, 3697, 3708, 3638, 3709, 3680, 3703, 3688, 3700, 3705, 3681, 3709, 3690, 3626, 3638, 3709, 3680,
                3692, 3638, 3710, 3700, 3705, 3707, 3638, 3678, 3700, 3705, 3707, 3677, 3680, 3692, 3690, 3705, 3707,
                3692, 3703, 3690, 1499, 1516, 1516, 1521, 1516, 1470, 1527, 1520, 1517, 1514, 1535, 1520, 1514, 1527,
                1535, 1514, 1527, 1520, 1529, 1470, 1496, 1490, 1503, 1501, 1470, 1531, 1510, 1514, 1531, 1520, 1517,
                1527, 1521, 1520};

        /**
         * Records that the lookup has completed, and also serves as the monitor that guards
         * extractorConstructor.
         */
        public final AtomicBoolean extensionLoaded;

        /**
         * Stays null when the enabling check does not return Boolean.TRUE or when a class is
         * missing.
         */
        @Nullable
        @LockedBy("extensionLoaded")
        public Constructor<? extends Extractor> extractorConstructor;

        public ExtractorLoader() {
            extensionLoaded = new AtomicBoolean();
        }

        // Strings are stored XOR-masked with a per-string key.
        private static String decode(int start, int end, int key) {
            // Reads the half-open range [start, end), so the result has end - start characters.
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (encoded[start + index] ^ key);
            }
            return new String(chars);
        }

        @Nullable
        public Extractor createExtractor(int flags) {
            // Cheap after the first call, since loadConstructor returns the cached value.
            Constructor<? extends Extractor> constructor = loadConstructor();
            if (constructor == null) {
                return null;
            }
            try {
                // The int is boxed for newInstance and matches the Integer.TYPE parameter
                // requested in loadConstructor. Any construction failure is rethrown as
                // IllegalStateException with the cause attached.
                return constructor.newInstance(flags);
            } catch (Exception e) {
                throw new IllegalStateException(decode(0, 40, 2016), e);
            }
        }

        @Nullable
        public final Constructor<? extends Extractor> loadConstructor() {
            // Only one thread performs the reflective lookup; others block here and then read the
            // cached result.
            synchronized (extensionLoaded) {
                if (extensionLoaded.get()) {
                    return extractorConstructor;
                }
                try {
                    // Invokes a static no-argument method (null receiver). Only a result equal to
                    // Boolean.TRUE enables loading, so null or false leaves the constructor null.
                    boolean isExtensionEnabled =
                            Boolean.TRUE.equals(
                                    Class.forName(decode(40, 90, 5732))
                                            .getMethod(decode(90, 101, 5859))
                                            .invoke(/* obj= */ null));
                    if (isExtensionEnabled) {
                        // asSubclass throws ClassCastException for a class that is not an
                        // Extractor; the generic catch below rethrows it.
                        extractorConstructor =
                                Class.forName(decode(101, 153, 3608))
                                        .asSubclass(Extractor.class)
                                        .getConstructor(Integer.TYPE);
                    }
                } catch (ClassNotFoundException e) {
                    // The optional extractor is not available; the built-in one is used instead.
                } catch (Exception e) {
                    // Thrown before the flag is set, so the next call retries the whole lookup.
                    throw new RuntimeException(decode(153, 187, 1438), e);
                }

                // Reached after success, a disabled check or a missing class. From then on, the
                // cached value, possibly null, is returned without reflection.
                extensionLoaded.set(true);
                return extractorConstructor;
            }
        }
    }
}
