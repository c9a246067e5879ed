/*
 * Verification screen whose view model setup depends on verifiedType, which injection fills at the
 * start of init. init picks one of two sets of validity flags and hint texts, and type 1 also
 * preselects the first gender option and puts a placeholder birth prompt in idNumberHint.
 * initObservers routes view ids posted to selectedViewId either to gender highlighting or to a
 * date picker. The chosen gender label goes into viewModel.name and the picked date into
 * idNumberHint, so those fields hold both display text and the current selection.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Date;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.VerifiedViewModel;

import unnamed.BR;
import unnamed.ColorUtils;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.Router;
import unnamed.TimeFormatter;
import unnamed.VerifiedBinding;

@Route(path = "/personal/center/Verified")
public class VerifiedActivity extends BaseActivity<VerifiedBinding, VerifiedViewModel> {
    /**
     * Table read by $ in two slices, entries 0 to 9 and 10 to 19, each with its own key.
     */
    private static short[] $ = {11353, 11355, 11355, 11355, 11334, 11355, 11354, 11334, 11355, 11354, 12086, 12086,
            12086, 12086, 12130, 12034, 12034, 12130, 12075, 12075};

    /**
     * 1 selects the first branch in init, and any other value, including the default 0, selects
     * the second.
     */
    @Autowired(name = "verified_type")
    public int verifiedType;

    /**
     * XORs entries start to end-1 of the table with key, one char per entry.
     */
    private static String $(int start, int end, int key) {
        char[] data = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            data[i] = (char) ($[start + i] ^ key);
        }
        return new String(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_verified;
    }

    @Override
    public int getVariableId() {
        return BR.verifiedViewModel;
    }

    @Override
    public void initObservers() {
        super.initObservers();
        // The posted view id is matched against three ids, and other ids lead to no change.
        viewModel.selectedViewId.j(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == R.id.tv_male) {
                    updateGenderSelection(1);
                } else if (integer == R.id.tv_female) {
                    updateGenderSelection(2);
                } else if (integer == R.id.tv_input_birth) {
                    showBirthPicker();
                } else {
                    integer.intValue();
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Must run before verifiedType is read below, or the field is still 0 and the else branch
        // runs.
        Router.getInstance().inject(this);
        if (verifiedType == 1) {
            viewModel.idValid.q(true);
            viewModel.nameValid.q(false);
            viewModel.nameHint.d(getString(R.string.personalcenter_verified));
            viewModel.birthHint.d(getString(R.string.personalcenter_verified_tip));
            updateGenderSelection(1);
            viewModel.idNumberHint.d(getString(R.string.personalcenter_verified_select_birth));
        } else {
            viewModel.idValid.q(false);
            viewModel.nameValid.q(true);
            viewModel.nameHint.d(getString(R.string.personalcenter_verified_real_name_authentication));
            viewModel.birthHint.d(getString(R.string.personalcenter_verified_get_more_services));
        }
    }

    /**
     * gender 1 highlights the male view, and any other value, such as the 2 the observer sends,
     * highlights the female view. Each branch swaps text colour and background on both views, so
     * exactly one looks selected, then stores the localized label in viewModel.name.
     */
    public final void updateGenderSelection(int gender) {
        if (gender == 1) {
            binding.tvMale.setTextColor(ColorUtils.getColor(this, R.color.white));
            binding.tvMale.setBackground(ColorUtils.getDrawable(this, R.drawable.bg_radius12_primary_color_solid));
            binding.tvFemale.setBackground(ColorUtils.getDrawable(this, R.drawable.bg_radius22_white_solid_e4e4e4_stroke));
            binding.tvFemale.setTextColor(ColorUtils.getColor(this, R.color.color_cccccc));
            viewModel.name.d(getString(R.string.personalcenter_male));
        } else {
            binding.tvFemale.setTextColor(ColorUtils.getColor(this, R.color.white));
            binding.tvFemale.setBackground(ColorUtils.getDrawable(this, R.drawable.bg_radius12_primary_color_solid));
            binding.tvMale.setBackground(ColorUtils.getDrawable(this, R.drawable.bg_radius22_white_solid_e4e4e4_stroke));
            binding.tvMale.setTextColor(ColorUtils.getColor(this, R.color.color_cccccc));
            viewModel.name.d(getString(R.string.personalcenter_female));
        }
    }

    public final void showBirthPicker() {
        // Fallback start time, parsed from table slice 0 to 9 with slice 10 to 19 as the second
        // argument.
        long start = TimeFormatter.parseToMillis($(0, 10, 11371), $(10, 20, 12111));
        long timeInMillis;
        // Comparing against the placeholder text keeps the prompt from being parsed as a date.
        // Only a real earlier pick is used as the starting time.
        if (!NullEmptyUtils.isEmpty(viewModel.idNumberHint.c())
                && !getString(R.string.personalcenter_verified_select_birth).equals(viewModel.idNumberHint.c())) {
            timeInMillis = TimeFormatter.parseToMillis(viewModel.idNumberHint.c(), $(10, 20, 12111));
        } else {
            timeInMillis = start;
        }
        // The six flags enable only the first three fields.
        DateUtils2.showSelectedDatePicker(this, new boolean[]{true, true, true, false, false, false}, timeInMillis, new DateBinder() {
            private static short[] $ = {7940, 7940, 7940, 7940, 8016, 7984, 7984, 8016, 7961, 7961};

            private static String $(int start, int end, int key) {
                char[] data = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    data[i] = (char) ($[start + i] ^ key);
                }
                return new String(data);
            }

            @Override
            public void onDateBound(Date date, View parent) {
                // The result is written to idNumberHint with the same second argument that
                // showBirthPicker parses it with, so reopening the picker starts at the last
                // chosen date.
                String format = TimeFormatter.formatDate(date, $(0, 10, 8061));
                viewModel.idNumberHint.d(format);
            }
        });
    }
}
