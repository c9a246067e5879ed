package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding base of a device-module page with a title bar, a subtitle, two pictures, a centre tip and
 * a begin button (ids titleBar, tv_subtitle, iv1, tv_center_tip, iv2, tv_begin). The original
 * `ActivityTitleBinding` maps them; no screen in the sources inflates that layout.
 */
public abstract class ActivityTitleBindingBase extends ViewDataBinding {

    protected ActivityTitleBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView iv1,
                                       ImageView iv2, TitleBar titleBar, TextView tvBegin, TextView tvCenterTip,
                                       TextView tvSubtitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
