/*
 * Shows a screen whose confirm button decides where the app goes next, while the back key is
 * swallowed so this button is the only way to leave. On click, checkDeviceAndNavigate reads
 * AppState. With a bound device it initializes DeviceManager with the stored serial and, once the
 * listener reports completion, routes with a fade to a decoded path, then finishes
 * LauncherActivity and this screen. Without a bound device it routes to another decoded path and
 * finishes. The route paths are rebuilt at run time by XOR decoding of short arrays.
 */
package ru.lanrivo.launcher;

import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.Device.DeviceEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;

import unnamed.AppState;
import unnamed.BaseBinding;
import unnamed.Router;

@Route(path = "/launch/device/compatible")
public class DeviceCompatibleActivity extends BaseActivity<BaseBinding, BaseViewModel> {
    /**
     * Masked characters; decode reads the slice [start, end) and XORs each entry with the key, so
     * end may not exceed the 11 entries and start may not exceed end.
     */
    private static short[] STRING_DATA = {4236, 4303, 4300, 4292, 4298, 4301, 4236, 4302, 4290, 4298, 4301};

    // Decodes an XOR-masked string stored in STRING_DATA
    private static String decode(int start, int end, int key) {
        // Each output char is the low 16 bits of entry XOR key; start equal to end yields an empty
        // string.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (STRING_DATA[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.launcher_activity_device_compatible;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // The click is passed through onButtonClick, which only calls checkDeviceAndNavigate.
        binding.confirmButton.setOnClickListener(v -> onButtonClick(v));
    }

    private void onButtonClick(View v)
    {
        checkDeviceAndNavigate();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true consumes both the down and up events of the back key, so super never sees
        // them and the activity is not closed by it; every other key is dispatched normally.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return true;   //屏蔽返回键
        else
            return super.dispatchKeyEvent(event);
    }

    public final void checkDeviceAndNavigate()
    {
        if(AppState.isDeviceBound())
        {
            // Navigation waits for this asynchronous callback; nothing leaves the screen until
            // initComplete runs, and the device argument is not read there.
            DeviceManager.getInstance().init(AppState.getDeviceSn(), new DeviceManager.DeviceInitListener() {
                // A separate mask array with its own key; decode(0, 12, ...) consumes all 12
                // entries.
                private final short[] stringData = {-2212, -2273, -2286, -2298, -2275, -2288, -2277, -2212, -2274,
                        -2286, -2278, -2275};

                private String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (stringData[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override
                public void initComplete(DeviceEntity device) {
                    Router.getInstance().build(decode(0, 12, -2189)).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();
                    // Closes any LauncherActivity instance as well as this one, so neither is left
                    // behind the destination screen.
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(LauncherActivity.class);
                    finish();
                }
            });
        }
        else
        {
            // Uses all 11 entries of STRING_DATA.
            Router.getInstance().build(decode(0, 11, 4259)).navigation();
            finish();
        }
    }
}
