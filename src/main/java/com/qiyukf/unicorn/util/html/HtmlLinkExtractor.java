/*
 * Collects values from links in an HTML string. The text is parsed into spans and every URLSpan is
 * parsed as a Uri. Only links whose lower-cased host equals a fixed host contribute, each giving
 * the value of one query parameter.
 */
package com.qiyukf.unicorn.util.html;

import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.List;

public final class HtmlLinkExtractor {

	private static short[] encoded = {8536, 8538, 8525, 8528, 8534, 8535, 8471, 8520, 8528, 8512, 8524, 8530, 8543, 8471,
			8538, 8534, 8532, 6016, 6045, 6032, 6045, 6022, 6043, 6038};

	// 按 key 异或解码 encoded 中 [start, end) 段的字符串
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			chars[i] = (char) (encoded[start + i] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Null or empty input gives a new empty list. Otherwise values are added in the order getSpans
	 * returns them, duplicates kept. Links with no URL, no host, another host or an empty
	 * parameter are skipped.
	 */
	public static List<String> extractLinkValues(String str) {
		if (TextUtils.isEmpty(str)) {
			return new ArrayList<>();
		}
		List<String> urls = new ArrayList<String>();
        Spanned spanredText = Html.fromHtml(str, null, null);
        SpannableStringBuilder span;
        if (spanredText instanceof SpannableStringBuilder) {
            span = (SpannableStringBuilder) spanredText;
        } else {
            // Wrapping gives the same span access when fromHtml returns some other Spanned type.
            span = new SpannableStringBuilder(spanredText);
        }
        int index = span.length();
        URLSpan[] spans = span.getSpans(0, index, URLSpan.class);
        for (URLSpan lurl : spans) {
            if (lurl == null || TextUtils.isEmpty(lurl.getURL())) {
                continue;
            }

			String curl = lurl.getURL();
			Uri uri= Uri.parse(curl);
			if (null == uri || TextUtils.isEmpty(uri.getHost())) {
				continue;
			}
			// Host matching ignores case, so an uppercase host in the markup still matches.
			String host = uri.getHost().toLowerCase();
			if (decode(0, 17, 8505).equals(host)) {
				// getQueryParameter returns the decoded value of the first occurrence of the
				// parameter, or null when it is absent.
				String url = uri.getQueryParameter(decode(17, 24, 6130));
				if (!TextUtils.isEmpty(url)) {
					urls.add(url);
				}
			}
        }

        return urls;


	}

}
