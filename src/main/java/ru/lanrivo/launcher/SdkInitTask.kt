/*
 * Runs the third-party SDK setup in a fixed order inside doInBackground. WelcomeActivity starts it
 * on the IO pool once the user accepts the privacy prompt.
 */
package ru.lanrivo.launcher

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ThreadUtils
import unnamed.Analytics
import unnamed.BleManager
import unnamed.BuglyInitializer
import unnamed.DateUtils2
import unnamed.StartupInitializer
import unnamed.YouzanSdkInitializer

/**
 * 在后台线程初始化三方 SDK
 */
class SdkInitTask(private val activity: WelcomeActivity) : ThreadUtils.SimpleTask<Void?>() {
    override fun doInBackground(): Void? {
        // The first-launch flag is written before any SDK call, so it is already cleared even if a
        // later init throws.
        DateUtils2.setFirstLaunch(false)
        JCollectionAuth.setAuth(activity, true)
        JPushInterface.init(activity)
        Analytics.tracker.setPrivacyAgreed(true)
        BuglyInitializer.init(activity)
        YouzanSdkInitializer.init(activity)
        BleManager.getInstance().bindService(activity)
        StartupInitializer.getInstance().init(activity)
        return null
    }

    /**
     * Nothing runs back on the main thread once setup finishes.
     */
    override fun onSuccess(v: Void?) {}
}
