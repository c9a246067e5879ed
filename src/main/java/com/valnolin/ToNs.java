/*
 * Holds the static state shared with ToNs$1: the overlay views, the drag coordinates written by
 * its touch listener, and the bound service. Every behavior method, including string lookup and
 * static setup, is native and is bound by Loader in the static block.
 */
package com.valnolin;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import arm.Loader;

import java.util.Vector;

import ru.lanrivo.common.ble.LocalBleService;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;

public class ToNs {
    private static short[] $;
    public static Handler handler;
    public static TextView tvClock;
    /**
     * Null until ToNs$1 has added the overlay window, and reset to null when adding it fails, so
     * the next run rebuilds it.
     */
    public static TextView tvGlucose;
    public static ImageView ivArrow;
    public static LocalBleService service;
    public static String SERIAL;
    public static long sendTime;
    public static long lastSubmitTs;
    public static long lastCalculation;
    public static Vector<String> arrayList;
    public static int mDownX;
    public static int mDownY;
    public static int mLastTx;
    public static int mLastTy;

    // Registers the native method implementations and runs the native static initializer.
    static {
        Loader.registerNativesForClass(4);
        native_special_clinit1();
    }

    private static native String $(int start, int end, int key);

    private static native void native_special_clinit1();

    public static native void setService(LocalBleService aService);

    public static native void submitToNS(LocalBleService service, BloodGlucoseEntity gluc);

    public static native void calcTime(BloodGlucoseEntity gluc);

    public static native String getSlopeName(int glucoseTrend);

    public static native void showAlert(LocalBleService service, BloodGlucoseEntity gluc);
}
