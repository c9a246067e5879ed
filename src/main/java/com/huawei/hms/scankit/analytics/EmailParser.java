/*
 * Turns scanned text into an email HmsScan result. The text must first pass a case-insensitive
 * gate pattern. Three more case-insensitive patterns are then tried in order, and the first full
 * match supplies the address, subject and body from groups 1 to 3. Subject and body are
 * URL-decoded with a charset taken from the masked table, and the pieces are packed into an
 * EmailContent wrapped in a LinkUrlResult. A failure at any of these steps makes parse return
 * null.
 */
package com.huawei.hms.scankit.analytics;

import android.text.TextUtils;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.LinkUrlResult;
import com.huawei.hms.scankit.aiscan.common.Result;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmailParser
extends ResultParser {
    private static short[] encoded;
    private static final Pattern CHECK_PATTERN;
    private static final Pattern FIRST_PATTERN;
    private static final Pattern SECOND_PATTERN;
    private static final Pattern THIRD_PATTERN;

    // Decodes an XOR-masked slice of the encoded table.
    private static String decode(int s, int l, int key) {
        char[] tmpStr1 = new char[l - s];
        for (int i = 0; i < l - s; ++i) {
            tmpStr1[i] = (char)(EmailParser.encoded[s + i] ^ key);
        }
        return new String(tmpStr1);
    }

    @Override
    public HmsScan parse(Result result) {
        String email;
        String subject;
        String body;
        Matcher mailMatcher;
        Matcher boundaryMatcher;
        Matcher subjectMatcher;
        String string = ResultParser.getMassagedText(result);
        // TextUtils.isEmpty is true for both null and empty text, so either returns null.
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        if (!CHECK_PATTERN.matcher(string).matches()) {
            return null;
        }
        // Any exception thrown while matching or reading groups makes the method return null
        // instead of a partial result.
        try {
            mailMatcher = FIRST_PATTERN.matcher(string);
            boundaryMatcher = SECOND_PATTERN.matcher(string);
            subjectMatcher = THIRD_PATTERN.matcher(string);
            // The first full match wins; only subject and body are URL-decoded later, and the
            // address is used as captured.
            if (mailMatcher.matches()) {
                email = mailMatcher.group(1);
                subject = mailMatcher.group(2);
                body = mailMatcher.group(3);
            } else if (boundaryMatcher.matches()) {
                email = boundaryMatcher.group(1);
                subject = boundaryMatcher.group(2);
                body = boundaryMatcher.group(3);
            } else if (subjectMatcher.matches()) {
                email = subjectMatcher.group(1);
                subject = subjectMatcher.group(2);
                body = subjectMatcher.group(3);
            } else {
                return null;
            }
        }
        catch (Exception e) {
            return null;
        }
        // The content type is always HmsScan.EmailContent.OTHER_USE_TYPE, whatever the text
        // contains.
        HmsScan.EmailContent emailContent = new HmsScan.EmailContent(email, EmailParser.urlDecode(subject), EmailParser.urlDecode(body), HmsScan.EmailContent.OTHER_USE_TYPE);
        // The address doubles as the display value; the original text, format, raw bytes and
        // converted result points come from the scan result.
        return new HmsScan(result.getText(), ResultParser.convertScanType(result.getFormat()), email, HmsScan.EMAIL_CONTENT_FORM, result.getRawBytes(), ResultParser.convertResultPoints(result.getResultPoints()), null, new LinkUrlResult(emailContent));
    }

    /**
     * Returns the URLDecoder output, in which plus signs become spaces and percent escapes become
     * characters ("Hi+there%21" gives "Hi there!"); if the charset is unsupported, the input comes
     * back unchanged.
     */
    public static String urlDecode(String s) {
        String message = s;
        // The charset name is the five-entry slice of the table starting at 169.
        String charset = EmailParser.decode(169, 174, 3135);
        try {
            message = URLDecoder.decode(s, charset);
        }
        catch (UnsupportedEncodingException unsupportedEncodingException) {
            // fall back to the undecoded value
        }
        return message;
    }

    static {
        EmailParser.encoded = new short[]{5407, 5384, 5389, 5498, 5494, 5475, 5498, 5476, 5488, 5389, 5475, 5496, 5389, 5451, 5466, 5462, 5470, 5467, 5443, 5464, 5389, 5451, 5476, 5498, 5475, 5479, 5389, 5406, 5407, 5484, 5483, 5444, 5483, 5476, 5482, 5404, 5406, 6117, 6121, 6113, 6116, 6140, 6119, 6066, 6048, 6099, 6100, 6139, 6100, 6107, 6101, 6051, 6049, 6100, 6071, 6139, 6141, 6122, 6114, 6125, 6123, 6140, 6069, 6048, 6099, 6100, 6139, 6100, 6107, 6101, 6051, 6049, 6062, 6122, 6119, 6124, 6129, 6069, 6048, 6099, 6100, 6139, 6100, 6107, 6101, 6051, 6049, 3496, 3492, 3505, 3496, 3510, 3490, 3551, 3505, 3498, 3551, 3533, 3518, 3513, 3478, 3513, 3510, 3512, 3534, 3532, 3550, 3510, 3504, 3495, 3551, 3533, 3518, 3513, 3478, 3513, 3510, 3512, 3534, 3532, 3550, 3495, 3498, 3489, 3516, 3551, 3533, 3518, 3513, 3478, 3513, 3510, 3512, 3534, 3532, 6376, 6390, 6383, 6379, 6273, 6291, 6368, 6375, 6344, 6375, 6376, 6374, 6288, 6290, 6273, 6291, 6368, 6375, 6344, 6375, 6376, 6374, 6288, 6290, 6273, 6291, 6368, 6375, 6344, 6375, 6376, 6374, 6288, 6290, 3178, 3179, 3193, 3090, 3079};
        // Flag 2 is Pattern.CASE_INSENSITIVE, so letter case in the scanned text has no effect on
        // any of the four matches.
        CHECK_PATTERN = Pattern.compile(EmailParser.decode(0, 37, 5431), 2);
        FIRST_PATTERN = Pattern.compile(EmailParser.decode(37, 87, 6024), 2);
        SECOND_PATTERN = Pattern.compile(EmailParser.decode(87, 135, 3557), 2);
        THIRD_PATTERN = Pattern.compile(EmailParser.decode(135, 169, 6331), 2);
    }
}
