package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

/**
 * LocaleListCompat's delegate before API 24: the locales in order, each kept once. A null locale
 * is refused, as the platform list refuses it.
 */
public final class LocaleArrayDelegate implements LocaleListDelegate {
    public final Locale[] locales;

    public LocaleArrayDelegate(Locale... locales) {
        LinkedHashSet<Locale> kept = new LinkedHashSet<>();
        for (Locale locale : locales) {
            if (locale == null) {
                throw new NullPointerException("locale is null");
            }
            kept.add(locale);
        }
        this.locales = kept.toArray(new Locale[0]);
    }

    @Override
    public Locale get(int index) {
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public int size() {
        return locales.length;
    }

    @Override
    public boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public int indexOf(Locale locale) {
        return Arrays.asList(locales).indexOf(locale);
    }

    @Override
    public String toLanguageTags() {
        List<String> tags = new ArrayList<>();
        for (Locale locale : locales) {
            tags.add(locale.toLanguageTag());
        }
        return String.join(",", tags);
    }

    @Override
    public Object getLocaleList() {
        return null;
    }

    /**
     * The first of these locales whose language one of the supported tags has; the first locale
     * when none matches, null when the list is empty.
     */
    @Override
    public Locale getFirstMatch(String[] supportedLocales) {
        for (Locale locale : locales) {
            for (String tag : supportedLocales) {
                if (locale.getLanguage().equals(Locale.forLanguageTag(tag).getLanguage())) {
                    return locale;
                }
            }
        }
        return locales.length > 0 ? locales[0] : null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleArrayDelegate && Arrays.equals(locales, ((LocaleArrayDelegate) other).locales);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public String toString() {
        return Arrays.toString(locales);
    }
}
