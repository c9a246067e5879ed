package cn.jiguang.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;

/**
 * The certificate the core pins for its TLS link to the push server (SslSocketConnection trusts
 * only it). It is outside data, the push server's own certificate (PEM text), given by the setting
 * jpush.cert (system property, else the app's meta-data JPUSH_CERT); without one there is none
 * (null) and no TLS link is made.
 */
public class RemoteConfig {

    public static String getConfig() {
        String pem = System.getProperty("jpush.cert");
        if (TextUtils.isEmpty(pem)) {
            Context app = JCoreManager.getAppContext(null);
            if (app != null) {
                try {
                    ApplicationInfo info = app.getPackageManager()
                            .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                    pem = info.metaData == null ? null : info.metaData.getString("JPUSH_CERT");
                } catch (PackageManager.NameNotFoundException e) {
                    pem = null;
                }
            }
        }
        return TextUtils.isEmpty(pem) ? null : pem;
    }
}
