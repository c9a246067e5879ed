/*
 * Builds the personal-center settings screen: init wires the click handler, title bar, update
 * observer, download receiver and permission helper, and then ClickHandler.onViewClick routes each
 * row tap to a screen, popup or action. Every literal text (route paths, extra keys, event keys,
 * intent actions) comes from XOR-keyed short tables through a decode helper, and each nested class
 * carries its own table and a same-named decode that shadows the outer one. The update flow spans
 * three places: the appUpdate observer stores the entity, the update popup callback enqueues a
 * download and records its id and file, and the broadcast receiver installs that file when the
 * matching download completes.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.AppUpdateEntity;
import ru.lanrivo.common.utils.PermissionsManager;
import ru.lanrivo.common.view.popup.AppUpdatePop;
import ru.lanrivo.common.view.popup.CustomTipPopup;
import ru.lanrivo.common.view.popup.ExportLogPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.SettingViewModel;

import unnamed.AppState;
import unnamed.BR;
import unnamed.BleManager;
import unnamed.Analytics;
import unnamed.ConfirmListener;
import kotlin.jvm.functions.Function1;
import unnamed.LogExporter;
import unnamed.LogUploader;
import unnamed.Observer3;
import unnamed.PlayerConfig;
import unnamed.PopupBuilder;
import unnamed.Router;
import unnamed.SettingBinding;
import kotlin.Unit;

/**
 * description: 设置
 */
@Route(path = "/personal/center/setting")
public class SettingActivity extends BaseActivity<SettingBinding, SettingViewModel> {

    /**
     * Source data for the outer decode; each call reads a half-open slice [start, end) with its
     * own key, so the slice bounds and key at every call site must match this exact layout.
     */
    private static short[] ENCODED = {6594, 6598, 6604, 6597, 6594, 6611, 6600, 6619, 6601, 6600, 6544, 6547, 6550, 6548,
            26917, 26932, 26932, 26889, 26923, 26912, 26913, 26920, 26907, 26930, 26917, 26934, -32278, -32283, -32273,
            -32263, -32284, -32286, -32273, -32347, -32286, -32283, -32257, -32274, -32283, -32257, -32347, -32278,
            -32280, -32257, -32286, -32284, -32283, -32347, -32291, -32318, -32306, -32292, -25471, -25443, -25443,
            -25447, -25446, -25389, -25402, -25402, -25443, -25401, -25468, -25460, -25402, -25446, -25472, -25461,
            -25472, -25466, -25465, -25472, -25462, -25446, -25418, -25414, -25472, -25461, -25472, -25414, -25447,
            -25467, -25472, -25443, -8529, -8565, -8574, -9573, -8572, -8571, -8454, -8572, -8565, -8455, -8457, -9579,
            -9579, -9579, -9573, -9551, -8541, -9573, -8570, -8565, -8563, -8569, -8573, -9573, -8570, -8565, -9573,
            -8575, -8570, -8571, -8572, -8575, -8456, -9573, -8567, -8464, -8461, -8562, -9579, -9579, -9579, 6989,
            7004, 7004, 7009, 6979, 6984, 6985, 6976, 7027, 7002, 6989, 7006, 10446, 10461, 10438, 10443, 10460, 10433,
            10439, 10438, 10469, 10439, 10444, 10461, 10436, 10445, 10470, 10441, 10437, 10445, 10487, 10462, 10441,
            10458, 6828, 6823, 6847, 6822, 6820, 6823, 6825, 6828, 26, 21, 31, 9, 20, 18, 31, 85, 18, 21, 15, 30, 21,
            15, 85, 26, 24, 15, 18, 20, 21, 85, 63, 52, 44, 53, 55, 52, 58, 63, 36, 56, 52, 54, 43, 55, 62, 47, 62};

