package unnamed;

import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;
import androidx.annotation.Size;

import java.util.Locale;

/**
 * Helper for accessing a list of locales in a backwards compatible fashion.
 */
public final class LocaleListCompat {

    /**
     * Every query, equality and hash delegates here. The delegate is a platform list wrapper on
     * API 24 and later, and a Locale array otherwise.
     */
    public final LocaleListDelegate delegate;

    /**
     * Creates a new LocaleListCompat from the given delegate.
     */
    public LocaleListCompat(LocaleListDelegate delegate) {
        this.delegate = delegate;
    }

    /** A LocaleListCompat object containing no Locale items. */
    public static final LocaleListCompat EMPTY = of();

    /**
     * Initialized after EMPTY, because static fields run in textual order. Building EMPTY must
     * therefore never call decodeChars.
     */
    private static short[] encodedChars = {8781, 4207, 7825, 7859, 7868, 7922, 7868, 7869, 7846, 7922, 7842, 7859, 7840, 7841, 7863, 7922, 7870, 7859, 7868, 7861, 7847, 7859, 7861, 7863, 7922, 7846, 7859, 7861, 7912, 7922, 7817, 9436, 1630};
    private static String decodeChars(int start, int end, int key) {
        char[] v = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            v[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(v);
    }

    /**
     * Creates a new LocaleListCompat object.
     * @param locales prioritized list of zero or more Locale instances.
     * @return a newly created LocaleListCompat containing the locales.
     */
    public static @NonNullable LocaleListCompat of(@NonNullable Locale ... locales) {
        // API 24 and later wrap a platform LocaleList; older versions keep the given Locale array.
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(Api24Impl.newLocaleList(locales));
        } else {
            return new LocaleListCompat(new LocaleArrayDelegate(locales));
        }
    }


    /** Returns the empty LocaleListCompat. */
    public static @NonNullable LocaleListCompat getEmpty() {
        return EMPTY;
    }


