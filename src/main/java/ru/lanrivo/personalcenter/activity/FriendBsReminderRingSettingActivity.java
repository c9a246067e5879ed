/*
 * Screen reached by its route path. It shows the reminder ring setting layout and takes its
 * reminder type from the launching intent.
 */
package ru.lanrivo.personalcenter.activity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.FriendBsReminderRingSettingViewModel;

import unnamed.FriendBsReminderRingSettingBinding;
import unnamed.Router;

@Route(path = "/personal/center/friend/bs/reminder/ring/setting")
public class FriendBsReminderRingSettingActivity extends BaseActivity<FriendBsReminderRingSettingBinding, FriendBsReminderRingSettingViewModel> {
    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_friend_bs_reminder_ring_setting;
    }

    /**
     * Filled during init from the int extra named type. It stays 0 if the launcher passes none.
     */
    @Autowired(name = "type")
    public int reminderType;

    @Override
    public void init() {
        super.init();
        // Injection runs after super.init, so reminderType holds the intent value only from this
        // point on.
        Router.getInstance().inject(this);
    }
}
