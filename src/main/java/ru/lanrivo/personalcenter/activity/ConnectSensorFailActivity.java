/*
 * Shows the sensor connection failure screen and closes it when the title bar's left button,
 * reported as action 2, is tapped.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.ConnectSensorFailBinding;

@Route(path = "/personal/center/sensor/connect/fail")
public class ConnectSensorFailActivity extends BaseActivity<ConnectSensorFailBinding, BaseViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_connect_sensor_fail;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // Other action values from the title bar are ignored, so only the left button closes the
        // screen.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                if (action == 2) {
                    //左边按钮被点击了
                    finish();
                }
            }
        });
    }
}
