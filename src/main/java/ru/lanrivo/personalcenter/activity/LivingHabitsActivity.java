/*
 * Settings screen for daily routine times, driven by the view model's alarmEvent id. Id 6 opens
 * another route through Router. Any other id opens a time picker, and the chosen time is formatted
 * and stored in the view model's matching text value (breakfast, lunch, dinner, sleep or wake-up).
 * The title bar's right custom view saves everything through viewModel.saveHabits, and title bar
 * menu 2 closes the screen.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.LivingHabitsViewModel;

import unnamed.ActivityLivingHabitsBinding;
import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.Observer3;
import unnamed.Router;

/**
 * 作息习惯设置
 */
@Route(path = "/personal/center/living/habits")
public class LivingHabitsActivity extends BaseActivity<ActivityLivingHabitsBinding, LivingHabitsViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_living_habits;
    }

    @Override
    public int getVariableId() {
        return BR.livingHabitsViewModel;
    }

    @Override
    public void observeLiveData() {
        super.observeLiveData();
        // Ids other than 1 to 6 still open the picker, but the switch in onDateBound has no case
        // for them, so the chosen time is discarded.
        viewModel.alarmEvent.observe(this, new Observer3<Integer>() {
            private static short[] ENCODED = {4197, 4154, 4143, 4152, 4153, 4133, 4132, 4139, 4134, 4197, 4137, 4143,
                    4132, 4158, 4143, 4152, 4197, 4139, 4134, 4139, 4152, 4135, 4197, 4137, 4134, 4133, 4137, 4129,
                    4197, 4152, 4143, 4135, 4131, 4132, 4142, 4143, 4152};

            //按异或还原字符串
            private static String decode(int start, int end, int key) {
                // Builds a string of end - start chars, each being ENCODED[start + i] XOR key; a
                // range past the table's end throws ArrayIndexOutOfBoundsException.
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Integer timeId) {
                // timeId is an Integer, so this comparison unboxes it and a null value would throw
                // NullPointerException.
                if(timeId == 6){
                    // The return skips the time picker, so id 6 only navigates.
                    Router.getInstance().build(decode(0, 37, 4170)).navigation();
                    return;
                }
                //选择时间
                boolean[] booleans = {false, false, false,true,true, false};
                DateUtils2.showTodayPicker(LivingHabitsActivity.this, booleans, new DateBinder() {
                    // Nine-entry table: entries 0 to 4 are decoded with one key for the
                    // SimpleDateFormat pattern, and entries 5 to 8 with another key for the log
                    // tag.
                    private static short[] ENCODED = {9989, 9989, 10103, 10016, 10016, 2617, 2596, 2592, 2600};

                    //按异或还原字符串
                    private static String decode(int start, int end, int key) {
                        char[] chars = new char[end - start];
                        for (int index = 0; index < end - start; index++) {
                            chars[index] = (char) (ENCODED[start + index] ^ key);
                        }
                        return new String(chars);
                    }

                    @Override
                    public void onDateBound(Date date, View view) {

                        // The chosen time is formatted once here, and the same text goes to
                        // LogUtils.d and to the view model.
                        String dateStr=new SimpleDateFormat(decode(0, 5, 10061)).format(date);
                        LogUtils.d(decode(5, 9, 2637),dateStr);

                        // timeId is captured from the enclosing onChanged call, so the picker
                        // writes to the field that was tapped when it opened.
                        switch (timeId) {
                            case 1:
                                viewModel.breakfastTimeText.setValue(dateStr);
                                return;
                            case 2:
                                viewModel.lunchTimeText.setValue(dateStr);
                                return;
                            case 3:
                                viewModel.dinnerTimeText.setValue(dateStr);
                                return;
                            case 4:
                                viewModel.sleepTimeText.setValue(dateStr);
                                return;
                            case 5:
                                viewModel.wakeUpTimeText.setValue(dateStr);
                                return;
                        }
                    }
                });
            }

        });
    }

    @Override
    public void init() {
        super.init();

        // The label of the right custom view's tv_text is set to the common "finish" string, but
        // the click listener is attached to the whole custom view.
        View rightCustomView = binding.titleBar.getRightCustomView();
        TextView finishTv = rightCustomView.findViewById(R.id.tv_text);
        finishTv.setText(getString(R.string.common_finish));

        rightCustomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Saves the current values of all habit fields in one call.
               viewModel.saveHabits();
            }
        });

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int leftImageMenu, String leftTextMenu) {
                // Only menu value 2 finishes the screen; other title bar clicks are ignored here.
                if (leftImageMenu == 2) {
                    finish();
                }
            }
        });
    }
}
