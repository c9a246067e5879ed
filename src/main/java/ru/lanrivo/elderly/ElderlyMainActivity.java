/*
 * Hosts the elderly-mode home screen, where a radio group of three tabs swaps fragments inside one
 * container and the static currentPage records which fragment is showing. init loads the app
 * model, shows the first tab, subscribes to the event bus and two local broadcasts, and checks the
 * push notification state. On each resume a JSON pending route stored in AppState is read,
 * dispatched on its code field and normally cleared, so it acts once. Action paths, extra keys and
 * fragment tags are rebuilt at call time by decode from XOR-masked short tables.
 */
package ru.lanrivo.elderly;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.RedDotBean;

import unnamed.EventBusManager;
import unnamed.AppState;
import unnamed.LocalBroadcastManager;
import unnamed.AppModel;
import unnamed.ConfirmListener;
import unnamed.ElderlyMainActivityBinding;
import unnamed.EventTracker;
import unnamed.AnalyticsTracker;
import unnamed.GsonUtils2;
import unnamed.LocationHelper;
import unnamed.LocationSettingsLauncher;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.Router;

@Deprecated
@Route(path = "/elderly/main")
public class ElderlyMainActivity extends BaseActivity<ElderlyMainActivityBinding, BaseViewModel> {

    /**
     * Masked characters for the outer decode; each call reads a half-open slice [start, end) with
     * its own key, and consecutive calls use adjacent slices such as 0–42, then 42–76. The
     * anonymous classes below declare their own ENCODED and decode, which shadow these inside
     * their bodies.
     */
    private static short[] ENCODED = {473, 457, 468, 474, 479, 472, 474, 456, 463, 484, 473, 471, 462, 478, 463, 468, 468,
            463, 467, 484, 468, 459, 478, 469, 484, 471, 468, 472, 474, 463, 466, 468, 469, 484, 469, 468, 463, 484,
            468, 459, 478, 469, 5051, 5035, 5046, 5048, 5053, 5050, 5048, 5034, 5037, 4998, 5052, 5045, 5053, 5052,
            5035, 5045, 5024, 4998, 5044, 5048, 5040, 5047, 4998, 5037, 5048, 5051, 4998, 5035, 5052, 5053, 4998, 5053,
            5046, 5037, 4290, 4232, 4225, 4233, 4232, 4255, 4225, 4244, 4290, 4239, 4254, 4224, 5822, 5819, 5821, 5798,
            5777, 5805, 5793, 5802, 5803, 1137, 1033, 1035, 1035, 1035, 1035, 1034, 2384, 2330, 2323, 2331, 2330, 2317,
            2323, 2310, 2384, 2334, 2319, 2319, 2323, 2310, 2384, 2322, 2334, 2321, 2334, 2328, 2330, 2317, 7444, 7532,
            7534, 7534, 7534, 7534, 7532, 1343, 1351, 1349, 1349, 1349, 1349, 1350, 28874, 17922, 29923, -30902, 17966,
            17576, 4721, 4667, 4658, 4666, 4667, 4652, 4658, 4647, 4721, 4652, 4667, 4654, 4657, 4652, 4650, 7299, 7419,
            7417, 7417, 7417, 7417, 7421, 5708, 5705, 5710, 5707, 11225, 11205, 11205, 11201, 11202, 11147, 11166,
            11166, 11201, 11203, 11230, 11205, 11230, 11218, 11230, 11229, 11167, 11202, 11224, 11202, 11220, 11231,
            11202, 11224, 11231, 11222, 11167, 11218, 11230, 11228, 11166, 11230, 11201, 11220, 11203, 11216, 11205,
            11224, 11230, 11231, 11166, 11216, 11201, 11201, 11246, 11222, 11227, 11221, 11222, 11166, 11216, 11201,
            11203, 11248, 11218, 11205, 11224, 11207, 11224, 11205, 11208, 11166, 11203, 11204, 11229, 11220, 11167,
            11225, 11205, 11228, 11229, 5812, 5868, 5886, 5881, 5812, 5878, 5882, 5874, 5877, 3847, 3840, 3870, 6346,
            6363, 6391, 6363, 6336, 6345, 6362, 6349, 6391, 6362, 6349, 6348, 6391, 6348, 6343, 6364, 6391, 6346, 6362,
            6343, 6345, 6348, 6347, 6345, 6363, 6364, 6391, 6347, 6340, 6343, 6363, 6349, -21097, -21113, -21094,
            -21100, -21103, -21098, -21100, -21114, -21119, -21078, -21097, -21095, -21120, -21104, -21119, -21094,
            -21094, -21119, -21091, -21078, -21094, -21115, -21104, -21093, -21078, -21095, -21094, -21098, -21100,
            -21119, -21092, -21094, -21093, -21078, -21093, -21094, -21119, -21078, -21094, -21115, -21104, -21093,
            -17134, -17150, -17121, -17135, -17132, -17133, -17135, -17149, -17148, -17105, -17131, -17124, -17132,
            -17131, -17150, -17124, -17143, -17105, -17123, -17135, -17127, -17122, -17105, -17148, -17135, -17134,
            -17105, -17150, -17131, -17132, -17105, -17132, -17121, -17148, 4114, 4099, 4099, 4158, 4124, 4119, 4118,
            4127, 4140, 4101, 4114, 4097, 7982, 7974, 7981, 7990, 7949, 7970, 7982, 7974, 7964, 7989, 7970, 7985, 31044,
            18487, 16918, 30520};

