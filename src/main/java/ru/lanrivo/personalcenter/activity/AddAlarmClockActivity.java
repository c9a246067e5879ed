/*
 * Alarm-clock editor that hands its result back to the caller. The title bar's right view carries
 * the finish label and asks the view model to save, and a ClockEntity posted to clockLiveData goes
 * into a result intent with RESULT_OK before the screen closes. The back action closes the screen
 * without setting a result here.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.clcok.ClockEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddAlarmClockViewModel;

import unnamed.AddAlarmClockBinding;
import unnamed.Observer3;
import unnamed.BR;

@Route(path = "/personal/center/add/alarm/clock")
public class AddAlarmClockActivity extends BaseActivity<AddAlarmClockBinding, AddAlarmClockViewModel> {

    @Override
    public void init() {
        super.init();
        initTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_add_alarm_clock;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    public final void initTitleBar() {
        //Конфигурация для button on right
        View customView = binding.titleBar.getRightCustomView();
        // Assumes the right custom view contains a tv_text view; otherwise findViewById returns
        // null and setText throws.
        TextView textView = customView.findViewById(R.id.tv_text);
        textView.setText(getString(R.string.common_finish));

        customView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes through the view model; the screen closes only when clockLiveData
                // emits.
                viewModel.saveClock();
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    AddAlarmClockActivity.this.finish();
                }
            }
        });

        //Конфигурация результата сохранения будильника
        viewModel.clockLiveData.observe(this, new Observer3<ClockEntity>() {
            // All four entries are read by the single call that builds the extra's key.
            private static short[] $ = {1567, 1562, 1551, 1562};

            // Расшифровка строки из массива по диапазону и ключу XOR
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            // Each emission puts the clock under the key from $(0, 4, ...), sets RESULT_OK and
            // finishes the screen; the observer is tied to this activity's lifecycle.
            @Override
            public void onChanged(ClockEntity clockEntity) {
                Intent intent = new Intent();
                intent.putExtra($(0, 4, 1659), clockEntity);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
