package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

/**
 * One choice of the chooser dialog: an app that opens the file (resolveInfo), an alternate item
 * the caller offered (opened through its url), or an app item that is downloaded first when the
 * app is not installed.
 */
public class ChooserItem {
    private final Drawable icon;
    private final String title;
    private final String description;
    private final String packageName;
    private final String url;
    private final int type;
    private final boolean installed;
    final ResolveInfo resolveInfo;

    /** An alternate item from the caller's payload. */
    public ChooserItem(Context context, int type, String name, String url) {
        this.icon = null;
        this.title = name;
        this.description = null;
        this.packageName = null;
        this.url = url;
        this.type = type;
        this.installed = true;
        this.resolveInfo = null;
    }

    /** The item of an app by package: downloaded when not installed. */
    public ChooserItem(Context context, Drawable icon, String title, String packageName, String description) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.packageName = packageName;
        this.url = null;
        this.type = -1;
        boolean found;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            found = true;
        } catch (PackageManager.NameNotFoundException e) {
            found = false;
        }
        this.installed = found;
        this.resolveInfo = null;
    }

    /** An installed app that opens the intent. */
    public ChooserItem(Context context, ResolveInfo resolveInfo) {
        PackageManager pm = context.getPackageManager();
        this.icon = resolveInfo.loadIcon(pm);
        this.title = String.valueOf(resolveInfo.loadLabel(pm));
        this.description = null;
        this.packageName = resolveInfo.activityInfo.packageName;
        this.url = null;
        this.type = -1;
        this.installed = true;
        this.resolveInfo = resolveInfo;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public boolean isAlternateItem() {
        return url != null;
    }

    public boolean isDownloadItem() {
        return packageName != null && !installed;
    }

    public String getUrl() {
        return url;
    }

    /** The app store page of the app. */
    public String getDownloadUrl() {
        return "market://details?id=" + packageName;
    }
}
