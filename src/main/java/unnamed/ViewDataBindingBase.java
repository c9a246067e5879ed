package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

/**
 * Binding base of the device's three-step instruction page: the title bar, subtitle, the three
 * step numbers with their explanations and the next-step button (ids titleBar, tv_subtitle,
 * tv_one/two/three, tv_explain1/2/3, tv_next_step). The original `DeviceStepsBinding` maps them.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final TitleBar titleBar;
    public final TextView tvExplain1;
    public final TextView tvExplain2;
    public final TextView tvExplain3;
    public final TextView tvNextStep;
    public final TextView tvOne;
    public final TextView tvSubtitle;
    public final TextView tvThree;
    public final TextView tvTwo;

    protected ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, TitleBar titleBar,
                                  TextView tvExplain1, TextView tvExplain2, TextView tvExplain3, TextView tvNextStep,
                                  TextView tvOne, TextView tvSubtitle, TextView tvThree, TextView tvTwo) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.tvExplain1 = tvExplain1;
        this.tvExplain2 = tvExplain2;
        this.tvExplain3 = tvExplain3;
        this.tvNextStep = tvNextStep;
        this.tvOne = tvOne;
        this.tvSubtitle = tvSubtitle;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
    }
}
