package ru.lanrivo.base;

import android.app.Application;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Base of the app's Application classes. It owns the process-wide ViewModelStore, so view models
 * obtained through a ViewModelProvider on the application live as long as the process.
 */
public class BaseApplication extends Application implements ViewModelStoreOwner {

    private ViewModelStore appViewModelStore;

    @Override
    public void onCreate() {
        super.onCreate();
        appViewModelStore = new ViewModelStore();
        DataBindingUtil.setDefaultComponent(new unnamed.AppBindingComponent());
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (appViewModelStore == null) {
            appViewModelStore = new ViewModelStore();
        }
        return appViewModelStore;
    }
}
