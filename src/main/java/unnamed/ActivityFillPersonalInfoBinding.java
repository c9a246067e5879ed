package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.common.view.NoScrollViewPager;
import ru.lanrivo.personalcenter.viewmodel.FillPersonalInfoViewModel;

/**
 * Binding of personalcenter_activity_fill_personal_info, the personal-info screen: its title bar,
 * the page counter and titles, and the pager holding the fill-in pages. FillPersonalInfoBinding
 * binds the view model's page number into tvNickname.
 */
public abstract class ActivityFillPersonalInfoBinding extends ViewDataBinding {

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPageSum;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final NoScrollViewPager viewPager;

    public FillPersonalInfoViewModel mViewModel;

    public ActivityFillPersonalInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                           TitleBar titleBar, TextView tvNickname, TextView tvPageSum,
                                           TextView tvSubTitle, TextView tvTitle, NoScrollViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.tvNickname = tvNickname;
        this.tvPageSum = tvPageSum;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable FillPersonalInfoViewModel viewModel);
}
