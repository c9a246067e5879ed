/*
 * Joins a base address and two path parts, using fixed separators and query text taken from CODES,
 * into request URLs. buildUrl picks one of two fixed endings depending on whether extra is
 * present. buildAndLogUrl does the same and also appends a number and a flag. It logs the base and
 * the tail at error level before returning the joined string.
 */
package com.qiyukf.nimlib.net.util.url;

import com.qiyukf.nimlib.log.facade.LogFacade;
import com.qiyukf.nimlib.net.util.file.FileCacheHelper;

import java.io.UnsupportedEncodingException;

public class UrlFormatter {
    private static short[] CODES = {289, 4870, 4940, 4937, 4949, 4950, 4952, 4957, 4986, 4950, 4951, 4941, 4956, 4929, 4941, 4895, 4943, 4956, 4939, 4938, 4944, 4950, 4951, 4868, 4872, 4887, 4873, 4895, 4954, 4950, 4951, 4941, 4956, 4929, 4941, 4868, 1548, 1606, 1603, 1631, 1628, 1618, 1623, 1648, 1628, 1629, 1607, 1622, 1611, 1607, 1557, 1605, 1622, 1601, 1600, 1626, 1628, 1629, 1550, 1538, 1565, 1539, 2140, 2073, 2069, 2071, 2058, 2070, 2079, 2062, 2079, 2119, 5064, 6313, 6368, 6387, 6372, 6373, 6399, 6393, 6392, 6315, 6311, 6328, 6310, 6320, 6389, 6393, 6392, 6370, 6387, 6382, 6370, 6315, 9566, 9495, 9502, 9502, 9483, 9501, 9484, 9541, 1186, 1259, 1272, 1263, 1262, 1268, 1266, 1267, 1184, 1196, 1203, 1197, 1211, 1266, 1275, 1275, 1262, 1272, 1257, 1184, 9981, 9954, 9982, 9977, 9901, 9961, 9964, 9977, 9964, 9901, 9976, 9983, 9953, 9901, 9982, 9960, 9983, 9979, 9960, 9983, 9911, 9901, 9285, 9289, 9240, 9244, 9228, 9243, 9232, 9289, 9242, 9245, 9243, 9216, 9223, 9230, 9299, 9289};
    // Decodes the XOR-masked characters CODES[start..end) with the given key.
    private static final String decode(final int start, final int end, final int key) {
        final char[] array = new char[end - start];
        for (int i = 0; i < end - start; ++i) {
            array[i] = (char)(UrlFormatter.CODES[start + i] ^ key);
        }
        return new String(array);
    }
    
    /**
     * When extra is null, the second ending is used and extra does not appear. No argument is
     * URL-encoded here; the parts are concatenated exactly as given.
     */
    public static String buildUrl(final String base, final String first, final String second, final String extra) throws UnsupportedEncodingException {
        final String separator = decode(0, 1, 270);
        return base + separator + ((extra != null) ? (first + separator + second + decode(1, 36, 4921) + extra) : (first + separator + second + decode(36, 62, 1587)));
    }
    
    public static String buildAndLogUrl(final String base, final String first, final String second, final String extra, final long number, final boolean flag) throws UnsupportedEncodingException {
        // number and flag are added by string concatenation, so they appear as decimal digits and
        // as true or false.
        final String joiner = decode(62, 72, 2170);
        final String separator = decode(72, 73, 5095);
        String tail;
        if (extra != null) {
            tail = first + separator + second + decode(73, 94, 6294) + extra + decode(94, 102, 9592) + number + joiner + flag;
        }
        else {
            tail = first + separator + second + decode(102, 122, 1181) + number + joiner + flag;
        }
        // The log line shows base and tail with a CODES fragment between them, not the joined URL
        // that is returned below.
        LogFacade.error(UrlFormatter.$TAG, new StringBuilder(decode(122, 144, 9869)).append(base).append(decode(144, 160, 9321)).append(tail).toString());
        return base + separator + tail;
    }
    
    private static final String $TAG;
    
    static {
        $TAG = FileCacheHelper.buildTag(UrlFormatter.class);
    }
}
