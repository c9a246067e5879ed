/*
 * Reports scroll offsets of the app bars in a CoordinatorLayout to a ChangeListener as two
 * booleans, after disabling the renderer's settings; any other view is left alone, and anything
 * thrown is printed and swallowed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarHelper {

    public static void attachAppBarListener(View mChart, PageHost mRenderer, ChangeListener mListener) {
        try {
            if (mChart instanceof CoordinatorLayout) {
                PageHost params = mRenderer;
                params.getSettings().setEnabled(false);
                ViewGroup coordinatorLayout = (ViewGroup) mChart;
                for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; --i) {
                    View child = coordinatorLayout.getChildAt(i);
                    if (child instanceof AppBarLayout) {
                        AppBarLayout appBarLayout = (AppBarLayout) child;
                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.e() {
                            @Override
                            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                                // Offsets run from 0 when fully expanded down to minus the total
                                // scroll range, so with a range of 200 an offset of 0 gives (true,
                                // false) and an offset of -200 gives (false, true).
                                mListener.onChanged(verticalOffset >= 0, verticalOffset + appBarLayout.getTotalScrollRange() <= 0);
                            }
                        });
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
