package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qiyukf.unicorn.api.Unicorn;

/**
 * The rest of the SDK set-up that SdkInitTask runs after the user agreed to the privacy policy
 * (push, crash report, shop and BLE are started by SdkInitTask itself): the share SDK and its
 * platforms (SocialSdkInitializer), and the customer-service SDK's configuration, which
 * MainActivity's Unicorn.initSdk() then starts. The customer-service app key is the manifest
 * meta-data UNICORN_APPKEY, as the push SDK's is JPUSH_APPKEY.
 */
public final class StartupInitializer {

    private static final StartupInitializer INSTANCE = new StartupInitializer();

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    private StartupInitializer() {
    }

    public void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new SocialSdkInitializer().initSocialSdk(app);
        Unicorn.config(app, metaData(app, "UNICORN_APPKEY"), ServiceHelper.getInstance().createOptions(), null);
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            return data != null ? data.getString(name) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
