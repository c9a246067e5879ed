/*
 * Static helpers that save the chosen language as a preference and apply a locale to a Context's
 * resources. setLocaleByIndex chooses between an indexed locale and the system default, then calls
 * applyLocale. applyLocale stores a preference value and then calls updateLocaleIfChanged, which
 * rewrites the resource configuration only when the language or country differs. When the choice
 * comes from the system, the stored value is a fixed decoded string; otherwise it is the language
 * and country joined by a decoded separator. All strings come from the XOR table through
 * decodeString.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class LocaleUtils {

	private static short[]													encodedChars		= { 6884, 6833, 6898, 6896, 6911, 6838, 6885, 6833, 6904, 6911, 6882, 6885, 6896, 6911, 6885, 6904, 6896, 6885, 6900, 6833, 6908, 6900, 6847, 6847, 6847, 476, 466, 462, 456, 475, 472, 468, 470, 475, 466, 6227, 6212, 6217, 6224, 6208, 6234, 6211, 6218, 6217, 6217, 6218, 6226, 6234, 6230, 6236, 6230, 6225, 6208, 6216, 4175, 6245, 6251, 6263, 6257, 6242, 6241, 6253, 6255, 6242, 6251, 5333, 5314, 5327, 5334, 5318, 5340, 5317, 5324, 5327, 5327, 5324, 5332, 5340, 5328, 5338, 5328, 5335, 5318, 5326 };

	private static String decodeString(int start, int end, int shiftSize) {
		char[] string = new char[end - start];
		for (int i = 0; i < end - start; i++) {
			string[i] = (char) (encodedChars[start + i] ^ shiftSize);
		}
		return new String(string);
	}

	/**
	 * These fields are decoded during class initialization, which works because encodedChars is
	 * declared, and so initialized, above them.
	 */
	public static String													prefKeyLocale		= decodeString(55, 65, 6190);
	public static String													prefKeyCountry		= decodeString(65, 84, 5251);

	public LocaleUtils() {
		// Always throws, so every attempt to instantiate this class fails.
		throw new UnsupportedOperationException(decodeString(0, 25, 6801));
	}

	public static void setLocale(@NonNull Context aContext, @NonNull Locale locale) {
		applyLocale(aContext, locale, false);
	}

	public static void applyLocale(@NonNull Context aContext, @NonNull Locale locale, boolean fromSystem) {
		if (fromSystem) {
			// Both branches write under the same decoded key; only the stored value differs.
			UserPreferences.getInstance().putString(decodeString(25, 35, 407), decodeString(35, 54, 6149));
		} else {
			final String language = locale.getLanguage();
			final String country = locale.getCountry();
			UserPreferences.getInstance().putString(decodeString(25, 35, 407), language + decodeString(54, 55, 4203) + country);
		}
		updateLocaleIfChanged(aContext, locale);
	}

	public static boolean contentEquals(CharSequence a, CharSequence b) {
		// Two nulls are equal through the identity check, and a single null gives false. A String
		// compared with a StringBuilder holding the same chars goes through the char loop and
		// returns true.
		if (a == b) return true;
		if (a == null || b == null || a.length() != b.length()) {
			return false;
		}
		if (a instanceof String && b instanceof String) {
			return a.equals(b);
		} else {
			for (int i = 0; i < a.length(); ++i) {
				if (a.charAt(i) != b.charAt(i)) {
					return false;
				}
			}
		}
		return true;
	}

	public static void setLocaleByIndex(Context context, int languageIndex) {
		final WeakReference<Context> ref = new WeakReference<Context>(context);
		// A negative index means "follow the system": the default locale is stored with fromSystem
		// true, and resetToSystemLocale then applies it again without comparing.
		if (languageIndex >= 0) {
			setLocale(ref.get(), LocaleFromCode.fromIndex(languageIndex));
		} else {
			applyLocale(ref.get(), Locale.getDefault(), true);
			resetToSystemLocale(ref.get());
		}
	}

	public static void resetToSystemLocale(Context context) {
		// Sets the default locale without checking the current one; the resources pick up the
		// change through updateConfiguration, which changes them in place.
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		config.setLocale(Locale.getDefault());
		context.createConfigurationContext(config);
		res.updateConfiguration(config, dm);
	}

	public static void updateLocaleIfChanged(Context context, Locale locale) {
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		Locale confLocale = config.locale;
		// For example, a current en-US and a requested en-GB differ in country, so the update
		// runs; a requested en-US leaves the configuration untouched.
		if (!contentEquals(confLocale.getLanguage(), locale.getLanguage()) || !contentEquals(confLocale.getCountry(), locale.getCountry())) {
			DisplayMetrics dm = res.getDisplayMetrics();
			config.setLocale(locale);
			context.createConfigurationContext(config);
			res.updateConfiguration(config, dm);
		}
	}
}
