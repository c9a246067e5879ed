// Stand-in for androidx.appcompat.app.AppCompatDelegate (an AAR) as a dialog uses it, members under
// their obfuscated names: j = create(Dialog, callbacks), R = setTheme, u = installViewFactory,
// z = onCreate, F = onStop, A = onDestroy, K/L/M = setContentView, d = addContentView,
// n = findViewById, I = requestWindowFeature, S = setTitle, v = invalidateOptionsMenu,
// s = getSupportActionBar. The content goes into the dialog's window; a dialog has no action bar, and
// no action mode starts here, so the callbacks are never told.
package androidx.appcompat.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.AppCompatCallbacks;
import unnamed.SupportActionBar;

public class AppCompatDelegate {
    private final Window window;

    private AppCompatDelegate(Window window) {
        this.window = window;
    }

    public static AppCompatDelegate j(Dialog dialog, AppCompatCallbacks callbacks) {
        return new AppCompatDelegate(dialog.getWindow());
    }

    /** setTheme: the theme the content is shown with. */
    public void R(int themeResId) {
        if (themeResId != 0) window.getContext().setTheme(themeResId);
    }

    public void u() {
    }

    public void z(Bundle savedInstanceState) {
    }

    public void F() {
    }

    public void A() {
    }

    public void K(int layoutResId) {
        window.setContentView(layoutResId);
    }

    public void L(View view) {
        window.setContentView(view);
    }

    public void M(View view, ViewGroup.LayoutParams params) {
        window.setContentView(view, params);
    }

    public void d(View view, ViewGroup.LayoutParams params) {
        window.addContentView(view, params);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T n(int id) {
        return (T) window.findViewById(id);
    }

    public boolean I(int featureId) {
        return window.requestFeature(featureId);
    }

    public void S(CharSequence title) {
        window.setTitle(title);
    }

    public void v() {
    }

    public SupportActionBar s() {
        return null;
    }
}
