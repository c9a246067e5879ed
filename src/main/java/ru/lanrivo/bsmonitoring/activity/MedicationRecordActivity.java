/*
 * Medication entry screen: init loads the time-period labels, wires the title bar and the click
 * handlers, then builds the drug list with one blank row. onClick sends each tapped view to its
 * own action: a date picker writes startTime and eventTime, a wheel popup writes eventType, and
 * the add and remove controls grow or shrink the drug rows. The text that MedicineActivity returns
 * arrives through onActivityResult and lands in eventDetail. The drugs list and the adapter's data
 * start out as the same entries.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.MedicationRecordViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.DrugEntity;
import ru.lanrivo.common.entity.actionRecord.ActionRecordEnum;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;

import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.MedicationAdapter;
import unnamed.IntCallback;
import unnamed.MedicationRecordBinding;
import unnamed.PopupBuilder;

/**
 * 服药录入
 */
@Deprecated
@Route(path = "/bsm/medication/record")
public class MedicationRecordActivity extends BaseActivity<MedicationRecordBinding, MedicationRecordViewModel> implements View.OnClickListener {
    /**
     * Table read only through decode, which rebuilds the result extra's key from all 15 entries at
     * the point of use.
     */
    private static short[] encodedChars = {-27612, -27604, -27603, -27616, -27606, -27616, -27609, -27604, -27626, -27589, -27604,
            -27590, -27588, -27611, -27587};
    /**
     * Filled in init, so it is set before the slot popup can open; the popup's index callback
     * reads back into this same list.
     */
    public List<String> timePeriods;
    public MedicationAdapter drugAdapter;
    /**
     * Handed to MedicationAdapter in initViews and seeded there with one blank DrugEntity.
     */
    public List<DrugEntity> drugs = new ArrayList<>();

    // Rebuilds a string from encodedChars[start, end) XOR key.
    private static String decode(int start, int end, int key) {
        // The result has end - start chars; each short is XORed with key and narrowed to a 16-bit
        // char, and an end beyond the array length throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_medication_record;
    }

    @Override public int getVariableId() {
        return BR.medicationRecordViewModel;
    }

    @Override
    public void init() {
        super.init();
        timePeriods = Arrays.asList(getResources().getStringArray(R.array.bsmonitoring_medication_time_period));
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override public void a(View view, int position, String title) {
                // Only position 2 closes the screen; taps at any other position are ignored.
                if (position == 2) {
                    finish();
                }
            }
        });
        binding.timeView.setOnClickListener(this::onClick);
        binding.timeSlotView.setOnClickListener(this::onClick);
        binding.reduceDrugView.setOnClickListener(this);
        binding.addDrugView.setOnClickListener(this);
        initViews();
    }

    public final void initViews() {
        // The list starts with one empty row, and the remove handler never drops below one.
        drugs.add(new DrugEntity());
        drugAdapter = new MedicationAdapter(R.layout.bsmonitoring_item_add_drug, drugs, ActionRecordEnum.MEDICATIONS.getType());
        binding.drugListView.setLayoutManager(new LinearLayoutManager(this));
        binding.drugListView.setAdapter(drugAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for MedicineActivity.REQUEST_CODE (1000) are handled; any other result
        // leaves eventDetail unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == MedicineActivity.REQUEST_CODE) {
            String action = data.getStringExtra(decode(0, 15, -27575));
            // Receives the text MedicineActivity built from the tapped item's primary and
            // secondary text.
            viewModel.eventDetail.set(action);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_medication_time) {
            DateUtils2.showTodayPicker(this, new boolean[]{false, true, true, true, true, false}, new DateBinder() {
                // This anonymous class has its own table and decode, which hide the activity's;
                // the date pattern below is rebuilt from these 16 entries.
                private static short[] encodedChars = {5254, 5254, 5254, 5254, 5330, 5298, 5298, 5330, 5275, 5275, 5343, 5303,
                        5303, 5317, 5266, 5266};

                // Rebuilds a string from encodedChars[start, end) XOR key.
                private static String decode(int start, int end, int key) {
                    char[] chars = new char[end - start];
                    for (int index = 0; index < end - start; index++) {
                        chars[index] = (char) (encodedChars[start + index] ^ key);
                    }
                    return new String(chars);
                }

                @Override public void onDateBound(Date date, View v) {
                    // A future date shows a toast and returns early, so startTime and eventTime
                    // keep their previous values.
                    if (date.getTime() > System.currentTimeMillis()) {
                        ToastUtils.showShort(getString(R.string.bsmonitoring_cannot_be_greater_than_the_current_time));
                        return;
                    }
                    // Stored as epoch milliseconds; eventTime gets the same date as display text.
                    viewModel.startTime = date.getTime();
                    viewModel.eventTime.set(new SimpleDateFormat(decode(0, 16, 5375)).format(date));
                }
            });
        } else if (viewId == R.id.tv_medication_time_slot) {
            // The callback gets the chosen position, and that position indexes timePeriods to set
            // eventType.
            CustomWheelSelectPopup wheelDialog = new CustomWheelSelectPopup(this, timePeriods, new IntCallback() {
                @Override
                public void onValue(int value) {
                    viewModel.eventType.set(timePeriods.get(value));
                }
            });
            new PopupBuilder.Builder(this).asCustom(wheelDialog).show();
        } else if (viewId == R.id.tv_reduce_drug) {
            int itemCount = drugAdapter.getData().size();
            // With a single row nothing happens. With three rows, itemCount is 3 and index 2, the
            // last row, is removed.
            if (itemCount == 1) {
                return;
            }
            drugAdapter.removeItem(itemCount - 1);
        } else if (viewId == R.id.tv_add_drug) {
            // Appends a blank DrugEntity after the existing rows.
            drugAdapter.addItem(new DrugEntity());
        }
    }
}
