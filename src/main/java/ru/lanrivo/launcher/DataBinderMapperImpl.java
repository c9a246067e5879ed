package ru.lanrivo.launcher;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import unnamed.LauncherActivityWelcomeBinding;
import unnamed.LauncherBinding;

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
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_launcher_0".equals(tag)) return R.layout.activity_launcher;
        if ("layout/launcher_activity_welcome_0".equals(tag)) return R.layout.launcher_activity_welcome;
        return 0;
    }
}
