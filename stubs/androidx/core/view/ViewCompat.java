// Stand-in for androidx.core's ViewCompat: only the elevation calls, which go straight to the view.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static float getElevation(View view) {
        return view.getElevation();
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }
}
