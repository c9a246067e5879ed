/*
 * Parses a text list of media sources into immutable candidates, each with a URI, a width and a
 * duration. The text splits into candidates, each candidate into parameters, and each parameter at
 * its first separator into a key and a value; the key picks which field the value fills.
 * resolveUri turns relative references into absolute URIs against a base whose scheme it checks
 * first.
 */
package unnamed;

import android.net.Uri;
import com.google.common.collect.ImmutableList;

public final class MediaSourceCandidate {
    private static short[] encodedChars;
    public final long durationMillis;
    public final int widthPixels;
    public final Uri uri;

    /**
     * XORs each stored value in [start, end) with key to rebuild a string.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    static {
        short[] values = new short[28];
        values[0] = 4348;
        values[1] = 6106;
        values[2] = 1742;
        values[3] = 5043;
        values[4] = 5045;
        values[5] = 5041;
        values[6] = 5045;
        values[7] = 5032;
        values[8] = 5036;
        values[9] = 5028;
        values[10] = 9436;
        values[11] = 9435;
        values[12] = 9413;
        values[13] = 5907;
        values[14] = 5893;
        values[15] = 5905;
        values[16] = 7248;
        values[17] = 7254;
        values[18] = 7249;
        values[19] = 7250;
        values[20] = 6076;
        values[21] = 6074;
        values[22] = 6077;
        values[23] = 6078;
        values[24] = 6132;
        values[25] = 6113;
        values[26] = 6113;
        values[27] = 7494;
        encodedChars = values;
    }

    public MediaSourceCandidate(long durationMillis, int width, Uri uri) {
        this.durationMillis = durationMillis;
        this.widthPixels = width;
        this.uri = uri;
    }

    public static ImmutableList<MediaSourceCandidate> parseCandidates(String string, Uri baseUri) throws ParserException {
        ImmutableList.Builder<MediaSourceCandidate> candidatesBuilder = new ImmutableList.Builder<>();
        for (String candidateString : Util2.split(string, decode(0, 1, 4304))) {
            String[] parameterStrings = Util2.split(candidateString, decode(1, 2, 6113));
            Uri uri = null;
            // Long.MIN_VALUE + 1 and -1 mark the duration and width as not given.
            long durationMillis = -9223372036854775807L;
            int width = -1;
            for (String parameterString : parameterStrings) {
                try {
                    String[] keyAndValue = Util2.splitAtFirst(parameterString, decode(2, 3, 1779));
                    String keyString = keyAndValue[0];
                    String valueString = keyAndValue[1];
                    // 65535 means no known key, which leads to the malformed branch below.
                    char keyType = 65535;
                    // The hash picks a case and equals confirms it, since unrelated strings can
                    // share a hash.
                    switch (keyString.hashCode()) {
                        case 113759:
                            if (keyString.equals(decode(13, 16, 5984))) {
                                keyType = 1;
                                break;
                            }
                            break;
                        case 116079:
                            if (keyString.equals(decode(10, 13, 9385))) {
                                keyType = 0;
                                break;
                            }
                            break;
                        case 1524180539:
                            if (keyString.equals(decode(3, 10, 5057))) {
                                keyType = 2;
                                break;
                            }
                            break;
                    }
                    if (keyType == 0) {
                        uri = resolveUri(valueString, baseUri);
                    } else if (keyType == 1) {
                        // A repeated key overwrites the earlier value, so the last one wins.
                        width = Integer.parseInt(valueString);
                    } else if (keyType != 2) {
                        throw ParserException.createMalformed(keyString, null);
                    } else {
                        durationMillis = Long.parseLong(valueString);
                    }
                } catch (Exception e) {
                    // This also catches a number that fails to parse, a split giving fewer than
                    // two parts (keyAndValue[1] is out of range) and the unknown-key error above,
                    // and reports the whole parameter.
                    throw ParserException.createMalformed(parameterString, e);
                }
            }
            // A candidate needs a URI with a scheme and at least one of width or duration. For
            // example, width 640 with no duration is kept, and the duration sentinel is stored.
            if (uri != null && uri.getScheme() != null && (width != -1 || durationMillis != -9223372036854775807L)) {
                candidatesBuilder.add(new MediaSourceCandidate(durationMillis, width, uri));
            } else {
                throw ParserException.createMalformed(candidateString, null);
            }
        }
        return candidatesBuilder.build();
    }

    @ExperimentalAnnotation
    public static Uri resolveUri(String uriString, Uri baseUri) {
        // Throws unless the base has a scheme equal to the expected one.
        Assertions2.checkArgument(Assertions2.checkNotNull(baseUri.getScheme()).equals(decode(16, 20, 7202)));
        Uri uri = Uri.parse(uriString);
        if (uri.isAbsolute()) {
            return uri;
        }
        String prefix = decode(20, 27, 6094);
        String uriStringValue = String.valueOf(uriString);
        // The prefix goes before the reference; if that gives the base's own host, the result is
        // used as it is.
        Uri relativeUri = Uri.parse(uriStringValue.length() != 0 ? prefix.concat(uriStringValue) : new String(prefix));
        String baseUriString = baseUri.toString();
        // checkNotNull throws if the prefixed reference has no host.
        if (Assertions2.checkNotNull(relativeUri.getHost()).equals(baseUri.getHost())) {
            return relativeUri;
        }
        // Otherwise the reference is resolved against the base, which gets the trailing separator
        // appended first if it lacks it.
        if (baseUriString.endsWith(decode(27, 28, 7529))) {
            return UrlUtils.resolveToUri(baseUriString, uriString);
        }
        return UrlUtils.resolveToUri(baseUriString.concat(decode(27, 28, 7529)), uriString);
    }
}
