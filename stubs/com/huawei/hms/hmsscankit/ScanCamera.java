// Stand-in for the phone's camera as the scan kit sees it (the camera is a device): show puts a
// code in front of the camera, and every scan view that is resumed and scanning reads it.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.ArrayList;
import java.util.List;

public final class ScanCamera {
    private static final List<RemoteView> OPEN = new ArrayList<>();

    private ScanCamera() {
    }

    static synchronized void open(RemoteView view) {
        if (!OPEN.contains(view)) OPEN.add(view);
    }

    static synchronized void close(RemoteView view) {
        OPEN.remove(view);
    }

    /** Shows the camera a QR code with this text. */
    public static void show(String code) {
        List<RemoteView> views;
        synchronized (ScanCamera.class) {
            views = new ArrayList<>(OPEN);
        }
        for (RemoteView view : views) view.frame(new HmsScan(code, HmsScanBase.QRCODE));
    }
}
