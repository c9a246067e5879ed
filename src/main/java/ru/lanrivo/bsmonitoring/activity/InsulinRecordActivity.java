/*
 * Form for recording an insulin injection, marked deprecated. The user picks an injection time
 * with a date picker and a time slot from a wheel of resource strings. The insulin name comes from
 * a medicine screen opened for a result. All three views share one onClick handler that dispatches
 * by view id. Chosen values go into observable fields of the view model bound to the layout. The
 * medicine screen's answer comes back through onActivityResult under request code 1000.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.InsulinRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.BR2;
import unnamed.BsmonitoringActivityInsulinRecordBinding;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.PopupBuilder;

@Route(path = "/bsm/insulin/record")
@Deprecated
public class InsulinRecordActivity extends BaseActivity<BsmonitoringActivityInsulinRecordBinding, InsulinRecordViewModel> implements View.OnClickListener {
    private static short[] $ = {-24770, -24778, -24777, -24774, -24784, -24774, -24771, -24778, -24820, -24799, -24778,
            -24800, -24794, -24769, -24793};

    /**
     * Slot labels loaded in init; a wheel index chosen in selectTimeSlot is a position in this
     * list.
     */
    public List<String> injectionTimes;

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_insulin_record;
    }

    @Override
    public int getVariableId() {
        return BR2.insulinViewModel;
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // All three views route to the same onClick, which tells them apart by view id.
        binding.tvInjectionTime.setOnClickListener(this::onClick);
        binding.tvInjectionTimeSlot.setOnClickListener(this::onClick);
        binding.edtInsulinName.setOnClickListener(this::onClick);

        // Loaded after the listeners are set but still inside init, before any tap can open the
        // slot wheel.
        injectionTimes = Arrays.asList(getResources().getStringArray(R.array.bsmonitoring_injection_Time));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result under request code 1000, the code used when the medicine screen
        // is launched, updates the insulin name. Other results only reach the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // The extra key comes from the local table; the string read there replaces the current
            // insulin name.
            String insulin = data.getStringExtra($(0, 15, -24749));
            viewModel.insulinName.set(insulin);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_injection_time) {
            boolean[] type = {true, true, true, true, true, false};
            DateUtils2.showTodayPicker(this, type, new DateBinder() {
               private static short[] $ = {922, 922, 922, 922, 974, 942, 942, 974, 903, 903, 963, 939, 939, 985, 910,
                       910};

               private static String $(int start, int end, int key) {
                  char[] chars = new char[end - start];
                  for (int index = 0; index < end - start; index++) {
                     chars[index] = (char) ($[start + index] ^ key);
                  }
                  return new String(chars);
               }

               @Override
               public void onDateBound(Date date, View v) {
                  // A time later than now is rejected with a toast; startTime and the displayed
                  // text keep their previous values.
                  if (date.getTime() > System.currentTimeMillis()) {
                     ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                     return;
                  }
                  // startTime keeps the raw milliseconds while injectionTime gets display text.
                  // Both are updated together, and only after the time check passes.
                  viewModel.startTime = date.getTime();
                  // The pattern comes from the local table. SimpleDateFormat built this way
                  // formats in the device's default locale and time zone.
                  String time = new SimpleDateFormat($(0, 16, 995)).format(date);
                  viewModel.injectionTime.set(time);
               }
            });
        } else if (id == R.id.tv_injection_time_slot) {
            // The wheel reports the chosen position, which selectTimeSlot turns into a label.
            CustomWheelSelectPopup wheelSelectPopup = new CustomWheelSelectPopup(this, injectionTimes, value -> selectTimeSlot(value));
            new PopupBuilder.Builder(this).asCustom(wheelSelectPopup).show();

        } else if (id == R.id.edt_insulin_name) {
            // Launches the medicine screen with argument 1 and request code 1000, the code
            // onActivityResult checks for.
            MedicineActivity.startMedicineForResult(this, 1, 1000);
        }
    }

    private void selectTimeSlot(int index) {
        // index is a position in injectionTimes. For example, 0 stores the first slot label in
        // timeSlot.
        viewModel.timeSlot.set(injectionTimes.get(index));
    }
}
