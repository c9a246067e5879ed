/*
 * Chooses a TextProvider from the app's current locale and caches it in a public static field, so
 * later calls return the same object. An unavailable app context, an empty language or an
 * unmatched language all fall back to EmptyLocaleTextProvider. One language suffix selects
 * RegionTextProvider when the country matches and LanguageTextProvider otherwise. Another suffix
 * yields a new OtherLanguageTextProvider on every call, which is never cached.
 */
package com.qiyukf.nimlib.ysf.locale;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.ysf.locale.provider.LanguageTextProvider;
import com.qiyukf.nimlib.ysf.locale.provider.EmptyLocaleTextProvider;
import com.qiyukf.nimlib.ysf.locale.provider.RegionTextProvider;
import com.qiyukf.nimlib.ysf.locale.provider.OtherLanguageTextProvider;

import java.util.Locale;

/**
 * <pre>
 * 不同语言环境的国际化
 */
public final class LocaleTextProvider {

    /**
     * Public and non-final, so other code can replace it; setting it back to null makes the next
     * getInstance call read the locale again.
     */
    public static TextProvider instance = null;

    public static TextProvider getInstance() {
        if (instance != null) {
            return instance;
        }

        if (NimClient.getAppContext() != null) {
            Locale locale = NimClient.getAppContext().getResources().getConfiguration().locale;

            String language = locale.getLanguage();
            String region = locale.getCountry();

            if (TextUtils.isEmpty(language)) {
                instance = new EmptyLocaleTextProvider();
            } else {
                // endsWith is used, so any language code whose last two characters match the
                // decoded pair takes this branch.
                if (language.endsWith(decodeString(0, 2, 1461))) {
                    if (decodeString(2, 4, 3030).equals(region)) {
                        instance = new RegionTextProvider();
                    } else {
                        instance = new LanguageTextProvider();
                    }
                } else if (language.endsWith(decodeString(4, 6, 5074))) {
                    // this provider is not cached
                    return new OtherLanguageTextProvider();
                } else {
                    instance = new EmptyLocaleTextProvider();
                }
            }
        } else {
            // This fallback is cached as well, so the locale is not checked again once a context
            // exists, unless instance is reset.
            instance = new EmptyLocaleTextProvider();
        }

        return instance;
    }

    private static short[] encoded = {1487, 1501, 2946, 2945,
                        5047, 5052};

    /**
     * XORs the table entries from start to end-1 with key; each call here reads a two-character
     * slice.
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }
}
