package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.titlebar.widget.TitleBar;

import com.google.android.material.tabs.TabLayout;

/** Binding of a screen of tabs over pages (title bar, tab row, pager), in the order PersonalTabBinding passes them. */
public abstract class BaseTabBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final TitleBar titleBar;
    public final ViewPager2 viewPager;

    public BaseTabBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, TitleBar titleBar, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
