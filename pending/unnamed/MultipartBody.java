/*
 * Builds and serializes a multipart request body. Builder collects Part2 instances, each pairing
 * optional Headers2 with a RequestBody, and build() freezes them into a MultipartBody.
 * writeOrMeasure is the one serializer for both paths: writeTo streams into the caller's sink,
 * while contentLength writes only the framing into a scratch Buffer and adds each part's declared
 * length. The measured length is cached in contentLengthCache. Media types and the fixed header
 * texts come from decodeString over the scrambledChars table.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

/**
 * A multipart request body.
 */
public final class MultipartBody extends RequestBody {
    private static short[] scrambledChars = {81, 73, 80, 72, 85, 76, 93, 78, 72, 19, 81, 85, 68, 89, 88, 11466, 11474, 11467, 11475, 11470, 11479, 11462, 11477, 11475, 11400, 11462, 11467, 11475, 11458, 11477, 11465, 11462, 11475, 11470, 11473, 11458, 5502, 5478, 5503, 5479, 5498, 5475, 5490, 5473, 5479, 5436, 5495, 5498, 5492, 5494, 5472, 5479, 11234, 11258, 11235, 11259, 11238, 11263, 11246, 11261, 11259, 11168, 11263, 11246, 11261, 11246, 11235, 11235, 11242, 11235, 6041, 6017, 6040, 6016, 6045, 6020, 6037, 6022, 6016, 6107, 6034, 6043, 6022, 6041, 6105, 6032, 6037, 6016, 6037, 73, 82, 16, 29, 7, 28, 22, 19, 0, 11, 79, 3721, 3742, 3742, 754, 743, 659, 6614, 6595, 6578, 1263, 1219, 1218, 1240, 1225, 1218, 1240, 1153, 1272, 1237, 1244, 1225, 1174, 1164, 1710, 1666, 1667, 1689, 1672, 1667, 1689, 1728, 1697, 1672, 1667, 1674, 1689, 1669, 1751, 1741};

    /**
     * The five shared MediaTypes constants are parsed once, when the class loads, from consecutive
     * table slices. typeOne is the type a Builder uses until setType is called.
     */
    public static final MediaTypes typeOne = MediaTypes.parse(decodeString(0, 15, 60));

    public static final MediaTypes typeTwo = MediaTypes.parse(decodeString(15, 36, 11431));

    public static final MediaTypes typeThree = MediaTypes.parse(decodeString(36, 52, 5395));

    public static final MediaTypes typeFour = MediaTypes.parse(decodeString(52, 70, 11151));

    public static final MediaTypes typeFive = MediaTypes.parse(decodeString(70, 89, 6132));

    /**
     * Byte sequences reused by writeOrMeasure: a separator between header name and value, CRLF
     * after every line, and two dashes around the boundary.
     */
    public static final byte[] colonSpace = {':', ' '};
    public static final byte[] crlf = {'\r', '\n'};
    public static final byte[] dashDash = {'-', '-'};

    public final ByteString boundary;
    public final MediaTypes type;
    public final MediaTypes contentTypeHeader;
    public final List<Part2> parts;
    /**
     * -1 means not computed yet. contentLength can also store -1 when some part's length is
     * unknown, so such a body is measured again on every call.
     */
    public long contentLengthCache = -1L;

