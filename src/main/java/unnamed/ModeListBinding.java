package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

/** Abstract binding of a title bar over a mode list with a finish button (base of TitleModeFinishBinding). */
public abstract class ModeListBinding extends ViewDataBinding {
    public final RecyclerView ryMode;
    public final TitleBar titleBar;
    public final TextView tvFinish;

    public ModeListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView ryMode, TitleBar titleBar, TextView tvFinish) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ryMode = ryMode;
        this.titleBar = titleBar;
        this.tvFinish = tvFinish;
    }
}
