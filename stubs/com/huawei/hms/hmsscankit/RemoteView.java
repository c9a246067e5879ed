// Stand-in for the Huawei scan kit's RemoteView: the camera preview that reads codes continuously
// while resumed (frames come from the ScanCamera stand-in) and reports each code it reads to its
// result callback, unless scanning is paused.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    public interface OnResultCallback {
        void onResult(HmsScan[] result);
    }

    public interface OnLightVisibleCallBack {
        void onVisibleChanged(boolean visible);
    }

    private final Rect boundingBox;
    private final int format;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightCallback;
    private boolean paused;

    RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
        lightCallback = callback;
    }

    public void pauseContinuouslyScan() {
        paused = true;
    }

    public void resumeContinuouslyScan() {
        paused = false;
    }

    void frame(HmsScan code) {
        if (paused || resultCallback == null) return;
        Context context = getContext();
        Runnable deliver = () -> {
            if (!paused) resultCallback.onResult(new HmsScan[]{code});
        };
        if (context instanceof Activity) ((Activity) context).runOnUiThread(deliver);
        else post(deliver);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        ScanCamera.open(this);
    }

    public void onPause() {
        ScanCamera.close(this);
    }

    public void onStop() {
    }

    public void onDestroy() {
        ScanCamera.close(this);
    }

    public static class Builder {
        private Context context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        public Builder setFormat(int format, int... more) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }
}
