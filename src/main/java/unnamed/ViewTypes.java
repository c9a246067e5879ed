/*
 * Has no members; its SupportedViews annotation lists eight view classes, from the base View and
 * basic widgets up to layouts including ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

@SupportedViews({View.class, ImageView.class, TextView.class, RadioButton.class, LinearLayout.class, FrameLayout.class, RelativeLayout.class, ConstraintLayout.class})
public class ViewTypes {
}
