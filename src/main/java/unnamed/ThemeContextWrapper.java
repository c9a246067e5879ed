/*
 * Context wrapper that carries its own theme and an optional configuration override. Resources are
 * created lazily on the first getResources call, from the override if applyConfiguration set one,
 * so the override must come before anything reads resources. The theme is also built on demand: a
 * new theme from these resources, copied from the base context's theme, then given the style id
 * through onApplyTheme. getSystemService returns a layout inflater cloned onto this wrapper for
 * one service name and delegates every other name to the base context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.annotation.StyleRes;

import ru.lanrivo.ecoapp.R;

public class ThemeContextWrapper extends ContextWrapper {
    private static short[] encodedStrings = {2723, 2714, 2697, 2718, 2718, 2693, 2696, 2697, 2764, 2703, 2691, 2690, 2698, 2693,
            2699, 2713, 2718, 2701, 2712, 2693, 2691, 2690, 2764, 2692, 2701, 2719, 2764, 2701, 2688, 2718, 2697, 2701,
            2696, 2709, 2764, 2702, 2697, 2697, 2690, 2764, 2719, 2697, 2712, 8161, 8163, 8178, 8148, 8163, 8181, 8169,
            8179, 8180, 8165, 8163, 8181, 8110, 8111, 8102, 8169, 8180, 8102, 8161, 8163, 8178, 8135, 8181, 8181, 8163,
            8178, 8181, 8110, 8111, 8102, 8174, 8167, 8181, 8102, 8167, 8170, 8180, 8163, 8167, 8162, 8191, 8102, 8164,
            8163, 8163, 8168, 8102, 8165, 8167, 8170, 8170, 8163, 8162, -18605, -18594, -18618, -18608, -18614, -18613,
            -18592, -18602, -18607, -18599, -18605, -18594, -18613, -18598, -18611};
    /**
     * Cached inflater, created on the first matching getSystemService call and reused afterwards.
     */
    public LayoutInflater layoutInflater;
    public Configuration overrideConfiguration;
    public Resources resources;
    /**
     * Style resource applied to the theme; 0 means none has been chosen, and getTheme then
     * substitutes a default.
     */
    public int themeResId;
    public Resources.Theme theme;

    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Starts with no base context; any method that reaches getBaseContext needs attachBaseContext
     * to have been called first.
     */
    public ThemeContextWrapper() {
        super(null);
    }

    /**
     * Works at most once and only before resources exist; otherwise it throws
     * IllegalStateException. The configuration is copied, so later changes by the caller do not
     * reach it.
     */
    public void applyConfiguration(Configuration configuration) {
        if (this.resources != null) {
            throw new IllegalStateException(decode(43, 96, 8070));
        }
        if (this.overrideConfiguration != null) {
            throw new IllegalStateException(decode(0, 43, 2796));
        }
        this.overrideConfiguration = new Configuration(configuration);
    }

    @Override // android.content.ContextWrapper
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    /**
     * Resources are cached after the first call, which is why applyConfiguration refuses to run
     * once they exist.
     */
    public final Resources getResourcesInternal() {
        if (this.resources == null) {
            Configuration configuration = this.overrideConfiguration;
            if (configuration == null) {
                this.resources = super.getResources();
            } else {
                this.resources = createConfigurationContext(configuration).getResources();
            }
        }
        return this.resources;
    }

    public int getThemeResId() {
        return this.themeResId;
    }

    public final void initializeTheme() {
        // z records whether the theme was created just now and is passed to onApplyTheme as the
        // first-time flag.
        boolean z = this.theme == null;
        if (z) {
            this.theme = getResources().newTheme();
            // The base theme is copied first, so the style is layered on top of the base context's
            // attributes.
            Resources.Theme theme = getBaseContext().getTheme();
            if (theme != null) {
                this.theme.setTo(theme);
            }
        }
        onApplyTheme(this.theme, this.themeResId, z);
    }

    public void onApplyTheme(Resources.Theme theme, int i, boolean z) {
        // With force set to true, the style's attributes override values already in the theme.
        theme.applyStyle(i, true);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public AssetManager getAssets() {
        // Assets come from the possibly overridden resources, so they stay consistent with them.
        return getResources().getAssets();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public Resources getResources() {
        return getResourcesInternal();
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public Object getSystemService(String str) {
        // For the matching name, one inflater cloned with this wrapper is reused, so the views it
        // inflates resolve against this wrapper's theme and resources.
        if (decode(96, 111, -18625).equals(str)) {
            if (this.layoutInflater == null) {
                this.layoutInflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
            }
            return this.layoutInflater;
        }
        // Every other service comes straight from the base context.
        return getBaseContext().getSystemService(str);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public Resources.Theme getTheme() {
        Resources.Theme theme = this.theme;
        if (theme != null) {
            return theme;
        }
        // With no style chosen, a default AppCompat light style id is set before the theme is
        // built.
        if (this.themeResId == 0) {
            this.themeResId = R.style.Theme_AppCompat_Light;
        }
        initializeTheme();
        return this.theme;
    }

    /**
     * Only records the style id; the theme itself is built on first use.
     */
    public ThemeContextWrapper(Context context, @StyleRes int i) {
        super(context);
        this.themeResId = i;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public void setTheme(int i) {
        // Acts only when the id changes. An existing theme is not rebuilt: the new style is
        // applied on top, so attributes the new style does not set keep their earlier values.
        if (this.themeResId != i) {
            this.themeResId = i;
            initializeTheme();
        }
    }

    /**
     * A theme given here is returned by getTheme as is, without applying themeResId, which stays
     * 0.
     */
    public ThemeContextWrapper(Context context, Resources.Theme theme) {
        super(context);
        this.theme = theme;
    }
}
