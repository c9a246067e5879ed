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
        if (layoutId == R.layout.activity_link_code) {
            if ("layout/activity_link_code_0".equals(tag)) return new unnamed.LinkCodeBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for activity_link_code is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_activity_bind_transmitter_guide) {
            if ("layout/launcher_activity_bind_transmitter_guide_0".equals(tag)) return new unnamed.BindTransmitterGuideBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_activity_bind_transmitter_guide is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_transmitter_guide1) {
            if ("layout/launcher_fragment_bind_transmitter_guide1_0".equals(tag)) return new unnamed.FragmentBindTransmitterGuide1Binding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_transmitter_guide1 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_transmitter_guide2) {
            if ("layout/launcher_fragment_bind_transmitter_guide2_0".equals(tag)) return new unnamed.TransmitterGuide2Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_transmitter_guide2 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_transmitter_guide3) {
            if ("layout/launcher_fragment_bind_transmitter_guide3_0".equals(tag)) return new unnamed.LauncherFragmentBindTransmitterGuide3Binding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_transmitter_guide3 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_sensor_guide1) {
            if ("layout/launcher_fragment_bind_sensor_guide1_0".equals(tag)) return new unnamed.SensorGuide1ViewState(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_sensor_guide1 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_sensor_guide2) {
            if ("layout/launcher_fragment_bind_sensor_guide2_0".equals(tag)) return new unnamed.BindSensorGuide2Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_sensor_guide2 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_sensor_guide3) {
            if ("layout/launcher_fragment_bind_sensor_guide3_0".equals(tag)) return new unnamed.SensorGuide3Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_sensor_guide3 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_sensor_guide4) {
            if ("layout/launcher_fragment_bind_sensor_guide4_0".equals(tag)) return new unnamed.SensorGuide4Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_sensor_guide4 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_pop_first_bind_device_video) {
            if ("layout/launcher_pop_first_bind_device_video_0".equals(tag)) return new unnamed.LauncherPopFirstBindDeviceVideoBinding(bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_pop_first_bind_device_video is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_view_bind_transmitter_by_scan) {
            if ("layout/launcher_view_bind_transmitter_by_scan_0".equals(tag)) return new unnamed.BindTransmitterGuide3Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_view_bind_transmitter_by_scan is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_fragment_bind_sensor_guide5) {
            if ("layout/launcher_fragment_bind_sensor_guide5_0".equals(tag)) return new unnamed.BindSensorGuide5Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_fragment_bind_sensor_guide5 is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_view_bind_sensor_by_scan) {
            if ("layout/launcher_view_bind_sensor_by_scan_0".equals(tag)) return new unnamed.SensorGuide5Binding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_view_bind_sensor_by_scan is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_view_bind_sensor_by_link_code) {
            if ("layout/launcher_view_bind_sensor_by_link_code_0".equals(tag)) return new unnamed.BindSensorGuide5Binding3((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_view_bind_sensor_by_link_code is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.guide_item_four) {
            if ("layout/guide_item_four_0".equals(tag)) return new unnamed.GuideItemBinding((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for guide_item_four is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.launcher_tab_elderly) {
            if ("layout/launcher_tab_elderly_0".equals(tag)) return new unnamed.MainTabsBinding2((DataBindingComponent) bindingComponent, view);
            throw new IllegalArgumentException("The tag for launcher_tab_elderly is invalid. Received: " + tag);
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
        if ("layout/activity_link_code_0".equals(tag)) return R.layout.activity_link_code;
        if ("layout/launcher_activity_bind_transmitter_guide_0".equals(tag)) return R.layout.launcher_activity_bind_transmitter_guide;
        if ("layout/launcher_fragment_bind_transmitter_guide1_0".equals(tag)) return R.layout.launcher_fragment_bind_transmitter_guide1;
        if ("layout/launcher_fragment_bind_transmitter_guide2_0".equals(tag)) return R.layout.launcher_fragment_bind_transmitter_guide2;
        if ("layout/launcher_fragment_bind_transmitter_guide3_0".equals(tag)) return R.layout.launcher_fragment_bind_transmitter_guide3;
        if ("layout/launcher_fragment_bind_sensor_guide1_0".equals(tag)) return R.layout.launcher_fragment_bind_sensor_guide1;
        if ("layout/launcher_fragment_bind_sensor_guide2_0".equals(tag)) return R.layout.launcher_fragment_bind_sensor_guide2;
        if ("layout/launcher_fragment_bind_sensor_guide3_0".equals(tag)) return R.layout.launcher_fragment_bind_sensor_guide3;
        if ("layout/launcher_fragment_bind_sensor_guide4_0".equals(tag)) return R.layout.launcher_fragment_bind_sensor_guide4;
        if ("layout/launcher_pop_first_bind_device_video_0".equals(tag)) return R.layout.launcher_pop_first_bind_device_video;
        if ("layout/launcher_view_bind_transmitter_by_scan_0".equals(tag)) return R.layout.launcher_view_bind_transmitter_by_scan;
        if ("layout/launcher_fragment_bind_sensor_guide5_0".equals(tag)) return R.layout.launcher_fragment_bind_sensor_guide5;
        if ("layout/launcher_view_bind_sensor_by_scan_0".equals(tag)) return R.layout.launcher_view_bind_sensor_by_scan;
        if ("layout/launcher_view_bind_sensor_by_link_code_0".equals(tag)) return R.layout.launcher_view_bind_sensor_by_link_code;
        if ("layout/guide_item_four_0".equals(tag)) return R.layout.guide_item_four;
        if ("layout/launcher_tab_elderly_0".equals(tag)) return R.layout.launcher_tab_elderly;
        return 0;
    }
}
