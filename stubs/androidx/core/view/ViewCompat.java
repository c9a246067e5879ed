// Stand-in for androidx.core's ViewCompat: the elevation calls, getLayoutDirection and animate, which
// go straight to the view.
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

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
