package unnamed;

public final class ot7 implements yt7 {

    private static short[] encodedStrings = {1321, 1323, 1312, 1313, 3902, 3902, 3900, 3922, 3863, 3869, 3853, 8344, 8344, 8346, 8436, 8373, 8379, 8363, 9047, 9047, 9045, 9014, 9083, 9081, 9074, 9075, 9014, 9080, 9081, 9058, 9014, 9061, 9059, 9062, 9062, 9081, 9060, 9058, 9075, 9074, 5285, 5285, 5287, 5321, 5256, 5254, 5270, 4617, 4617, 4619, 4709, 4640, 4650, 4666, 1162, 1196, 1192, 1177, 1209, 1211, 1162, 1213, 1209, 1212, 1213, 1194};


    // XOR-decodes encodedStrings[start, end) with the given key
    private static String decodeString(int start, int end, int key) {
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (encodedStrings[start + index] ^ key);
        }
        return new String(cs);
    }



    public static String j = decodeString(40, 47, 5348);
    public static String k = decodeString(47, 54, 4680);
    public static String l = decodeString(54, 66, 1240);

    public final xt7 a;
    public final ln6 b;
    public final int c;
    public final int d;
    public final int e;
    public final int f;

    public long g;
    public long i;
    public m79 h;

    /**
     * The parameter read from config.d must match one of two values; any other value throws
     * UnsupportedOperationException. The first choice reads 13 size bits and skips 3, the second
     * reads 6 and skips 2.
     */
    public ot7(xt7 config) {
        a = config;
        b = new ln6();
        c = config.b;
        String parameter = yj.g(config.d.get(decodeString(0, 4, 1348)));
        if (uj.a(parameter, decodeString(4, 11, 3967))) {
            d = 13;
            e = 3;
        } else {
            if (!uj.a(parameter, decodeString(11, 18, 8409))) {
                throw new UnsupportedOperationException(decodeString(18, 40, 8982));
            }
            d = 6;
            e = 2;
        }
        // bits taken by one header
        f = e + d;
    }

    @Override
    public void a(long baseTimestamp, long startTimeUs) {
        this.g = baseTimestamp;
        this.i = startTimeUs;
    }

    /**
     * h is assigned only here, so this must run before d.
     */
    @Override
    public void b(gq2 output, int trackId) {
        (h = output.f(trackId, 1)).f(a.c);
    }

    @Override
    public void c(long baseTimestamp, int index) {
        g = baseTimestamp;
    }

    /**
     * The number of headers is the header bit count divided by f. For example, 32 bits with f = 16
     * gives 2 headers.
     */
    @Override
    public void d(mn6 data, long timestamp, int index, boolean emitSample) {
        yj.g(this.h);
        int headerBits = data.C();
        int headerCount = headerBits / this.f;
        long timeUs = f(this.i, timestamp, g, c);
        b.n(data);
        // With a single header, the size read is used only for the sample metadata, and the
        // metadata is written only when emitSample is true.
        if (headerCount == 1) {
            int size = b.h(d);
            b.s(e);
            this.h.a(data, data.a());
            if (emitSample) {
                e(this.h, timeUs, size);
            }
        } else {
            // several headers: the header section is passed over in whole bytes, then one sample per header follows
            headerBits += 7;
            // Adding 7 before dividing by 8 rounds up to whole bytes. For example, 32 bits gives 4
            // bytes and 20 bits gives 3 bytes.
            data.T(headerBits / 8);
            for (int n = 0; n < headerCount; n++) {
                int size = b.h(d);
                b.s(e);
                this.h.a(data, size);
                e(this.h, timeUs, size);
                // Every later sample in the packet is shifted by the same step, computed from
                // headerCount and c.
                timeUs += jj9.j1(headerCount, 1000000L, c);
            }
        }
    }

    public static void e(m79 output, long timeUs, int size) {
        output.b(timeUs, 1, size, 0, null);
    }

    /**
     * Converts a timestamp relative to {@code baseTimestamp} in units of {@code clockRate} Hz into
     * microseconds after {@code startTimeUs}.
     */
    public static long f(long startTimeUs, long timestamp, long baseTimestamp, int clockRate) {
        return startTimeUs + jj9.j1(timestamp - baseTimestamp, 1000000L, clockRate);
    }

}
