/*
 * Lets the user pick an app mode from a list built from four parallel resource arrays, then
 * applies the choice on confirm. init uses the current user type from AppState as the preselected
 * row and builds one AppModeEntity per name. Row taps keep selectedPosition and the select flags
 * in step. Confirm writes that index back to AppState, finishes all activities, records analytics
 * and routes to a new screen. Tracking event 118 is logged when the screen opens, and event 119 on
 * confirm.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.res.TypedArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.AppModeEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.AnalyticsTracker;
import unnamed.AppModeAdapter;
import unnamed.AppModeToggleBinding;
import unnamed.AppState;
import unnamed.BaseQuickAdapter;
import unnamed.BloodGlucoseAlarmSender;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.Router;

@Route(path = "/personal/center/App/mode/toggle")
public class AppModeToggleActivity extends BaseActivity<AppModeToggleBinding, BaseViewModel> {

    private static short[] encoded = {31764, 31749, 31749, 31800, 31770, 31761, 31760, 31769, 31786, 31747, 31764, 31751};
    public AppModeAdapter adapter;
    public List<AppModeEntity> modes = new ArrayList<>();
    /**
     * Index into modes that is both the highlighted row and the value later written back through
     * setUserType.
     */
    public int selectedPosition = 0;

    // Decodes a string from the XOR-encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_app_mode_toggle;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // The stored user type doubles as the row index, so the order of the resource arrays must
        // match the type numbering.
        selectedPosition = AppState.getUserType();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        String[] modeNames = getResources().getStringArray(R.array.common_app_mode_name_array);
        String[] modeExplanations = getResources().getStringArray(R.array.common_app_mode_explanation_array);
        TypedArray modeBgs = getResources().obtainTypedArray(R.array.common_app_mode_bg_array);
        TypedArray modeIcons = getResources().obtainTypedArray(R.array.common_app_mode_icon_array);

        // The loop is bounded by the names array, so the explanation, background and icon arrays
        // need at least as many entries.
        for (int i = 0; i < modeNames.length; i++) {
            AppModeEntity entity = new AppModeEntity();
            entity.setModeName(modeNames[i]);
            entity.setModeExplanation(modeExplanations[i]);
            // -1 is returned when an entry is not a resource reference.
            entity.setBgDrawable(modeBgs.getResourceId(i, -1));
            entity.setModeIcon(modeIcons.getResourceId(i, -1));

            entity.setSelect(i == selectedPosition);
            modes.add(entity);
        }
        // Both TypedArrays are recycled once the loop has read everything it needs from them.
        modeBgs.recycle();
        modeIcons.recycle();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppModeAdapter(R.layout.personalcenter_item_app_mode, modes);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Setting every other row false keeps exactly one row selected; tapping row 2 of 4
                // gives false, false, true, false.
                selectedPosition = position;
                for (int i = 0; i < modes.size(); i++) {
                    modes.get(i).setSelect(i == position);
                }
                AppModeToggleActivity.this.adapter.x();
            }
        });


        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            private static short[] encoded = {-30264, -30247, -30247, -30236, -30266, -30259, -30260, -30218, -30247,
                    -30247, -30267, -28972, -29033, -29030, -29042, -29035, -29032, -29037, -28972, -29034, -29030,
                    -29038, -29035, -30814, -30797, -30797, -30834, -30804, -30809, -30810, -30801, -30820, -30795,
                    -30814, -30799};

            // Decodes a string from the XOR-encoded table
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encoded[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Persisted before any activity is finished, so the screen opened below reads the
                // new mode.
                AppState.setUserType(selectedPosition);
                // Finishes every activity in the app, and the route call below then opens a fresh
                // screen in their place.
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities();

                AnalyticsTracker.INSTANCE.putParams(
                        new String[]{decode(0, 11, -30295)}, new String[]{AppState.getUserTypeName(selectedPosition)}
                );

                // Only index 3 also loads the latest glucose reading through
                // BloodGlucoseAlarmSender.
                if (selectedPosition == 3) {
                    new BloodGlucoseAlarmSender(AppModeToggleActivity.this).loadLatestGlucose();
                }

                // The new screen is opened with fade-in and fade-out transitions.
                Router.i().c(decode(11, 23, -28933))
                        .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();
                finish();
                AnalyticsTracker.INSTANCE.logEvent(119,
                        new String[]{decode(23, 35, -30781)},
                        new String[]{AppState.getTrackingId()});
            }
        });

        // Logged once each time init runs, with the current tracking id.
        AnalyticsTracker.INSTANCE.logEvent(118,
                new String[]{decode(0, 12, 31861)}, new String[]{ AppState.getTrackingId() });
    }
}