    /**
     * Creates a new LocaleListCompat object from a string of language tags.
     *
     * @param list a string of languages.
     * @return a newly created LocaleListCompat, or the empty one if {@code list} is null or empty.
     * @see Locale#forLanguageTag(String)
     */
    public static @NonNullable LocaleListCompat forLanguageTags(@MaybeNull String list) {
        // Null and empty input both return the shared EMPTY rather than a new list.
        if (list == null || list.isEmpty()) {
            return getEmpty();
        }
        // Limit -1 keeps trailing empty parts, so input ending in the separator yields an extra,
        // empty tag.
        final String[] tags = list.split(decodeChars(32, 33, 1650), -1);
        final Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Api21Impl.forLanguageTag(tags[i]);
        }
        return of(locales);
    }

    /**
     * Creates a locale from a tag whose language, country and variant parts are separated by one of
     * two separators.
     *
     * @param tag a language tag.
     * @return a locale.
     * @throws IllegalArgumentException if the tag cannot be parsed.
     */
    public static Locale parseLocale(String tag) {
        // The first separator takes precedence, and the second is tried only when the first is
        // absent. Parts go to language, country and variant; any parts beyond the third are
        // ignored. A null tag fails at contains with a NullPointerException.
        String seperator = decodeChars(0, 1, 8800);
        if (tag.contains(seperator)) {
            String[] ir = tag.split(seperator, -1);
            if (ir.length > 2) {
                return new Locale(ir[0], ir[1], ir[2]);
            } else if (ir.length > 1) {
                return new Locale(ir[0], ir[1]);
            } else if (ir.length == 1) {
                return new Locale(ir[0]);
            }
        } else if (tag.contains(decodeChars(1, 2, 4144))) {
            String altSeperator = decodeChars(1, 2, 4144);
            String[] ir = tag.split(altSeperator, -1);

            if (ir.length > 2) {
                return new Locale(ir[0], ir[1], ir[2]);
            } else if (ir.length > 1) {
                return new Locale(ir[0], ir[1]);
            } else if (ir.length == 1) {
                return new Locale(ir[0]);
            }
        } else {
            return new Locale(tag);
        }

        throw new IllegalArgumentException(decodeChars(2, 31, 7890) + tag
                + decodeChars(31, 32, 9345));
    }

    /**
     * Retrieves the Locale at the specified <code>index</code>, where position 0 is the highest
     * priority Locale.
     *
     * @param index the position to query.
     * @return the Locale at position <code>index</code>.
     */
    public @MaybeNull Locale get(int index) {
        return delegate.get(index);
    }

    /**
     * Returns the number of Locales in this LocaleListCompat.
     */
    public @ValueRange(from = 0) int size() {
        return delegate.size();
    }

    /**
     * Returns <code>true</code> if this LocaleListCompat contains no Locales.
     */
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    /**
     * Searches this LocaleListCompat for the specified Locale and returns the index of
     * the first occurrence.
     * @param locale Locale to search for
     * @return the index of the first occurrence of the Locale, or -1 if it doesn't exist in the
     * LocaleListCompat.
     */
    public @ValueRange(from = -1) int indexOf(@MaybeNull Locale locale) {
        return delegate.indexOf(locale);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof LocaleListCompat) {
            LocaleListCompat otherList = (LocaleListCompat) other;
            // Two lists are equal only when their delegates are equal, and hashCode uses the same
            // delegate, so the two stay consistent.
            return this.delegate.equals(otherList.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public @NonNullable String toString() {
        return delegate.toString();
    }

    /**
     * Returns the language tags of all the locales in this list.
     *
     * @see Locale#toLanguageTag()
     */
    public @NonNullable String toLanguageTags() {
        return delegate.toLanguageTags();
    }

    /**
     * Retrieves the underlying locale list object.
     */
    public @MaybeNull Object unwrap() {
        return delegate.getLocaleList();
    }

    /**
     * Returns the first match in this list for the given language tags.
     *
     * @param locales a list of language tags.
     * @return the matching Locale or null if none of them matched
     */
    public @MaybeNull Locale getFirstMatch(@NonNullable String[] locales) {
        return delegate.getFirstMatch(locales);
    }

    /**
     * Creates a new LocaleListCompat wrapping the given LocaleList.
     */
    @RequiresApi(24)
    public static @NonNullable LocaleListCompat wrap(@NonNullable LocaleList obj) {
        return new LocaleListCompat(new PlatformLocaleListDelegate(obj));
    }


    /** Wraps a LocaleList passed as an Object.
     */
    @Deprecated
    @RequiresApi(24)
    public static LocaleListCompat wrapUnchecked(Object obj) {
        // Throws ClassCastException when obj is not a LocaleList.
        return wrap((LocaleList) obj);
    }

    /**
     * Returns the current adjusted default locale list.
     */
    public static @NonNullable  @Size(min=1) LocaleListCompat getAdjustedDefault() {
        // Below API 24 the result holds just Locale.getDefault(), one element.
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(Api24Impl.getAdjustedDefault());
        } else {
            return of(Locale.getDefault());
        }
    }

    /**
     * Returns the default locale list.
     */
    public static @NonNullable  @Size(min=1) LocaleListCompat getDefault() {
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(Api24Impl.getDefault());
        } else {
            return of(Locale.getDefault());
        }
    }

    /**
     * Each platform call sits in a class marked with its required API level. Api24Impl is reached
     * only behind SDK_INT >= 24 checks.
     */
    @RequiresApi(21)
    public static class Api21Impl {

        @MethodAnnotation
        public static Locale forLanguageTag(String languageTag) {
            return Locale.forLanguageTag(languageTag);
        }

    }

    @RequiresApi(24)
    public static class Api24Impl {

        @MethodAnnotation
        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        @MethodAnnotation
        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }

        @MethodAnnotation
        public static LocaleList newLocaleList(Locale... list) {
            return new LocaleList(list);
        }

    }

}