    /**
     * Built once per instance from the first 14 table entries.
     */
    public final String text = decode(0, 14, 6561);
    /**
     * Null until the view model first emits on appUpdate, which is why the version-update click
     * checks it before use; the download callback also reads its version name and URL.
     */
    public AppUpdateEntity appUpdateEntity;
    /**
     * Stays -1 until a download is enqueued. The receiver's missing-extra default is also -1, but
     * such a broadcast still installs nothing because downloadFile is null until the update
     * callback sets it.
     */
    public long downloadId = -1L;
    public DownloadManager downloadManager;
    public BroadcastReceiver downloadReceiver;
    /**
     * Set just before enqueueing, and read by the receiver to pick the file to install.
     */
    public File downloadFile;
    /**
     * Created in init, and used only by the contact-number dial flow.
     */
    public PermissionsManager permissionsManager;

    // Decodes a slice of the encoded table with the given XOR key
    private static String decode(int start, int end, int key) {
        // The result length is end - start, so decode(14, 26, k) yields 12 characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            // Each short widens to int, is XORed with the key and is cast to char, which keeps the
            // low 16 bits; negative entries and negative keys such as -32373 still give valid
            // chars.
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_setting;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        // The parent's init runs first; everything below uses the binding and viewModel fields.
        super.init();
        binding.setClickHandler(new ClickHandler());
        // Only action 2 is handled, and it closes the screen; every other title bar action is
        // ignored.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        // Each emission replaces the stored entity and switches the version label between the
        // update-available and latest-version strings according to isHasUpdate.
        viewModel.appUpdate.observe(this, new Observer3<AppUpdateEntity>() {
            @Override
            public void onChanged(AppUpdateEntity appUpdateEntity) {
                SettingActivity.this.appUpdateEntity = appUpdateEntity;
                if (SettingActivity.this.appUpdateEntity.isHasUpdate()) {
                    binding.tvVersion.setText(getString(R.string.personalcenter_version_update));
                } else {
                    binding.tvVersion.setText(getString(R.string.personalcenter_already_the_latest_version));
                }
            }
        });
        // Must run before any update download: it also assigns downloadManager, which the update
        // popup callback uses to enqueue.
        registerDownloadReceiver();
        // Sends the installed version code; the result comes back through the appUpdate observer
        // above.
        viewModel.checkAppUpdate(AppUtils.getAppVersionCode());
        permissionsManager = new PermissionsManager(this);
        // Event 128 takes parallel key and value arrays, here one key from the table paired with
        // the account id.
        Analytics.INSTANCE.logEvent(128, new String[]{decode(14, 26, 26948)}, new String[]{AppState.getAccountId()});
    }

    /**
     * Starts an activity whose intent action and data URI both come from the outer table.
     */
    public void onClick(View view) {
        Intent intent = new Intent(decode(26, 52, -32373));
        intent.setData(Uri.parse(decode(52, 84, -25367)));
        startActivity(intent);
    }

