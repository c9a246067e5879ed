/*
 * Switches the app into the care edition. The title bar closes the screen on action 2. The open
 * button clears every activity, sets the care-edition flag, starts loading the latest glucose
 * value, navigates to a table-decoded route with a fade transition and finishes this screen.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.elderly.R;

import unnamed.BloodGlucoseAlarmSender;
import unnamed.DateUtils2;
import unnamed.ElderlyToggleActivityBinding;
import unnamed.Router;

@Route(path = "/elderly/open/careedition")
@Deprecated
public class ElderlyToggleActivity extends BaseActivity<ElderlyToggleActivityBinding, BaseViewModel> {
    /**
     * Holds one 12-character string, read by $(0, 12, 5264) as the route path.
     */
    private static short[] $ = {5311, 5372, 5361, 5349, 5374, 5363, 5368, 5311, 5373, 5361, 5369, 5374};

    // Decodes a string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_activity_toggle;
    }

    @Override
    public int getVariableId() {
        // Returns 0, where ElderlyReportActivity returns BR.viewModel.
        return 0;
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        binding.btnOpen.setOnClickListener(view -> {
            enterCareEdition(view);
        });
    }

    private void enterCareEdition(View view) {
        // The stack is cleared before the flag is set and navigation starts, so the target route
        // opens without the old screens beneath it.
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
        DateUtils2.setCareEdition(true);

        BloodGlucoseAlarmSender alarmSender = new BloodGlucoseAlarmSender(this);
        // Runs before navigation, on a sender bound to this activity.
        alarmSender.loadLatestGlucose();
        Router.getInstance().build($(0, 12, 5264))
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                .navigation();
        // Finished after navigation is requested so that the transition can run from this screen.
        finish();
    }
}
