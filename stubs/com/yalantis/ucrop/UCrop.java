// Stand-in for uCrop's UCrop (PictureSelector's fork): of(source, destination), withOptions,
// startAnimationActivity (one picture) and startAnimationMultipleCropActivity (a list). Both start
// uCrop's crop screen for result (REQUEST_CROP 69) with the input and output URIs and the options as
// extras; the crop screen itself is not part of this project.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.options);
        return this;
    }

    public void startAnimationActivity(Activity activity, int enterAnimation) {
        start(activity, "com.yalantis.ucrop.UCropActivity", enterAnimation);
    }

    public void startAnimationMultipleCropActivity(Activity activity, int enterAnimation) {
        start(activity, "com.yalantis.ucrop.UCropMultipleActivity", enterAnimation);
    }

    private void start(Activity activity, String screen, int enterAnimation) {
        Intent intent = new Intent().setClassName(activity, screen).putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
        if (enterAnimation != 0) {
            activity.overridePendingTransition(enterAnimation, 0);
        }
    }

    /** UCrop.Options: the crop screen's settings, kept as extras under uCrop's keys. */
    public static class Options {
        private static final String P = "com.yalantis.ucrop.";
        final Bundle options = new Bundle();

        public void e(boolean openWhiteStatusBar) { options.putBoolean(P + "openWhiteStatusBar", openWhiteStatusBar); }
        public void setToolbarColor(int color) { options.putInt(P + "ToolbarColor", color); }
        public void setStatusBarColor(int color) { options.putInt(P + "StatusBarColor", color); }
        public void setToolbarWidgetColor(int color) { options.putInt(P + "UcropToolbarWidgetColor", color); }
        public void setCircleDimmedLayer(boolean circle) { options.putBoolean(P + "CircleDimmedLayer", circle); }
        public void setDimmedLayerColor(int color) { options.putInt(P + "DimmedLayerColor", color); }
        public void setDimmedLayerBorderColor(int color) { options.putInt(P + "DimmedLayerBorderColor", color); }
        public void setCircleStrokeWidth(int width) { options.putInt(P + "CircleStrokeWidth", width); }
        public void setShowCropFrame(boolean show) { options.putBoolean(P + "ShowCropFrame", show); }
        public void y(boolean enabled) { options.putBoolean(P + "DragCropFrame", enabled); }
        public void setShowCropGrid(boolean show) { options.putBoolean(P + "ShowCropGrid", show); }
        public void K(boolean enabled) { options.putBoolean(P + "scale", enabled); }
        public void J(boolean enabled) { options.putBoolean(P + "rotate", enabled); }
        public void d(boolean skip) { options.putBoolean(P + "skip_multiple_crop", skip); }
        public void setHideBottomControls(boolean hide) { options.putBoolean(P + "HideBottomControls", hide); }
        public void setCompressionQuality(int quality) { options.putInt(P + "CompressionQuality", quality); }
        public void setCompressionFormat(Bitmap.CompressFormat format) { options.putString(P + "CompressionFormatName", format.name()); }
        public void G(String name) { options.putString(P + "RenameCropFileName", name); }
        public void H(boolean camera) { options.putBoolean(P + "isCamera", camera); }
        public void b(boolean sameName) { options.putBoolean(P + "isMultipleCropSameName", sameName); }
        public void F(int color) { options.putInt(P + "navBarColor", color); }
        public void f(boolean withVideoImage) { options.putBoolean(P + "isWithVideoImage", withVideoImage); }
        public void setFreeStyleCropEnabled(boolean freeStyle) { options.putBoolean(P + "FreeStyleCrop", freeStyle); }
        public void o(int animation) { options.putInt(P + "WindowAnimation", animation); }
        public void c(boolean animate) { options.putBoolean(P + "isMultipleRecyclerAnimation", animate); }
        public void v(ArrayList<LocalMedia> list) { options.putSerializable(P + "cuts", list); }

        public void withAspectRatio(float x, float y) {
            options.putFloat(P + "AspectRatioX", x);
            options.putFloat(P + "AspectRatioY", y);
        }

        public void withMaxResultSize(int width, int height) {
            options.putInt(P + "MaxSizeX", width);
            options.putInt(P + "MaxSizeY", height);
        }
    }
}
