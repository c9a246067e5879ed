/*
 * Applies the locale chosen through Unicorn2 to the app resources and produces a short label for
 * the language in use. getCurrentLocale reads the first locale from the resource configuration.
 * That value is used to skip a switch that would change nothing, and as the fallback when Unicorn2
 * has no locale. getLanguageLabel maps the language code to a label through a chain of
 * comparisons, with isTraditionalChinese splitting Chinese into two labels.
 */
package com.qiyukf.unicorn.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.qiyukf.unicorn.Unicorn2;

import java.util.Locale;

import unnamed.ConfigLocales;

/*
 * 设置本地语言
 */

public final class LocaleUtils {

    private static short[] encoded = {3965, 3924, 3931, 3905, 7669, 7655, 7586, 7675, 7672, 2878, 2860, 2921, 2855, 2858,
            7769, 7768, 7853, 7865, 8846, 8841, 9007, 8994, 2821, 2830, 2398, 2394, 1657, 1637, 8704, 8719, 8714, 4462,
            4470, 2421, 2410, 7369, 7374, 5618, 5601, 4497, 4503, 4809, 4831, 1023, 1019, 7435, 7424};

    // 按 key 异或解码 encoded 中 [start, end) 段的字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(chars);
    }

    //切换当前App语言
    public static void setAppLocale(Context context) {
        // Nothing changes when no locale is set, when its language is empty, or when language and
        // country already match the current configuration.
        Locale locale = Unicorn2.getLocale();
        if (locale == null) {
            return;
        }
        String lang = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(lang)) {
            return;
        }
        Locale currLocale = getCurrentLocale(context);
        String currLang = currLocale.getLanguage();
        String currCountry = currLocale.getCountry();
        if (currLang.equals(locale.getLanguage())
                && currCountry.equals(locale.getCountry())) {
            return;
        }
        // Only language and country are carried into the new Locale, so any script or variant of
        // the configured locale is dropped.
        Locale targetLocale = new Locale(lang, country);
        Resources resources = context.getResources(); // 获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics(); // 获得屏幕参数：主要是分辨率，像素等。
        // The Configuration is edited in place and then written back through updateConfiguration,
        // which changes the strings these resources resolve to.
        Configuration config = resources.getConfiguration(); // 获得设置对象
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(targetLocale);
            // From Android N, locales form a list; setting it to a single entry makes the target
            // the first locale, which is the one getCurrentLocale reads back.
            config.setLocales(new LocaleList(targetLocale));
            context.createConfigurationContext(config);
        } else {
            config.setLocale(targetLocale); // 语言
        }
        resources.updateConfiguration(config, dm);
    }

    // 是否是繁体语言
    // script 获取不到时按国家判断
    private static boolean isTraditionalChinese(Locale locale) {
        try {
            if (!TextUtils.isEmpty(locale.getScript())) {
                // When a script is present, it alone decides, whatever the country is.
                return decode(0, 4, 3893).equals(locale.getScript());
            } else {
                // Without a script, the country is compared with that of
                // Locale.TRADITIONAL_CHINESE, so zh_TW gives true and zh_CN false; any exception
                // yields false.
                return Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null context, or any exception while reading the configuration, gives English; otherwise
     * the first locale that ConfigLocales returns is used.
     */
    public  static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return Locale.ENGLISH;
        }

        try {
            Resources resources = context.getResources();
            return ConfigLocales.getLocales(resources.getConfiguration()).get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Locale.ENGLISH;
    }

    // label显示语言
    public static String getLanguageLabel(Context context) {
        String language = null;

        Locale locale = Unicorn2.getLocale();
        if (locale == null) {
            // Unicorn2's locale takes priority over the resource configuration.
            locale = LocaleUtils.getCurrentLocale(context);
        }
        if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            if (LocaleUtils.isTraditionalChinese(locale)) {
                language = decode(4, 9, 7567);
            } else {
                language = decode(9, 14, 2884);
            }
        } else if (Locale.GERMAN.getLanguage().equals(locale.getLanguage())) {
            language = decode(14, 16, 7741);
        } else if (Locale.FRENCH.getLanguage().equals(locale.getLanguage())) {
            language = decode(16, 18, 7883);
        } else if (decode(18, 20, 8935).equals(locale.getLanguage())) {
            language = decode(20, 22, 9030);
        } else if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            language = decode(22, 24, 2927);
        } else if (Locale.KOREAN.getLanguage().equals(locale.getLanguage())) {
            language = decode(24, 26, 2357);
        } else if (decode(26, 28, 1549).equals(locale.getLanguage())) {
            language = decode(26, 28, 1549);
        } else if (decode(28, 31, 8806).equals(locale.getLanguage())) {
            language = decode(31, 33, 4378);
        } else if (decode(33, 35, 2307).equals(locale.getLanguage())) {
            language = decode(33, 35, 2307);
        } else if (decode(35, 37, 7355).equals(locale.getLanguage())) {
            language = decode(35, 37, 7355);
        } else if (decode(37, 39, 5523).equals(locale.getLanguage())) {
            language = decode(37, 39, 5523);
        } else if (decode(39, 41, 4581).equals(locale.getLanguage())) {
            language = decode(39, 41, 4581);
        } else if (decode(41, 43, 4780).equals(locale.getLanguage())) {
            language = decode(41, 43, 4780);
        } else if (decode(43, 45, 911).equals(locale.getLanguage())) {
            language = decode(43, 45, 911);
        } else {
            // Any language not matched above gets a single default label, so the result is never
            // null.
            language = decode(45, 47, 7534);
        }

        return language;
    }
}
