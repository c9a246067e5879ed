/*
 * Shows a health-record form in which the view model reports which field was tapped, and the
 * activity answers with a picker whose result it writes back into the view model's observable text
 * fields. Codes 1 and 3 open a wheel over the diabetes-type list or the treatment list, and code 2
 * opens a date picker whose date is formatted into courseOfDiseaseText. The tapped code is kept in
 * pickerType before any popup opens, because onValue receives only a wheel index and reads
 * pickerType to know which list and field it belongs to. Both lists are filled in init.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.view.popup.CustomWheelSelectPopup;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.HealthRecordsViewModel;

import unnamed.ActivityHealthRecordsBinding;
import unnamed.BR;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.IntCallback;
import unnamed.Observer3;
import unnamed.PopupBuilder;

@Route(path = "/personal/center/health/record")
public class HealthRecordsActivity extends BaseActivity<ActivityHealthRecordsBinding, HealthRecordsViewModel> implements IntCallback {
    /**
     * Filled in init with four strings; their add order is the index order the wheel hands back to
     * onValue.
     */
    private List<String> diabetesTypes = new ArrayList<>();
    private List<String> treatmentOptions = new ArrayList<>();
    /**
     * Last code from selectedFieldEvent. Only 1 and 3 lead to a wheel, so only these are handled
     * in onValue.
     */
    private int pickerType;
    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_health_records;
    }
    @Override
    public int getVariableId() {
        return BR.healthRecordsViewModel;
    }
    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.selectedFieldEvent.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer type) {
                // Stored before the popup is shown, since the wheel callback fires later and
                // carries no field code of its own.
                pickerType = type;
                switch (type) {
                    case 1:
                        showWheelPopup(diabetesTypes);
                        break;
                    case 2:
                        // Six flags passed unchanged to DateUtils2.showTodayPicker, with the first
                        // three set.
                        boolean[] type1 = new boolean[]{true, true, true, false, false, false};
                        DateUtils2.showTodayPicker(HealthRecordsActivity.this, type1, new DateBinder() {
                            // All ten entries are decoded together with one key to give the
                            // pattern for SimpleDateFormat.
                            private static short[] ENCODED = {1689, 1689, 1689, 1689, 1741, 1709, 1709, 1741, 1668, 1668};

                            // Decodes a slice of ENCODED with the given XOR key
                            private static String decode(int start, int end, int key) {
                                // Each output char is ENCODED[start + index] XOR key. end must not
                                // be below start or beyond ENCODED.length, or the array allocation
                                // or the read throws.
                                char[] chars = new char[end - start];
                                for (int index = 0; index < end - start; index++) {
                                    chars[index] = (char) (ENCODED[start + index] ^ key);
                                }
                                return new String(chars);
                            }

                            @Override
                            public void onDateBound(Date date, View v) {
                                // A new formatter is built on each pick, using the default locale.
                                SimpleDateFormat sdf = new SimpleDateFormat(decode(0, 10, 1760));
                                String time = sdf.format(date);
                                viewModel.courseOfDiseaseText.set(time);
                            }
                        });
                        break;
                    case 3:
                        showWheelPopup(treatmentOptions);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int type, String titleMessage) {
                // Only click type 2 closes the screen; other title-bar clicks are ignored.
                if (type == 2) {
                    finish();
                }
            }
        });
        // 疾病种类
        diabetesTypes.add(getString(R.string.personalcenter_type_of_diabetes_one));
        // The add order fixes the mapping: a wheel value of 0 picks the first string, 3 picks the
        // fourth.
        diabetesTypes.add(getString(R.string.personalcenter_type_of_diabetes_two));
        diabetesTypes.add(getString(R.string.personalcenter_type_of_diabetes_three));
        diabetesTypes.add(getString(R.string.personalcenter_type_of_diabetes_four));
        // Two entries, so a wheel value of 0 maps to the untreated text and 1 to the treated text.
        treatmentOptions.add(getString(R.string.personalcenter_untreated));
        treatmentOptions.add(getString(R.string.personalcenter_treated));
    }
    /**
     * 弹出滚轮Dialog
     */
    public void showWheelPopup(List<String> wheelData) {
        // this::onValue is the callback, so every wheel in this screen reports through the one
        // method that branches on pickerType.
        CustomWheelSelectPopup wheelPop = new CustomWheelSelectPopup(this, wheelData, this::onValue);
        new PopupBuilder.Builder(this)
                .asCustom(wheelPop)
                .show();
    }
    /**
     * 选择的类型
     */
    @Override
    public void onValue(int value) {
        // Any other pickerType, including the date code 2, is ignored. For example, pickerType 3
        // with value 1 writes treatmentOptions.get(1) into treatmentMethodsText.
        if (pickerType == 1) {
            viewModel.useTypeText.set(diabetesTypes.get(value));
        } else if (pickerType == 3) {
            viewModel.treatmentMethodsText.set(treatmentOptions.get(value));
        }
    }
}
