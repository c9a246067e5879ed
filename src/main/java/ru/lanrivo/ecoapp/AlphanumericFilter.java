/*
 * Input filter that rejects any inserted text containing a character that is neither a letter nor
 * a digit; the activity reference is stored but not read here.
 */
package ru.lanrivo.ecoapp;

import android.text.InputFilter;
import android.text.Spanned;

// Фильтрует вводимые символы
class AlphanumericFilter implements InputFilter {

	final SimpleActivity activity;

	AlphanumericFilter(final SimpleActivity activity) { this.activity = activity; }

	@Override
	public CharSequence filter(
			final CharSequence source, final int start, final int end, final Spanned dest,
			final int dstart, final int dend) {

		// принимаем все буквы и цифры

		for (int i = start; i < end; i++) {
			// A single bad character drops the whole inserted range, so pasting "ab-1" inserts
			// nothing rather than "ab1".
			if (!Character.isLetterOrDigit(source.charAt(i)))
				return "";
		}

		// Null keeps the source text as typed; an empty range (start == end, as in a deletion)
		// also lands here, so deletions are never blocked.
		return null;
	}

}
