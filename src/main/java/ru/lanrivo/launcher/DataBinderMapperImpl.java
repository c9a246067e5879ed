package ru.lanrivo.launcher;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import unnamed.ActivityMainBinding;
import unnamed.GuideBinding;
import unnamed.LauncherActivityEcoproductCtDgPageBinding;
import unnamed.LauncherActivityWelcomeBinding;
import unnamed.LauncherBinding;
import unnamed.LauncherLayoutTabNormalBinding;
import unnamed.LauncherLayoutTabWechatBinding;
import unnamed.DataBindingComponent;
import unnamed.TipsBinding;

/**
 * The launcher module's table from layout to binding class, checked against the root view's
 * layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_launcher) {
            if ("layout/activity_launcher_0".equals(tag)) return new LauncherBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_activity_welcome) {
            if ("layout/launcher_activity_welcome_0".equals(tag)) return new LauncherActivityWelcomeBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_activity_welcome is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_activity_main) {
            if ("layout/launcher_activity_main_0".equals(tag)) return new ActivityMainBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_activity_main is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_layout_tab_normal) {
            if ("layout/launcher_layout_tab_normal_0".equals(tag)) return new LauncherLayoutTabNormalBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_layout_tab_normal is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_layout_tab_wechat) {
            if ("layout/launcher_layout_tab_wechat_0".equals(tag)) return new LauncherLayoutTabWechatBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_layout_tab_wechat is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_activity_ecoproduct_ct_dg_page) {
            if ("layout/launcher_activity_ecoproduct_ct_dg_page_0".equals(tag)) return new LauncherActivityEcoproductCtDgPageBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_activity_ecoproduct_ct_dg_page is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.activity_guide) {
            if ("layout/activity_guide_0".equals(tag)) return new GuideBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_activity_device_compatible) {
            if ("layout/launcher_activity_device_compatible_0".equals(tag)) return new TipsBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_activity_device_compatible is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_launcher_0".equals(tag)) return R.layout.activity_launcher;
        if ("layout/launcher_activity_welcome_0".equals(tag)) return R.layout.launcher_activity_welcome;
        if ("layout/launcher_activity_main_0".equals(tag)) return R.layout.launcher_activity_main;
        if ("layout/launcher_layout_tab_normal_0".equals(tag)) return R.layout.launcher_layout_tab_normal;
        if ("layout/launcher_layout_tab_wechat_0".equals(tag)) return R.layout.launcher_layout_tab_wechat;
        if ("layout/launcher_activity_ecoproduct_ct_dg_page_0".equals(tag)) return R.layout.launcher_activity_ecoproduct_ct_dg_page;
        if ("layout/activity_guide_0".equals(tag)) return R.layout.activity_guide;
        if ("layout/launcher_activity_device_compatible_0".equals(tag)) return R.layout.launcher_activity_device_compatible;
        return 0;
    }
}
