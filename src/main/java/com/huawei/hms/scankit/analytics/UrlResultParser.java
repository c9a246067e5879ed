/*
 * Recognizes scanned text as a web link: the massaged text must fully match urlPattern, text also
 * matching urlPrefixPattern is rebuilt around its first capture group, and the result is
 * normalized and wrapped in a URL_FORM HmsScan with a LinkUrlResult. A failed match or a
 * normalized url of exactly 7 characters returns null.
 */
package com.huawei.hms.scankit.analytics;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.scankit.LinkUrlResult;
import com.huawei.hms.scankit.aiscan.common.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlResultParser extends ResultParser{

    /**
     * Holds both regular expressions and the piece inserted when rebuilding a prefixed url,
     * rebuilt by decodeString with a mask per run.
     */
    private static short[] encodedStrings = {5386, 5405, 5400, 5450, 5462, 5462, 5458, 5400, 5470, 5450, 5462, 5462, 5458, 5389, 5389, 5470, 5450, 5462, 5462,
        5458, 5457, 5400, 5389, 5389, 5387, 5386, 5497, 5502, 5457, 5502, 5489, 5503, 5385, 5387, 5241, 5230, 5227, 5177, 5157, 5157, 5153, 5227, 5246, 5230, 
        5241, 5230, 5232, 5246, 5240, 5165, 5177, 5157, 5157, 5153, 5246, 5246, 5240, 5241, 5130, 5133, 5154, 5133, 5122, 5132, 5242, 5240, 6391, 6370, 6370};

    private static String decodeString(int offset, int count, int mask) {
        char[] chars = new char[count - offset];
        for (int i = 0; i < count - offset; i++) {
            chars[i] = (char) (encodedStrings[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * Both patterns are compiled once, ignore case and are used with matches(), so the whole text
     * must fit, not just a substring.
     */
    private static final Pattern urlPattern = Pattern.compile(decodeString(0, 34, 5410), Pattern.CASE_INSENSITIVE);

    private static final Pattern urlPrefixPattern = Pattern.compile(decodeString(34, 66, 5201), Pattern.CASE_INSENSITIVE);

    /**
     * 构造函数
     */
    public UrlResultParser() {}

    /**
     * 处理识别内容
     *
     * @param scanResult scanResult
     * @return HmsScan
     */
    @Override
    public HmsScan parse(Result scanResult) {
        String rawText = ResultParser.getMassagedText(scanResult);
        Matcher urlMatcher = urlPattern.matcher(rawText);
        if (!urlMatcher.matches()) {
            return null;
        }
        String url = rawText;
        Matcher hmsScan = urlPrefixPattern.matcher(url);
        // When the prefix pattern also matches, url becomes the first 4 raw characters, a decoded
        // 3-character piece and capture group 1, dropping whatever lay between.
        if (hmsScan.matches()) {
            url = rawText.substring(0, 4) + decodeString(66, 69, 6349) + hmsScan.group(1);
        }
        url = ResultParser.normalizeText(url);
        // The normalized value, not the raw text, is length-checked and returned; exactly 7
        // characters gives null.
        if (url.length() == 7) {
            return null;
        }
        HmsScan.LinkUrl linkUrl1 = new HmsScan.LinkUrl("", url);
        // The original scan text stays first, while the rebuilt and normalized url is both the
        // display value and the LinkUrl target.
        return new HmsScan(scanResult.getText(), ResultParser.convertScanType(scanResult.getFormat()), url, HmsScan.URL_FORM,
            scanResult.getRawBytes(), ResultParser.convertResultPoints(scanResult.getResultPoints()), null, new LinkUrlResult(linkUrl1));
    }
}
