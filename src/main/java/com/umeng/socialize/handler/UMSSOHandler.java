package com.umeng.socialize.handler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.content.FileProvider;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.UmengErrorCode;
import com.umeng.socialize.cache.file.TempFileManager;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

/**
 * Base of the platform handlers. PlatformManager binds it to the current context and platform
 * config (onCreate) before each call. A share is handed to the platform's app with an ACTION_SEND
 * intent; a handler without an app (packageName null) shares through the system chooser.
 */
public abstract class UMSSOHandler {
    protected WeakReference<Activity> mWeakAct;
    protected Context mContext;
    protected PlatformConfig.Platform mConfig;
    protected UMShareConfig mShareConfig;
    private UMAuthListener authListener;

    public void onCreate(Context context, PlatformConfig.Platform config) {
        if (context instanceof Activity) {
            this.mWeakAct = new WeakReference<>((Activity) context);
        }
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mConfig = config;
    }

    /** The package of the platform's app. */
    protected abstract String getPackageName();

    public int getRequestCode() {
        return 0;
    }

    public boolean isInstall() {
        String pkg = getPackageName();
        if (pkg == null) {
            return true;
        }
        try {
            mContext.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isSupport() {
        return isInstall();
    }

    public boolean isSupportAuth() {
        return false;
    }

    public boolean isAuthorize() {
        return false;
    }

    public String getSDKVersion() {
        return "";
    }

    public boolean isHasAuthListener() {
        return authListener != null;
    }

    public void setAuthListener(UMAuthListener listener) {
        this.authListener = listener;
    }

    public void setShareConfig(UMShareConfig config) {
        this.mShareConfig = config;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void authorize(UMAuthListener listener) {
        listener.onError(platform(), 0, new Throwable(UmengErrorCode.AuthorizeFailed.getMessage()));
    }

    public void deleteAuth(UMAuthListener listener) {
        listener.onComplete(platform(), 1, null);
    }

    public void getPlatformInfo(UMAuthListener listener) {
        listener.onError(platform(), 2, new Throwable(UmengErrorCode.RequestForUserProfileFailed.getMessage()));
    }

    public void release() {
        authListener = null;
        mWeakAct = null;
    }

    protected SHARE_MEDIA platform() {
        return mConfig == null ? null : mConfig.getName();
    }

    /**
     * Hands the content to the platform's app: an image goes as a stream (written to a temp file),
     * a link or text as EXTRA_TEXT. onResult follows once the app took it.
     */
    public boolean share(ShareContent content, UMShareListener listener) {
        SHARE_MEDIA platform = platform();
        if (!isInstall()) {
            listener.onError(platform, new Throwable(UmengErrorCode.NotInstall.getMessage()));
            return false;
        }
        Activity activity = mWeakAct == null ? null : mWeakAct.get();
        Context context = activity != null ? activity : mContext;
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            UMediaObject media = content.mMedia;
            String text = content.mText;
            if (media instanceof UMImage && !media.isUrlMedia()) {
                byte[] bytes = ((UMImage) media).asBinImage();
                if (bytes == null || bytes.length == 0) {
                    listener.onError(platform, new Throwable(UmengErrorCode.ShareDataNil.getMessage()));
                    return false;
                }
                File file = TempFileManager.getInstance().createTempFile();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, mConfig.getFileProvider(), file));
            } else if (media != null) {
                intent.setType("text/plain");
                text = (media.getTitle() == null ? "" : media.getTitle() + "\n") + media.toUrl();
                intent.putExtra(Intent.EXTRA_SUBJECT, media.getTitle());
            } else if (text == null) {
                listener.onError(platform, new Throwable(UmengErrorCode.ShareDataNil.getMessage()));
                return false;
            } else {
                intent.setType("text/plain");
            }
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            String pkg = getPackageName();
            if (pkg != null) {
                intent.setPackage(pkg);
            } else {
                intent = Intent.createChooser(intent, null);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            listener.onResult(platform);
            return true;
        } catch (ActivityNotFoundException e) {
            listener.onError(platform, new Throwable(UmengErrorCode.NotInstall.getMessage()));
        } catch (Exception e) {
            listener.onError(platform, e);
        }
        return false;
    }
}