    public void onClick1(View view) {
        // Shows a long toast whose text is a 41-entry table slice.
        Toast.makeText(view.getContext(), decode(84, 125, -9541), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in registerDownloadReceiver, which init makes on
        // every launch.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Event 129 pairs two table keys with the account id and the caller's event tag by index, so
     * keys[i] goes with values[i].
     */
    public final void reportEvent(String eventType) {
        Analytics.INSTANCE.logEvent(129,
                new String[]{decode(125, 137, 6956), decode(137, 159, 10408)},
                new String[]{AppState.getAccountId(), eventType});
    }

    public final void registerDownloadReceiver() {
        // The service name comes from the table, and the cast assumes it resolves to the
        // DownloadManager service.
        downloadManager = (DownloadManager) getSystemService(decode(159, 167, 6856));
        downloadReceiver = new BroadcastReceiver() {
            // Private to the receiver; its decode shadows the activity's decode inside this class
            // only.
            private static short[] ENCODED = {26061, 26064, 26076, 26074, 26057, 26103, 26060, 26055, 26079, 26054, 26052,
                    26055, 26057, 26060, 26103, 26049, 26060};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the completed download's id from a table-named extra, defaulting to -1
                // when it is absent.
                long completeDownloadId = intent.getLongExtra(decode(0, 17, 26024), -1L);
                // Ignores completions for other downloads, and installs only the file recorded for
                // the latest enqueued id.
                if (completeDownloadId == downloadId && downloadFile != null) {
                    AppUtils.installApp(downloadFile);
                }
            }
        };
        // This runs in the outer method, so the action string comes from the activity's table
        // (entries 167 to 205), not the receiver's.
        IntentFilter filter = new IntentFilter(decode(167, 206, 123));
        registerReceiver(downloadReceiver, filter);
    }


    /**
     * Shows a yes/no confirm with an empty title and the given message; confirming toasts the
     * logout text and then asks the view model to reset device state.
     */
    public final void showLogoutConfirm(String msg) {
        new PopupBuilder.Builder(this)
                .setConfirm("", msg, getString(R.string.common_no),
                        getString(R.string.common_yes), new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ToastUtils.showLong(getString(R.string.personalcenter_login_out));
                                viewModel.resetDeviceState(SettingActivity.this);
                            }
                        }, null, false)
                .show();
    }

    /**
     * Set as the binding's click handler in init. onViewClick dispatches on the view id, and most
     * branches first call reportEvent with a short table tag and then navigate or show a popup.
     * Several slices are shared across branches: 61–70 is the route, 58–61 the key that receives
     * the describeVersion result and 53–58 the title key.
     */
    public class ClickHandler {

        /**
         * Table for ClickHandler's decode only; slices are not in call order, for example 70–74 is
         * read before 61–70.
         */
        private static short[] ENCODED = {7007, 7003, 6993, 7000, 7007, 6990, 6997, 6982, 6996, 6997, 6925, 6926, 6923, 6921,
                27369, 20670, 31672, 30527, 2113, 2050, 2063, 2075, 2048, 2061, 2054, 2113, 2057, 2075, 2055, 2058,
                2059, 6409, 6419, 6463, 6421, 6419, 6405, 6463, 6408, 6405, 6412, 6416, 6405, 6418, 6463, 6410, 6421,
                6413, 6416, -30659, 18887, 28230, 18280, 5045, 5032, 5045, 5037, 5028, 5023, 5016, 4998, 241, 169, 187,
                188, 241, 179, 191, 183, 176, 30569, 24694, 20750, -30225, -32425, 28166, 29432, 27793, 17565, 17421,
                17750, 27352, 28545, -25487, 25778, 23010, -27966, 405, 458, 479, 456, 457, 469, 468, 475, 470, 405,
                473, 479, 468, 462, 479, 456, 458, 479, 456, 457, 469, 468, 475, 470, 405, 467, 468, 476, 469, 405, 473,
                469, 470, 470, 479, 473, 462, 467, 469, 468, 405, 470, 467, 457, 462, 24161, 27460, 16628, 27308, 17698,
                29756, 27622, 19272, 30232, 27545, 32509, 32549, 31841, 29258, -30165, 25436, 18199, -27436, 18949,
                17019, 18586, 4948, 4875, 4894, 4873, 4872, 4884, 4885, 4890, 4887, 4948, 4888, 4894, 4885, 4879, 4894,
                4873, 4948, 4890, 4888, 4888, 4884, 4878, 4885, 4879, 4948, 4872, 4890, 4893, 4894, 30208, -30488,
                -31903, 32718, 7037, 7033, 7033, 7012, 7038, 7024, 7038, 7024, 7038, 7024, 7025, 23727, 22185, 25270,
                22660, 7972, 8059, 8046, 8057, 8056, 8036, 8037, 8042, 8039, 7972, 8040, 8046, 8037, 8063, 8046, 8057,
                7972, 8059, 8046, 8057, 8038, 8034, 8056, 8056, 8034, 8036, 8037, 7972, 8056, 8046, 8063, 8063, 8034,
                8037, 8044, 7972, 8044, 8062, 8034, 8047, 8046, 25966, 25456, 25494, 26461, 31679, 29720, 2135, 2056,
                2077, 2058, 2059, 2071, 2070, 2073, 2068, 2135, 2075, 2077, 2070, 2060, 2077, 2058, 2135, 2076, 2073,
                2060, 2073, 2135, 2073, 2061, 2060, 2064, 2071, 2058, 2065, 2050, 2077, 2135, 2069, 2073, 2070, 2073,
                2079, 2077, -26808, -26971, -26853, 25547, 6027, 6100, 6081, 6102, 6103, 6091, 6090, 6085, 6088, 6027,
                6087, 6081, 6090, 6096, 6081, 6102, 6027, 6088, 6085, 6090, 6083, 6097, 6085, 6083, 6081, 6027, 6103,
                6081, 6096, 6096, 6093, 6090, 6083, 5854, 5844, 5831, 20368, 32479, 17760, 4904, 4916, 4916, 4912, 4915,
                4986, 4975, 4975, 4916, 4974, 4909, 4901, 4975, 4915, 4905, 4898, 4905, 4911, 4910, 4905, 4899, 4915,
                4895, 4883, 4905, 4898, 4905, 4883, 4912, 4908, 4905, 4916, -27405, 31650, 26460, 31029, 26171, -29726};

        private static String decode(int start, int end, int key) {
            char[] chars = new char[end - start];
            for (int index = 0; index < end - start; index++) {
                chars[index] = (char) (ENCODED[start + index] ^ key);
            }
            return new String(chars);
        }

        /**
         * String.equals on the table value gives false for a null pwd, so a missing password shows
         * the error like a wrong one. On a match the popup closes first, then logs export with the
         * current token; on a mismatch the popup stays open with its error flag set.
         */
        private void checkExportPassword(ExportLogPop pop, String pwd) {
            if (decode(0, 14, 6972).equals(pwd)) {
                pop.dismiss();
                LogExporter.export(SettingActivity.this, AppState.getToken());
            } else {
                pop.setPwdErrShow(true);
            }
        }

        public void onViewClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_use_help) {
                reportEvent(decode(14, 18, 9622));
                //使用帮助
                Router.getInstance().build(decode(18, 31, 2158))
                        .withBoolean(decode(31, 49, 6496), true)
                        .navigation();
            } else if (id == R.id.tv_login_out) {
                // The logout warning differs only when the user is logged in and the BLE device is
                // connected at once; otherwise the plain exit prompt is shown.
                reportEvent(decode(49, 53, 6205));
                //退出登录
                if (AppState.isLoggedIn() && BleManager.getInstance().isConnected()) {
                    showLogoutConfirm(getString(R.string.personalcenter_login_out_tip));
                } else {
                    showLogoutConfirm(getString(R.string.personalcenter_is_exit_login));
                }
            } else if (id == R.id.rl_use_agreement) {
                // The agreement, privacy policy, third-party sharing, ICP and summary branches all
                // build the same route and key, and differ only in the value passed.
                reportEvent(decode(70, 74, 577));
                //使用协议
                Router.getInstance().build(decode(61, 70, 222))
                        .withString(decode(58, 61, 5098), PlayerConfig.INSTANCE.describeVersion(
                                PlayerConfig.INSTANCE.getTypeBasic(),
                                PlayerConfig.INSTANCE.getLimitFive()))
                        .withString(decode(53, 58, 5057), getApplication().getString(R.string.common_use_agreement))
                        .navigation(SettingActivity.this);
            } else if (id == R.id.rl_privacy_policy) {
                reportEvent(decode(74, 78, 6087));
                //隐私政策
                Router.getInstance().build(decode(61, 70, 222))
                        .withString(decode(58, 61, 5098), PlayerConfig.INSTANCE.describeVersion(
                                PlayerConfig.INSTANCE.getStateReady(),
                                PlayerConfig.INSTANCE.getIndexThird()))
                        .withString(decode(53, 58, 5057), getApplication().getString(R.string.common_privacy_policy))
                        .navigation(SettingActivity.this);
            } else if (id == R.id.rl_personal_information_collection) {
                // Unlike the document branches, this route carries no extras.
                reportEvent(decode(78, 87, 2743));
                //个人信息收集
                Router.getInstance().build(decode(87, 132, 442)).navigation(SettingActivity.this);
            } else if (id == R.id.rl_third_party_information_sharing) {
                reportEvent(decode(132, 141, 9549));
                //第三方共享信息清单
                Router.getInstance().build(decode(61, 70, 222))
                        .withString(decode(58, 61, 5098), PlayerConfig.INSTANCE.describeVersion(
                                PlayerConfig.INSTANCE.getLevelLow(),
                                PlayerConfig.INSTANCE.getLevelMid()))
                        .withString(decode(53, 58, 5057), getApplication().getString(R.string.common_third_party_information_sharing))
                        .navigation(SettingActivity.this);
            } else if (id == R.id.rl_version_update) {
                reportEvent(decode(141, 145, 6609));
                //App版本升级
                if (appUpdateEntity != null && appUpdateEntity.isHasUpdate()) {
                    AppUpdatePop appUpdatePop = new AppUpdatePop(SettingActivity.this);
                    appUpdatePop.setAppUpdateEntity(appUpdateEntity);
                    // The callback receives true when the user accepts the update; any other
                    // result does nothing.
                    appUpdatePop.setCallBack(new Function1<Boolean, Unit>() {
                        // This table holds the prefix (3 entries) and suffix (4 entries) wrapped
                        // around the version name in the download file name.
                        private static short[] ENCODED = {9281, 9295, 9285, 8303, 8224, 8241, 8234};

                        private static String decode(int start, int end, int key) {
                            char[] chars = new char[end - start];
                            for (int index = 0; index < end - start; index++) {
                                chars[index] = (char) (ENCODED[start + index] ^ key);
                            }
                            return new String(chars);
                        }

                        @Override
                        public Unit invoke(Boolean result) {
                            if (result) {
                                // The file goes in the app's external files directory, named
                                // prefix + versionName + suffix; the receiver installs this exact
                                // File.
                                downloadFile = new File(getExternalFilesDir(null), decode(0, 3, 9250) + appUpdateEntity.getVersionName() + decode(3, 7, 8257));
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(appUpdateEntity.getDownloadUrl()));
                                request.setTitle(appUpdateEntity.getVersionName());
                                request.setDescription(getString(R.string.common_downloading));
                                // The system notification stays visible during the download and
                                // after it completes.
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setDestinationUri(Uri.fromFile(downloadFile));
                                // The receiver compares against this id; accepting again
                                // overwrites both the id and file, so only the newest download
                                // triggers install.
                                downloadId = downloadManager.enqueue(request);
                            }
                            // Returns null in place of Unit, as Java code implementing a Kotlin
                            // Function1.
                            return null;
                        }
                    });
                    // The update popup closes neither on an outside touch nor on back, so the user
                    // must answer it.
                    new PopupBuilder.Builder(SettingActivity.this)
                            .setDismissOnTouchOutside(Boolean.FALSE)
                            .setDismissOnBackPressed(Boolean.FALSE)
                            .setCustomView(appUpdatePop).show();
                } else {
                    ToastUtils.showLong(SettingActivity.this.getString(R.string.personalcenter_already_the_latest_version));
                }
            } else if (id == R.id.rl_clear_cache) {
                reportEvent(decode(145, 149, 7247));
                //清除缓存
                CustomTipPopup customTipPopup = new CustomTipPopup(SettingActivity.this);
                customTipPopup.setContent(SettingActivity.this.getString(R.string.personalcenter_clear_cache_tips));
                customTipPopup.setListener(new ConfirmListener() {
                    private static short[] ENCODED = {635, 586, 586, 538, 633, 598, 607, 603, 596, 538, 633, 603, 601,
                            594, 607};

                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onConfirm() {
                        // Logs a fixed 15-char table line with the flag false, then asks the view
                        // model to delete the BLE blood-glucose data.
                        LogUploader.getInstance().logSync(decode(0, 15, 570), false);
                        viewModel.deleteBloodGlucoseByBle(SettingActivity.this);
                    }
                });
                new PopupBuilder.Builder(SettingActivity.this).setCustomView(customTipPopup).show();
            } else if (id == R.id.rl_account_save) {
                reportEvent(decode(149, 153, 6642));
                //账号安全
                Router.getInstance().build(decode(153, 182, 4987)).navigation();
            } else if (id == R.id.rl_contact_number) {
                reportEvent(decode(182, 186, 821));
                //联系我们
                new PopupBuilder.Builder(SettingActivity.this).setConfirm(
                        getString(R.string.personalcenter_custom_service_phone),
                        decode(186, 197, 6985),
                        "",
                        getString(R.string.personalcenter_confirm_dial),
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // 请求拨打电话权限
                                permissionsManager.requestSinglePermission(
                                        getString(R.string.common_call_phone_permission_explain_title),
                                        getString(R.string.common_call_phone_permission_explain_content),
                                        new PermissionsManager.PermissionCallback() {
                                            // The callback's own table: 26 entries for the intent
                                            // action and 15 for its data URI.
                                            private static short[] ENCODED = {747, 740, 750, 760, 741, 739, 750, 676, 739, 740, 766, 751,
                                                    740, 766, 676, 747, 745, 766, 739, 741, 740, 676, 713, 715, 710, 710, 2479,
                                                    2494, 2487, 2529, 2543, 2539, 2539, 2550, 2540, 2530, 2540, 2530, 2540, 2530,
                                                    2531};

                                            private static String decode(int start, int end, int key) {
                                                char[] chars = new char[end - start];
                                                for (int index = 0; index < end - start; index++) {
                                                    chars[index] = (char) (ENCODED[start + index] ^ key);
                                                }
                                                return new String(chars);
                                            }

                                            @Override
                                            public void onGranted() {
                                                // 权限已授予,执行拨打电话操作
                                                Intent intent = new Intent(decode(0, 26, 650));
                                                // The URI comes from the callback's table, so the
                                                // target this intent opens is fixed in code.
                                                intent.setData(Uri.parse(decode(26, 41, 2523)));
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void onDenied() {
                                            }

                                            @Override
                                            public void onRationale() {
                                            }
                                        }
                                );
                            }
                        },
                        null, true).show();
            } else if (id == R.id.rl_export_log) {
                // The popup ignores outside touches; the password it collects goes to
                // checkExportPassword, which decides whether it closes.
                reportEvent(decode(197, 201, 1875));
                //导出日志
                new PopupBuilder.Builder(SettingActivity.this)
                        .setDismissOnTouchOutside(Boolean.FALSE)
                        .setCustomView(new ExportLogPop(
                                SettingActivity.this,
                                (pop, pwd) -> checkExportPassword(pop, pwd))).show();
            } else if (id == R.id.rl_widget) {
                //小组件
                com.blankj.utilcode.util.ActivityUtils.startActivity(new Intent(SettingActivity.this, AboutWidgetActivity.class));
            } else if (id == R.id.rl_permission_setting) {
                //权限设置
                Router.getInstance().build(decode(201, 242, 7947)).navigation();
            } else if (id == R.id.rl_data_auth) {
                // The data-authorization tag spans six table entries, while most other tags span
                // four.
                reportEvent(decode(242, 248, 30));
                //数据权限
                Router.getInstance().build(decode(248, 286, 2168)).navigation();
            } else if (id == R.id.rl_language_setting) {
                // Opens the language settings route from a 33-entry slice, without extras.
                reportEvent(decode(286, 290, 7333));
                //语言设置
                Router.getInstance().build(decode(290, 323, 6052)).navigation();
            } else if (id == R.id.rl_icp) {
                // Passes a fixed table string as the value, where the other document branches use
                // describeVersion, and sets no title extra.
                reportEvent(decode(323, 329, 5783));
                //备案信息
                Router.getInstance().build(decode(61, 70, 222))
                        .withString(decode(58, 61, 5098), decode(329, 361, 4928))
                        .navigation(SettingActivity.this);
            } else if (id == R.id.rl_privacy_policy_summary) {
                // Like the privacy policy branch, but with the KindDefault and SizeLarge pair and
                // no title extra.
                reportEvent(decode(361, 367, 611));
                //隐私政策摘要
                Router.getInstance().build(decode(61, 70, 222))
                        .withString(decode(58, 61, 5098), PlayerConfig.INSTANCE.describeVersion(
                                PlayerConfig.INSTANCE.getKindDefault(),
                                PlayerConfig.INSTANCE.getSizeLarge()
                        ))
                        .navigation(SettingActivity.this);
            }
        }
    }

}
