/*
 * Measures text with a shared TextPaint and caches the last width, clearing that cache when the
 * font changes or a font load finishes. setFont applies a TextStyle to the paint in two steps and
 * notifies a weakly held Callback. fontCallback receives asynchronous load results and marks the
 * width for remeasuring. The cache holds one width, not one per string, so getTextWidth returns
 * the cached value for any text until needsMeasure is set again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

@Keep2(Keep2.KeepTarget.INTERNAL)
public class TextDrawable {

	/**
	 * Flag 1 is Paint.ANTI_ALIAS_FLAG.
	 */
	public final TextPaint										paint		= new TextPaint(1);

	public float												textWidth;

	@Nullable
	public TextStyle									font;

	public boolean										needsMeasure	= true;

	/**
	 * Held weakly, so this object does not keep the callback alive; once the callback is
	 * collected, notifications stop without error.
	 */
	@Nullable
	public WeakReference<Callback>						callbackRef		= new WeakReference<>(null);

	public TextDrawable(@Nullable Callback callback) {
		setCallback(callback);
	}

	@Nullable
	public TextStyle getFont() {
		return font;
	}

	@NonNull
	public TextPaint getPaint() {
		return paint;
	}

	public float getTextWidth(final String text) {
		// For example, a first call with "abc" measures and stores the width; a later call with
		// "abcdef" returns that same width unless needsMeasure was set in between.
		if (!this.needsMeasure)
		{
			return this.textWidth;
		}
		final float width = this.textWidth = this.measureTextWidth(text);
		this.needsMeasure = false;
		return width;
	}

	public final float measureTextWidth(@Nullable CharSequence text) {
		if (text == null)
		{
			return 0.f;
		}

		return paint.measureText(text, 0, text.length());
	}

	public boolean isNeedsMeasure() {
		return needsMeasure;
	}

	public void setCallback(@Nullable Callback callback) {
		this.callbackRef = new WeakReference<>(callback);
	}

	public void setFont(@Nullable TextStyle font, Context context) {
		// Passing the current font again does nothing. Passing null clears the font and notifies
		// the callback, but does not set needsMeasure.
		if (this.font != font) {
			this.font = font;
			if (font != null) {
				font.applyMeasureState(context, paint, fontCallback);
				Callback callback = callbackRef.get();
				// The callback's drawable state is copied into the paint before the draw-state
				// step, so that step sees it.
				if (callback != null) paint.drawableState = callback.getState();
				font.applyDrawState(context, paint, fontCallback);
				needsMeasure = true;
			}

			final Callback callback = callbackRef.get();
			if (callback != null) {
				callback.onFontChanged();
				callback.onStateChange(callback.getState());
			}
		}
	}

	public void setNeedsMeasure(boolean needsMeasure) {
		this.needsMeasure = needsMeasure;
	}

	public void updateDrawState(Context context) {
		// Requires a font to have been set, since font is not null-checked here.
		font.applyDrawState(context, paint, fontCallback);
	}

	public final FontCallback fontCallback = new FontCallback() {

		@Override
		public void onFontLoaded(@NonNull Typeface typeface, boolean fontResolved) {
			// When fontResolved is true, the method returns without invalidating the width or
			// notifying the callback.
			if (fontResolved) return;

			needsMeasure = true;
			final Callback callback = callbackRef.get();
			if (callback != null) {
				callback.onFontChanged();
			}
		}

		@Override
		public void onFontFailed(int reason) {
			needsMeasure = true;
			final Callback callback = callbackRef.get();
			if (callback != null) {
				callback.onFontChanged();
			}
		}
	};

	public interface Callback {

		void onFontChanged();

		@NonNull
		int[] getState();

		boolean onStateChange(int[] state);
	}
}
