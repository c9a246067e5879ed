package unnamed;

import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import java.util.Locale;

/**
 * LocaleListCompat's delegate on API 24 and later: every call goes to the platform LocaleList.
 */
@RequiresApi(24)
public final class PlatformLocaleListDelegate implements LocaleListDelegate {
    public final LocaleList localeList;

    public PlatformLocaleListDelegate(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int indexOf(Locale locale) {
        return localeList.indexOf(locale);
    }

    @Override
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public Object getLocaleList() {
        return localeList;
    }

    @Override
    public Locale getFirstMatch(String[] supportedLocales) {
        return localeList.getFirstMatch(supportedLocales);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PlatformLocaleListDelegate
                && localeList.equals(((PlatformLocaleListDelegate) other).localeList);
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
