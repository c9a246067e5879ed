/*
 * Medicine picker opened for a result: startMedicineForResult packs a type into the extras, and
 * initIntentData reads it back into medicineType, which defaults to -1. init relies on that value
 * to choose the title text and to ask the view model for its groups. The view model then pushes
 * those groups to the adapter through the actionGroups observer. Tapping a leaf returns RESULT_OK
 * with the leaf's combined text and closes the screen.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.ActionEventViewModel;
import ru.lanrivo.common.base.BaseActivity;

import unnamed.BR;
import androidx.lifecycle.Observer;
import unnamed.ItemListener;
import unnamed.MedicineBinding;
import unnamed.TreeLeaf;
import unnamed.MedicineListAdapter;
import unnamed.NullEmptyUtils;
import unnamed.TreeNode2;

/**
 * 药品
 */

public class MedicineActivity extends BaseActivity<MedicineBinding, ActionEventViewModel> {

    /**
     * MedicationRecordActivity accepts results only for this code, so callers of
     * startMedicineForResult must pass it for their result to be handled.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Four segments, [0,13), [13,26), [26,39) and [39,54), each decoded with its own key.
     */
    private static short[] encodedChars = {6639, 6631, 6630, 6635, 6625, 6635, 6636, 6631, 6621, 6646, 6651, 6642, 6631, 7221,
            7229, 7228, 7217, 7227, 7217, 7222, 7229, 7175, 7212, 7201, 7208, 7229, 7217, 7225, 7224, 7221, 7231, 7221,
            7218, 7225, 7171, 7208, 7205, 7212, 7225, 1620, 1628, 1629, 1616, 1626, 1616, 1623, 1628, 1638, 1611, 1628,
            1610, 1612, 1621, 1613};
    /**
     * Built during static initialization, which works because encodedChars is declared above;
     * moving these fields above the table would make decode read a null array.
     */
    public static String ARG_KEY_PRIMARY = decode(26, 39, 7260);
    public static String ARG_KEY_SECONDARY = decode(39, 54, 1593);
    public MedicineListAdapter medicineAdapter = new MedicineListAdapter();
    /**
     * Stays -1 when the intent carries no extras.
     */
    public int medicineType = -1;

    // Rebuilds a string from encodedChars[start, end) XOR key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static void startMedicineForResult(Activity activity, int medicineType, int requestCode) {
        Bundle bundle = new Bundle();
        // initIntentData rebuilds the key it reads from a separate segment with a different XOR
        // key.
        bundle.putInt(decode(0, 13, 6530), medicineType);
        Intent intent = new Intent(activity, MedicineActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initIntentData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, medicineType stays -1, and init then picks the insulin title because the
        // value is not 0.
        if (NullEmptyUtils.isNotEmpty(bundle)) {
            medicineType = bundle.getInt(decode(13, 26, 7256));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_medicine;
    }

    @Override public int getVariableId() {
        return BR.actionEventViewModel;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        viewModel.actionGroups.observe(this, new Observer<List<TreeNode2>>() {
            @Override
            public void onChanged(List<TreeNode2> treeNodes) {
                // Each emission replaces the adapter's items with the new tree nodes.
                medicineAdapter.setItems(treeNodes);
            }
        });

    }

    public final void setupRecyclerView() {
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(medicineAdapter);
        medicineAdapter.setItemListener(new ItemListener.Callback() {
            // Entry 0 is a one-character segment with its own key; entries 1 to 15 hold the result
            // extra's key.
            private static short[] encodedChars = {8974, 2201, 2193, 2192, 2205, 2199, 2205, 2202, 2193, 2219, 2182, 2193, 2183,
                    2177, 2200, 2176};

            // Rebuilds a string from encodedChars[start, end) XOR key.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(TreeLeaf item) {
                Intent intent = new Intent();
                // The extra value is primary text, then the single decoded character, then
                // secondary text; MedicationRecordActivity stores this string in eventDetail.
                intent.putExtra(decode(1, 16, 2292), item.getPrimaryText() + decode(0, 1, 9006) + item.getSecondaryText());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Type 0 selects the medication string; any other value, including the default -1, selects
        // insulin.
        viewModel.toastMessage.set(getString(medicineType == 0 ? R.string.bsmonitoring_medication : R.string.bsmonitoring_insulin));
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override public void a(View view, int position, String title) {
                if (position == 2) {
                    finish();
                }
            }
        });
        // The adapter and listener are attached before loadActions runs, so the groups it loads go
        // into a list that is already wired.
        setupRecyclerView();
        viewModel.loadActions(medicineType);
    }
}
