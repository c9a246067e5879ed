package unnamed;

import java.util.Locale;

/**
 * What LocaleListCompat asks of the list it wraps: a platform LocaleList on API 24 and later, an
 * array of locales before that.
 */
public interface LocaleListDelegate {
    Locale get(int index);

    int size();

    boolean isEmpty();

    int indexOf(Locale locale);

    String toLanguageTags();

    /** The platform list behind this delegate, or null when there is none. */
    Object getLocaleList();

    Locale getFirstMatch(String[] supportedLocales);
}
