package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Reads every value from the builder at call time, so later builder changes appear in items
 * already built from it.
 */
public class NavigationItem {

	private static short[] encodedStrings = new short[] {19612, 19674, 19675, 19604, 19671, 19675, 19674, 19648, 19665, 19674, 19648, 19613};
	private static String decode(int begin, int end, int key) {
		char[] ch = new char[end - begin];
		for (int i = 0; i < end - begin; i++) {
			ch[i] = (char) (encodedStrings[begin + i] ^ key);
		}
		return new String(ch);
	}

	public final Builder builder;

	public NavigationItem(Builder builder) {
		this.builder = builder;
	}

	@ColorInt
	public int getColor() {
		return builder.color;
	}

	public CharSequence getTitle() {
		return builder.title;
	}

	public Drawable getIcon() {
		return builder.icon;
	}

	/**
	 * Get the padding of this item.
	 *
	 * @return The padding in pixels.
	 */
	public int getSize() {
		return builder.padding;
	}
	/**
	 * Returns 0 unless setId was called.
	 */
	public long getId() {
		return builder.id;
	}

	/**
	 * Get the tag of the navigation item.
	 *
	 * @return The tag set on the builder.
	 */
	@Nullable
	public Object getTag() {
		return builder.tag;
	}

	@Override
	public String toString() {
		// Without a title, a fixed string is returned.
		return getTitle() != null ? getTitle().toString() : decode(0, 12, 19636);
	}

	public static class Builder {

		private static short[] encodedStrings = new short[] {9101, 9196, 9197, 9196, 9197, 9196, 9197};
		private static String decode(int begin, int end, int key) {
			char[] ch = new char[end - begin];
			for (int i = 0; i < end - begin; i++) {
				ch[i] = (char) (encodedStrings[begin + i] ^ key);
			}
			return new String(ch);
		}

		public final Context context;
		public int color;
		public CharSequence title;
		public long id;
		public Drawable icon;
		public int padding;
		public Object tag;

		public Builder(Context context) {
			this.context = context;
			// The default color is parsed from a fixed string. Color.parseColor throws
			// IllegalArgumentException if it cannot be parsed.
			this.color = Color.parseColor(decode(0, 7, 9134));
		}

		/**
		 * Set the color of this item.
		 */
		public Builder setColor(@ColorInt int color) {
			this.color = color;
			return this;
		}

		/**
		 * Set the color of this item from the resource id.
		 */
		public Builder setColorRes(@ColorRes int resource) {
			// The resource is resolved once through the builder's context, and the resulting int
			// is stored.
			return setColor(ColorUtils.getColor(context, resource));
		}

		/**
		 * Set the color of this item from the color id.
		 */
		public Builder setColorAttr(@AttrRes int resource) {
			return setColor(ThemeColors.resolveColor(context, resource, 0));
		}

		/**
		 * @return a {@link NavigationItem} created from the {@link Builder}
		 */
		public NavigationItem build() {
			return new NavigationItem(this);
		}

		/**
		 * Set the title of this item.
		 *
		 * @param resource The resource id.
		 */
		public Builder setTitleRes(@StringRes int resource) {
			// The string is resolved now, so the title does not follow later resource changes.
			return setTitle(context.getString(resource));
		}

		/**
		 * Set the title of this item.
		 */
		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the icon of this item from the resource id.
		 *
		 * @param resource The resource id.
		 */
		public Builder setIconRes(@DrawableRes int resource) {
			return setIcon(ColorUtils.getDrawable(context, resource));
		}

		/**
		 * Set the icon of this item.
		 *
		 * @param icon The icon of this item.
		 */
		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			return this;
		}

		/**
		 * Set the id of this item.
		 *
		 * @param id The id of this item.
		 */
		public Builder setId(long id) {
			this.id = id;
			return this;
		}

		/**
		 * Set the tag of this item.
		 */
		public Builder setTag(@Nullable Object tag) {
			this.tag = tag;
			return this;
		}

		/**
		 * Set the padding of this item.
		 *
		 * @param paddingDp The padding in pixels.
		 */
		public Builder setPadding(@IntRange(from = 0, to = Integer.MAX_VALUE) int paddingDp) {
			// The value is stored unconverted, as pixels, whatever the parameter name says.
			this.padding = paddingDp;
			return this;
		}

		/**
		 * Set the padding of this item.
		 *
		 * @param paddingDp The padding in dp.
		 */
		public Builder setPaddingDp(@IntRange(from = 0, to = Integer.MAX_VALUE) int paddingDp) {
			// Converts dp to pixels with the display density and truncates the result: 10 dp at
			// density 1.5 gives 15 px, and 3 dp gives 4 px rather than 4.5.
			this.padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
					context.getResources().getDisplayMetrics());
			return this;
		}

		/**
		 * Set the padding of this item.
		 *
		 * @param paddingRes The dimension resource id of the padding.
		 */
		public Builder setPaddingRes(@DimenRes int paddingRes) {
			// getDimensionPixelSize rounds the dimension to whole pixels.
			return setPadding(context.getResources().getDimensionPixelSize(paddingRes));
		}
	}
}
