/*
 * Entry screen that waits for a 10 ms timer delivered on the main thread, captures launch data
 * from its intent, and then chooses the next screen. The timer's onComplete stores the intent's
 * data URI in AppState and a string extra in default MMKV storage under the extra's own decoded
 * key, skipping both when the launch type is 3, and then calls proceed, which runs
 * checkLaunchState. That method branches on AppState. It opens the welcome screen, or a decoded
 * route when a bound device is not ready, or runs device initialization followed by logging, a bus
 * event and a faded route, or a decoded route when no device is bound. Route and log strings come
 * from XOR-decoded short arrays.
 */
package ru.lanrivo.launcher;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.TimeUnit;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.ecoapp.AppApplication;

import unnamed.AppSchedulers;
import unnamed.AppState;
import unnamed.Disposable3;
import unnamed.LauncherBinding;
import unnamed.LogUploader;
import unnamed.NullEmptyUtils;
import unnamed.Observable2;
import unnamed.Observer2;
import unnamed.RxBusManager;
import unnamed.Router;
import unnamed.UploadBsDataEvent;

@Route(path = "/launch/launch")
public class LauncherActivity extends BaseActivity<LauncherBinding, BaseViewModel> {
    /**
     * Several masked strings stored back to back; callers read the slices [0,30), [30,40),
     * [40,52), [52,64), [64,99) and [99,110), which cover all 110 entries.
     */
    private static short[] STRING_DATA = {62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62, 62,
            62, 62, 62, 62, 62, 45, 114, 99, 99, 21564, 21179, 10715, 10698, 10698, 10650, 10697, 10702, 10715, 10696,
            10702, 10646, 72, 89, 89, 9, 89, 72, 74, 66, 72, 78, 76, 19, 2650, 2585, 2580, 2560, 2587, 2582, 2589,
            2650, 2584, 2580, 2588, 2587, 706, 669, 648, 671, 670, 642, 643, 652, 641, 706, 654, 648, 643, 665, 648,
            671, 706, 651, 644, 641, 641, 706, 669, 648, 671, 670, 642, 643, 652, 641, 706, 644, 643, 651, 642, 11465,
            11402, 11401, 11393, 11407, 11400, 11465, 11403, 11399, 11407, 11400};

    // Decodes an XOR-masked string stored in STRING_DATA
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        // subscribe returns at once, so init finishes before any navigation; the work sits in
        // onComplete because the timer emits a single value and then completes.
        Observable2.timer(10, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(new Observer2<Long>() {
                               // 22 entries, decoded as a whole into the extra key inside
                               // onComplete.
                               private final short[] stringData = {20564, 20554, 20551, 20548, 20550, 20567, 20604,
                                       20554, 20557, 20567, 20550, 20557, 20567, 20604, 20567, 20570, 20563, 20550,
                                       20604, 20552, 20550, 20570};

                               private String decode(int start, int end, int key) {
                                   char[] chars = new char[end - start];
                                   for (int index = 0; index < end - start; index++) {
                                       chars[index] = (char) (stringData[start + index] ^ key);
                                   }
                                   return new String(chars);
                               }

                               @Override
                               public void onSubscribe(Disposable3 d) {

                               }

                               @Override
                               public void onNext(Long aLong) {

                               }

                               @Override
                               public void onError(Throwable e) {

                               }

                               @Override
                               public void onComplete() {
                                   Intent intent = getIntent();
                                   // One decoded key both reads the intent extra and names the
                                   // MMKV entry the value is saved under.
                                   String key = decode(0, 22, 20515);
                                   String data = intent.getStringExtra(key);
                                   Uri scheme = intent.getData();
                                   // Launch type 3 turns off both captures; a null URI or an empty
                                   // extra is simply not stored, and neither check prevents
                                   // proceed from running.
                                   if (NullEmptyUtils.isNotNull(scheme) && AppState.getLaunchType() != 3) {
                                       AppState.setLaunchUri(scheme.toString());
                                   }
                                   if (NullEmptyUtils.isNotEmpty(data) && AppState.getLaunchType() != 3) {
                                       MMKV.defaultMMKV().encode(key, data);
                                   }
                                   // LauncherActivity.this is needed because a plain this here
                                   // refers to the anonymous observer.
                                   proceed(LauncherActivity.this);
                               }
                           }
                );
        // Blocks the launch for good when the application check reports true
        if (AppApplication.isTampered(this)) {
            while (true) {}
        }
    }

    public final void checkLaunchState() {
        // The welcome check comes first, so it wins over any device state.
        if (AppState.shouldShowWelcome()) {
            // Unlike the other branches, this one does not call finish, so the launcher stays on
            // the back stack below WelcomeActivity.
            Intent offlineIntent = new Intent(this, WelcomeActivity.class);
            startActivity(offlineIntent);
        } else if (AppState.isDeviceBound()) {
            if (!AppState.isDeviceReady()) {
                Router.getInstance().build(decode(64, 99, 749)).navigation();
                finish();
            } else {
                // This branch finishes only later, in onDeviceInitialized, once DeviceManager
                // calls back.
                DeviceManager.getInstance().init(AppState.getDeviceSn(), device -> onDeviceInitialized(device));
            }
        } else {
            Router.getInstance().build(decode(99, 110, 11494)).navigation();
            finish();
        }
    }

    private void onDeviceInitialized(DeviceEntity device) {
        LogUtils.d(decode(0, 30, 19) + device.getAlgorithmContextIndex());

        // Sends a sync log line built from two decoded fragments, the device's algorithm context
        // index and the app package name, with the second argument false.
        LogUploader.getInstance().logSync(decode(30, 40, 10682) + device.getAlgorithmContextIndex() + decode(40, 52, 41) + AppUtils.getAppPackageName(), false);

        // Posts an UploadBsDataEvent on the RxBus for any subscriber before the screen is left.
        RxBusManager.getInstance().post(new UploadBsDataEvent());

        Router.getInstance().build(decode(52, 64, 2677)).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();
        finish();
    }

    /**
     * Static entry point used by the timer observer; it only delegates to checkLaunchState.
     */
    public static void proceed(LauncherActivity activity) {
        activity.checkLaunchState();

    }
}