    private static String decodeString(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) (scrambledChars[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public MultipartBody(ByteString boundary, MediaTypes type, List<Part2> parts) {
        this.boundary = boundary;
        this.type = type;
        // The content type is the body's type, then a separator decoded from the table, then the
        // boundary text, reparsed as one MediaTypes.
        this.contentTypeHeader = MediaTypes.parse(type + decodeString(89, 100, 114) + boundary.utf8());
        // Util.immutableList copies the list, so parts added to the Builder afterwards do not
        // reach this body.
        this.parts = Util.immutableList(parts);
    }

    /**
     * Wraps key in double quotes. Each newline, carriage return and double quote is replaced by a
     * three-char sequence decoded from the table, and any other char is copied as is. For example,
     * a two-char key with none of those chars grows to four chars.
     */
    public static void appendQuotedString(StringBuilder target, String key) {
        target.append('"');
        int i = 0;
        for (int len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            switch (ch) {
                case '\n':
                    target.append(decodeString(100, 103, 3756));
                    break;
                case '\r':
                    target.append(decodeString(103, 106, 727));
                    break;
                case '"':
                    target.append(decodeString(106, 109, 6643));
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
    }

    public String getBoundary() {
        return boundary.utf8();
    }

    public MediaTypes getType() {
        return type;
    }

    public List<Part2> getParts() {
        return parts;
    }

    public Part2 part(int index) {
        // An index outside 0 to size() - 1 throws IndexOutOfBoundsException from List.get.
        return parts.get(index);
    }

    public int size() {
        return parts.size();
    }

    @Override
    public MediaTypes contentType() {
        return contentTypeHeader;
    }

    @Override
    public long contentLength() throws IOException {
        long result = contentLengthCache;
        if (result != -1L) return result;
        // Measures only on a cache miss and stores the result. A -1 from writeOrMeasure also lands
        // in the cache, which keeps it a miss.
        return contentLengthCache = writeOrMeasure(null, true);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        writeOrMeasure(sink, false);
    }

    /**
     * Either writes this request to {@code sink} or measures its content length.
     */
    public final long writeOrMeasure(@Nullable BufferedSink sink, boolean countBytes) throws IOException {
        // When measuring, the sink argument is ignored and replaced by a fresh Buffer, so only
        // framing and header bytes are written. Body bytes are never written; only their declared
        // lengths are summed. The method returns the total when measuring and 0 when writing.
        long byteCount = 0L;

        Buffer byteCountBuffer = null;
        if (countBytes) {
            sink = byteCountBuffer = new Buffer();
        }

        for (int p = 0, partCount = parts.size(); p < partCount; p++) {
            Part2 part = parts.get(p);
            Headers2 headers = part.headers;
            RequestBody body = part.body;

            // Each part opens with the dashes, the boundary and CRLF. With boundary "b" that is
            // the five bytes "--b\r\n".
            sink.write(dashDash);
            sink.write(boundary);
            sink.write(crlf);

            // One name, separator, value line per header. Null headers write no lines here.
            if (headers != null) {
                for (int h = 0, headersCount = headers.size(); h < headersCount; h++) {
                    sink.writeUtf8(headers.name(h))
                            .write(colonSpace)
                            .writeUtf8(headers.value(h))
                            .write(crlf);
                }
            }

            MediaTypes contentType = body.contentType();
            // A type line, with a decoded prefix, is written only when the body reports a content
            // type.
            if (contentType != null) {
                sink.writeUtf8(decodeString(109, 123, 1196))
                        .writeUtf8(contentType.toString())
                        .write(crlf);
            }

            long contentLength = body.contentLength();
            // A known length adds its own header line. An unknown length while measuring clears
            // the scratch buffer and returns -1, because the total cannot be known. When writing,
            // the part is still sent, just without that line.
            if (contentLength != -1) {
                sink.writeUtf8(decodeString(123, 139, 1773)).writeDecimalLong(contentLength).write(crlf);
            } else if (countBytes) {
                // We can't measure the body's size without the sizes of its components.
                byteCountBuffer.clear();
                return -1L;
            }

            // The empty line ends this part's headers, and the body follows.
            sink.write(crlf);

            // When measuring, the declared length is added instead of writing the body. Here
            // contentLength is known not to be -1, since -1 returned earlier.
            if (countBytes) {
                byteCount += contentLength;
            } else {
                body.writeTo(sink);
            }

            sink.write(crlf);
        }

        // The closing delimiter adds trailing dashes. With boundary "b" it is the seven bytes
        // "--b--\r\n".
        sink.write(dashDash);
        sink.write(boundary);
        sink.write(dashDash);
        sink.write(crlf);

        if (countBytes) {
            // The scratch buffer holds every framing and header byte. Adding its size to the
            // summed body lengths gives the full size, and the buffer is then cleared.
            byteCount += byteCountBuffer.size();
            byteCountBuffer.clear();
        }

        return byteCount;
    }

    /**
     * A part of a multipart request body.
     */
    public static final class Part2 {
        private static short[] scrambledChars = {8397, 8384, 8395, 8406, 8335, 8338, 8338, 8335, 8385, 8410, 8387, 8387, 3995, 4023, 4022, 4012, 4029, 4022, 4012, 4085, 3980, 4001, 4008, 4029, 605, 614, 621, 624, 632, 621, 619, 636, 621, 620, 552, 608, 621, 617, 620, 621, 634, 562, 552, 587, 615, 614, 636, 621, 614, 636, 549, 604, 625, 632, 621, 2505, 2533, 2532, 2558, 2543, 2532, 2558, 2471, 2502, 2543, 2532, 2541, 2558, 2530, 4610, 4665, 4658, 4655, 4647, 4658, 4660, 4643, 4658, 4659, 4727, 4671, 4658, 4662, 4659, 4658, 4645, 4717, 4727, 4628, 4664, 4665, 4643, 4658, 4665, 4643, 4730, 4635, 4658, 4665, 4656, 4643, 4671, 8069, 8074, 8070, 8078, 8139, 8150, 8150, 8139, 8069, 8094, 8071, 8071, 8210, 8219, 8198, 8217, 8281, 8208, 8213, 8192, 8213, 8271, 8276, 8218, 8213, 8217, 8209, 8265, 7074, 7097, 7167, 7152, 7157, 7164, 7159, 7160, 7156, 7164, 7076, 1865, 1893, 1892, 1918, 1903, 1892, 1918, 1831, 1870, 1891, 1913, 1914, 1893, 1913, 1891, 1918, 1891, 1893, 1892};

        /**
         * When null, the part is written with no header lines of its own, only the lines derived
         * from its body.
         */
        @Nullable
        public final Headers2 headers;
        public final RequestBody body;

        /**
         * Same XOR decoding as the outer class, over Part2's own table.
         */
        private static String decodeString(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) (scrambledChars[i + i3] ^ i2);
            }
            return new String(cs);
        }

        public Part2(@Nullable Headers2 headers, RequestBody body) {
            this.headers = headers;
            this.body = body;
        }

        /**
         * Creates a part from the part headers and the part body.
         */

        public static Part2 createWithHeaders(@Nullable Headers2 headers, RequestBody body) {
            // A null body throws NullPointerException. A Headers2 in which either of two names
            // decoded from the table is present makes the part invalid and throws
            // IllegalArgumentException.
            Objects.requireNonNull(body, decodeString(0, 12, 8367));
            if (headers != null && headers.get(decodeString(12, 24, 4056)) != null) {
                throw new IllegalArgumentException(decodeString(24, 55, 520));
            }
            if (headers != null && headers.get(decodeString(55, 69, 2442)) != null) {
                throw new IllegalArgumentException(decodeString(69, 102, 4695));
            }
            return new Part2(headers, body);
        }

        /**
         * Creates a part with the body and no headers.
         */
        public static Part2 createBodyPart(RequestBody body) {
            // With no headers the checks cannot fail, so only a null body is rejected.
            return Part2.createWithHeaders(null, body);
        }

        /**
         * Creates a form data part.
         */
        public static Part2 createFormField(String name, String value) {
            // The value becomes a RequestBody with a null media type, and no filename is added.
            return Part2.createFormData(name, null, RequestBody.create(null, value));
        }

        public static Part2 createFormData(String name, @Nullable String filename, RequestBody body) {
            // A null name throws NullPointerException. The header value is a decoded prefix plus
            // the quoted name, and when filename is non-null also a decoded separator plus the
            // quoted filename. It is stored under a decoded header name and then passes the checks
            // in createWithHeaders.
            Objects.requireNonNull(name, decodeString(102, 114, 8171));
            StringBuilder disposition = new StringBuilder(decodeString(114, 130, 8308));
            appendQuotedString(disposition, name);

            if (filename != null) {
                disposition.append(decodeString(130, 141, 7065));
                appendQuotedString(disposition, filename);
            }

            return Part2.createWithHeaders(new Headers2.Builder()
                    .add(decodeString(141, 160, 1802), disposition.toString())
                    .build(), body);
        }

        public RequestBody getBody() {
            return body;
        }

        @Nullable
        public Headers2 getHeaders() {
            return headers;
        }
    }

    public static final class Builder {
        private static short[] scrambledChars = {3465, 3480, 3467, 3469, 3545, 3524, 3524, 3545, 3479, 3468, 3477, 3477, 1635, 1627, 1602, 1626, 1607, 1630, 1615, 1628, 1626, 1550, 1612, 1601, 1610, 1623, 1550, 1603, 1627, 1629, 1626, 1550, 1606, 1615, 1624, 1611, 1550, 1615, 1626, 1550, 1602, 1611, 1615, 1629, 1626, 1550, 1601, 1600, 1611, 1550, 1630, 1615, 1628, 1626, 1536, 8963, 8974, 8967, 8978, 9047, 9034, 9034, 9047, 8985, 8962, 8987, 8987, 631, 623, 630, 622, 627, 618, 635, 616, 622, 5601, 5625, 5600, 5624, 5605, 5628, 5613, 5630, 5624, 5548, 5549, 5553, 5548};
        public final ByteString boundary;
        /**
         * Stays typeOne unless setType accepts a different type.
         */
        public MediaTypes type = MultipartBody.typeOne;
        /**
         * Mutable while building. Order of addition is the order in which writeOrMeasure writes
         * the parts.
         */
        public final List<Part2> parts = new ArrayList<>();

        private static String decodeString(int i, int i1, int i2) {
            char[] cs = new char[i1 - i];
            for (int i3 = 0; i3 < i1 - i; i3++) {
                cs[i3] = (char) (scrambledChars[i + i3] ^ i2);
            }
            return new String(cs);
        }

        /**
         * Creates a new multipart builder that uses a random boundary token.
         */
        public Builder() {
            // A random UUID string gives each builder its own boundary.
            this(UUID.randomUUID().toString());
        }

        /**
         * Creates a new multipart builder that uses {@code boundary} to separate parts.
         */
        public Builder(String boundary) {
            // Stored as UTF-8 bytes; the boundary text is not checked here.
            this.boundary = ByteString.encodeUtf8(boundary);
        }

        /**
         * Set the MIME type.
         */
        public Builder setType(MediaTypes type) {
            // A null type throws NullPointerException. A type whose type() differs from the
            // decoded string throws IllegalArgumentException, with the rejected type appended to
            // the message.
            Objects.requireNonNull(type, decodeString(55, 67, 9079));
            if (!type.type().equals(decodeString(67, 76, 538))) {
                throw new IllegalArgumentException(decodeString(76, 89, 5516) + type);
            }
            this.type = type;
            return this;
        }

        /**
         * Adds a part to the body.
         */
        public Builder addPart(RequestBody body) {
            return addPart(Part2.createBodyPart(body));
        }

        /**
         * Adds a part to the body.
         */
        public Builder addPartWithHeaders(@Nullable Headers2 headers, RequestBody body) {
            return addPart(Part2.createWithHeaders(headers, body));
        }

        /**
         * Adds a form data part to the body.
         */
        public Builder addFormDataPart(String name, @Nullable String filename, RequestBody body) {
            return addPart(Part2.createFormData(name, filename, body));
        }

        /**
         * Adds a form field to the body.
         */
        public Builder addFormField(String name, String value) {
            return addPart(Part2.createFormField(name, value));
        }

        /**
         * Adds a part to the body.
         */
        public Builder addPart(Part2 part) {
            // A null part throws NullPointerException. The same part may be added more than once,
            // and each copy is written.
            Objects.requireNonNull(part, decodeString(0, 12, 3577));
            parts.add(part);
            return this;
        }

        /**
         * Assemble the specified parts into a request body.
         */
        public MultipartBody build() {
            // An empty builder cannot build and throws IllegalStateException. The constructor
            // copies the list, so later additions do not change a body already built.
            if (parts.isEmpty()) {
                throw new IllegalStateException(decodeString(12, 55, 1582));
            }
            return new MultipartBody(boundary, type, parts);
        }
    }
}