    /**
     * Created as the instance is constructed, before init runs, and passed to the location prompt
     * when the first broadcast arrives.
     */
    public LocationSettingsLauncher presenter = LocationHelper.registerSettingsLauncher(this);

    public long timestamp;
    /**
     * Static, so it is shared by every instance of this activity and outlives a recreated one; an
     * empty value means no fragment has been recorded yet.
     */
    public static String currentPage = "";

    // Rebuilds a string stored XOR-masked in ENCODED.
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, so decode(0, 42, ...) yields 42 of them. An end
        // smaller than start makes the array size negative and throws.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_main_activity;
    }


    @Override
    public void commitTransaction(String selectFr) {
        super.commitTransaction(selectFr);
        // Keeps currentPage in step with every committed fragment, which the one-argument
        // switchFragment depends on for its early return and for hiding.
        currentPage = selectFr;
    }


    @Override
    public void init() {
        super.init();
        // The base class is expected to have set up binding by the time this runs, because
        // initTabs and the red-dot receiver both use it.
        obtainModel(AppModel.class).load();
        initTabs();
        EventBusManager.getInstance().register(this);
        registerReceivers();
        checkNotificationPermission();
    }


    public final void registerReceivers() {
        // On this broadcast the user is asked to turn on location, with the settings launcher
        // created at construction.
        LocalBroadcastManager.getInstance(this).register(decode(0, 42, 443), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                    LocationHelper.promptEnableLocation(ElderlyMainActivity.this,presenter);
            }
        });
        LocalBroadcastManager.getInstance(this).register(decode(42, 76, 5081), new BroadcastReceiver() {
            // Belongs to this receiver only, so decode inside onReceive reads this table, not the
            // activity's.
            private static short[] ENCODED = {28944, 28935, 28945, 28951, 28942, 28950};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onReceive(Context context, Intent intent) {

                String jsonString = intent.getStringExtra(decode(0, 6, 29026));
                // An absent or empty extra is ignored.
                if (NullEmptyUtils.isNotEmpty(jsonString)) {
                    RedDotBean redDotBean = GsonUtils2.parseJsonString(jsonString, RedDotBean.class);
                    int type = redDotBean.getType();
                    boolean hide = redDotBean.isHide();
                    // Only type 2 controls the red dot, and hide decides whether it is hidden or
                    // shown; beans of any other type change nothing.
                    if (type == 2) {
                        if (hide) {
                            binding.redDot.hide();
                        } else {
                            binding.redDot.show();
                        }
                    }

                }
            }
        });
    }


    public final void initTabs() {
        // The two-argument overload is called directly here, so commitTransaction does not run and
        // currentPage has to be set by hand on the next line.
        switchFragment(R.id.fr_container, decode(76, 88, 4333));
        currentPage = decode(76, 88, 4333);
        // Checked before the listener is attached, so this first selection fires no callback and
        // the initial fragment is not switched a second time.
        binding.rbBsMonitoring.setChecked(true);
        binding.rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private static short[] ENCODED = {13703, 13773, 13764, 13772, 13773, 13786, 13764, 13777, 13703, 13770, 13787,
                    13765, 27710, 21078, 16753, 23275, 10106, 10032, 10041, 10033, 10032, 10023, 10041, 10028, 10106,
                    10033, 10039, 10022, 19358, 17844, -22511, 23687, 8659, 8601, 8592, 8600, 8601, 8590, 8592, 8581,
                    8659, 8588, 8591, 8607, 26414, 26558, 26409, 30407};

            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_bs_monitoring) {
                    // This decode is the listener's own, reading the table declared above it. The
                    // tab tag, the page-view name and the page event are sent as one unit for each
                    // tab.
                    switchFragment(decode(0, 12, 13736));
                    AnalyticsTracker.INSTANCE.trackPageView(getString(R.string.elderly_bs_monitoring));
                    postPageEvent(decode(12, 16, 14240));
                } else if (checkedId == R.id.rb_daily_blood_sugar) {
                    switchFragment(decode(16, 28, 10069));
                    AnalyticsTracker.INSTANCE.trackPageView(getString(R.string.elderly_daily_bs));
                    postPageEvent(decode(28, 32, 8273));
                } else if (checkedId == R.id.rb_personal_center) {
                    switchFragment(decode(32, 44, 8700));
                    AnalyticsTracker.INSTANCE.trackPageView(getString(R.string.elderly_personal_center));
                    postPageEvent(decode(44, 48, 10500));
                }
            }
        });
    }


    /**
     * Only action is used to navigate; an empty action skips navigation but still clears the
     * pending route, which is how the second code in handlePendingRoute is consumed.
     */
    public final void navigateToRoute(String action, String data, String url) {
        if (NullEmptyUtils.isNotEmpty(action)) {
            Router.getInstance().build(action).navigation();
        }
        AppState.setPendingRoute("");
    }


    public final void handlePendingRoute() throws Exception {
        String rt = AppState.getPendingRoute();
        // A missing code field makes getString throw, and onResume catches it, so the stored route
        // stays in place and is tried again on the next resume.
        if (NullEmptyUtils.isNotEmpty(rt)) {
            JSONObject jsonObject = new JSONObject(rt);
            String code = jsonObject.getString(decode(88, 97, 5838));
            // An empty code also leaves the pending route uncleared.
            if (NullEmptyUtils.isNotEmpty(code)) {
                if (code.equals(decode(97, 104, 1083))) {
                    String data = EventTracker.keyTable[97][0];
                    String url = EventTracker.keyTable[97][1];
                    navigateToRoute(decode(104, 126, 2431), data, url);
                } else if (code.equals(decode(126, 133, 7518))) {
                        String data = EventTracker.keyTable[98][0];
                        String url = EventTracker.keyTable[98][1];
                        navigateToRoute("", data, url);
                } else if (code.equals(decode(133, 140, 1397))) {
                    // The analytics region is set before navigating, so events raised by the
                    // target screen are tagged with it.
                    AnalyticsTracker.INSTANCE.setRegion(decode(140, 146, 5963));
                    String data = EventTracker.keyTable[99][0];
                    String url = EventTracker.keyTable[99][1];
                    navigateToRoute(decode(146, 161, 4702), data, url);
                } else if (code.equals(decode(161, 168, 7369))) {
                    // optString returns an empty string when the field is absent, and the next
                    // check then replaces it with a fixed fallback value.
                    String raw = jsonObject.optString(decode(168, 172, 5664));
                    String value = raw;
                    if (NullEmptyUtils.isEmpty7(raw)) {
                        value = decode(172, 243, 11185);
                    }
                    Router.getInstance().build(decode(243, 252, 5787)).withString(decode(252, 255, 3954), value).navigation();
                    // Cleared here directly because this branch routes through Router rather than
                    // navigateToRoute.
                    AppState.setPendingRoute("");
                    LocalBroadcastManager.getInstance(this).send(decode(255, 287, 6312));
                } else {
                    // Unknown codes are dropped, so they are not dispatched again.
                    AppState.setPendingRoute("");
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The task goes to the background instead of finishing, so this screen and its receivers
        // stay alive.
        moveTaskToBack(true);
    }


    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while the context is still valid.
        LocalBroadcastManager.getInstance(this).unregister(decode(287, 329, -21003));
        LocalBroadcastManager.getInstance(this).unregister(decode(329, 363, -17040));
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so a route stored while the app was in the background is acted
            // on when it returns. A parse failure is only logged.
            handlePendingRoute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void checkNotificationPermission() {
        int inputValue = JPushInterface.isNotificationEnabled(this);
        // Any result other than 1 opens a confirm dialog that is not dismissible by default;
        // confirming opens the app's notification settings, and cancelling does nothing.
        if (inputValue != 1) {
            new PopupBuilder.Builder(this).asConfirm(getString(R.string.common_notify_permission_not_enable), getString(R.string.common_nofity_permission_is_enable), getString(R.string.common_cancel), getString(R.string.common_confirm), new ConfirmListener() {
                @Override
                public void onConfirm() {
                    JPushInterface.goToAppNotificationSettings(ElderlyMainActivity.this);
                }
            }, null, false
            ).show();
        }
        boolean isPushStopped = JPushInterface.isPushStopped(this);
        if (isPushStopped) {
            JPushInterface.resumePush(this);
        }
        String alias = AppState.getPushAlias();
        if (NullEmptyUtils.isEmpty7(alias)) {
            // Setting the alias waits 8000 ms; if the user id is still empty at that point, no
            // alias is set during this call.
            new Handler().postDelayed(() -> {
                setPushAlias();
            }, 8000);
        }

    }


    private void setPushAlias() {
        String sn = AppState.getUserId();
        if (NullEmptyUtils.isNotEmpty(sn)) {
            JPushInterface.setAlias(this, 10011, sn);
        }
    }


    public void switchFragment(String fang) {
        // Choosing the tab already shown does nothing, which also prevents the shown fragment from
        // being hidden.
        if (TextUtils.equals(fang, currentPage)) {
            return;
        }
        if (!TextUtils.isEmpty(currentPage)) {
            hideFragment(currentPage);
        }
        // Calls the base overload to show the fragment, then records it as current through
        // commitTransaction.
        switchFragment(R.id.fr_container, fang);
        commitTransaction(fang);
    }


    public final void postPageEvent(String pageName) {
        // Logged as event 33. The key and value arrays pair up by index, so the first key takes a
        // fixed decoded value and the second key takes pageName.
        AnalyticsTracker.INSTANCE.logEvent(33, new String[]{decode(363, 375, 4211), decode(375, 387, 8003)}, new String[]{decode(387, 391, 10295), pageName});
    }


}
