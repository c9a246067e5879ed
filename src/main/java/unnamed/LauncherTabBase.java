package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base of a launcher page with a logo, a title, a text and a start button (ids guideline,
 * tv_title, tv_content, iv_logo, btn_start). The original `LauncherTabBinding` maps them; no
 * screen in the sources inflates that layout.
 */
public abstract class LauncherTabBase extends ViewDataBinding {

    protected LauncherTabBase(Object bindingComponent, View root, int localFieldCount, TextView btnStart,
                              Guideline guideline, ImageView ivLogo, TextView tvContent, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
    }
}
