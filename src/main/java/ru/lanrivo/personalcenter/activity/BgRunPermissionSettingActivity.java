/*
 * Displays a guide page for background-run permission settings. Its only behaviour is closing when
 * the title bar reports action 2. getVariableId returns 0 and the view model is the plain
 * BaseViewModel, so no data is bound to the layout.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.BgRunPermissionSettingBinding;

@Route(path = "/personal/center/permission/setting/guide")
public class BgRunPermissionSettingActivity extends BaseActivity<BgRunPermissionSettingBinding, BaseViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_bgrun_permission_setting;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                // Any other title-bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }
}
