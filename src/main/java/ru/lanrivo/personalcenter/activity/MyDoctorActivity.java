/*
 * Shows the user's signed doctor as a one-item list, or an empty-state layout when there is none.
 * init wires the title bar, list and invite-code popup, requests the doctor detail and observes
 * two results. A popup code comes back through onCodeSubmitted to viewModel.bindDoctor, and a
 * stop-signing confirmation calls bindDoctorByCode with the listed doctor's id. A
 * doctorActionResult of 0 closes the popup and reloads the detail; any other value shows the
 * popup's error text. An analytics event is logged on each init.
 */
package ru.lanrivo.personalcenter.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.DoctorDetailEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.popup.DoctorInviteCodePop;
import ru.lanrivo.personalcenter.viewmodel.MyDoctorViewModel;

import unnamed.ActivityMyDoctorBinding;
import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR;
import unnamed.BaseQuickAdapter;
import unnamed.DoctorAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.PopupBuilder;
import unnamed.ConfirmListener;

/**
 * 我的医生
 */
@Route(path = "/personal/center/my/doctor")
public class MyDoctorActivity extends BaseActivity<ActivityMyDoctorBinding, MyDoctorViewModel> implements DoctorInviteCodePop.OnCodeConfirmListener {
    /**
     * Twenty-nine XOR-encoded entries: entries 0 to 16 decode, with one key, to the typeface
     * family name, and entries 17 to 28 decode, with another key, to the analytics parameter name.
     */
    private static short[] ENCODED = {31059, 31041, 31054, 31059, 30989, 31059, 31045, 31058, 31049, 31046, 30989,
            31053, 31045, 31044, 31049, 31061, 31053, 32292, 32309, 32309, 32264, 32298, 32289, 32288, 32297, 32282,
            32307, 32292, 32311};
    /**
     * Assigned only when the invite text view is clicked, and the doctorActionResult observer uses
     * it, so a result arriving before any popup was opened would dereference null.
     */
    public DoctorInviteCodePop inviteCodePop;
    /**
     * Backs the adapter directly, so it is changed in place and followed by notifyDataSetChanged.
     */
    public List<DoctorDetailEntity> doctorList = new ArrayList<>();

    //按异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_my_doctor;
    }

    @Override
    public int getVariableId() {
        return BR.myDoctorViewModel;
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int leftImageMenu, String leftTextMenu) {
                if (leftImageMenu == 2) {
                    finish();
                }
            }
        });

        // On tablets only, the title uses 24 (in sp, the default unit of setTextSize(float)) and
        // the decoded font family with normal style.
        if (AppState.isTablet()) {
            TextView centerTextView = binding.titleBar.getCenterTextView();
            centerTextView.setTextSize(24);
            centerTextView.setTypeface(Typeface.create(decode(0, 17, 31008),Typeface.NORMAL));
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter doctorAdapter = new DoctorAdapter(R.layout.personalcenter_item_my_doctor, doctorList);
        binding.recyclerView.setAdapter(doctorAdapter);

        // A tap on an item's child view opens the stop-signing confirmation for that item's
        // position.
        doctorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showStopSigningDialog((BaseQuickAdapter) adapter, view, position);
        });
        binding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built on every click, with this activity as both its context
                // and its code listener.
                inviteCodePop = new DoctorInviteCodePop(MyDoctorActivity.this, MyDoctorActivity.this);
                new PopupBuilder.Builder(MyDoctorActivity.this)
                        .asCustom(inviteCodePop).show();
            }
        });
        viewModel.loadDoctorDetail();

        viewModel.doctorDetail.observe(this, new Observer3<DoctorDetailEntity>() {
            @Override
            public void onChanged(DoctorDetailEntity doctorDetailEntity) {
                // A null detail or an empty id counts as having no doctor and shows the empty
                // layout.
                if (doctorDetailEntity == null || NullEmptyUtils.isEmpty(doctorDetailEntity.getId())) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.layout.setVisibility(View.VISIBLE);
                } else {
                    // Each valid detail replaces the list contents, so a reload shows one entry.
                    doctorList.clear();
                    doctorList.add(doctorDetailEntity);
                    doctorAdapter.notifyDataSetChanged();

                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.layout.setVisibility(View.GONE);
                }
            }
        });

        viewModel.doctorActionResult.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer result) {
                // Unboxes result, so a null value would throw; 0 is treated as success.
                if (result == 0) {
                    inviteCodePop.dismiss();
                    viewModel.loadDoctorDetail();
                } else {
                    inviteCodePop.getErrorTextView().setVisibility(View.VISIBLE);
                }
            }
        });

        // Logs event 110 with a single parameter pair whose value is the current user id.
        AnalyticsTracker.INSTANCE.logEvent(110, new String[]{decode(17, 29, 32325)}, new String[]{AppState.getUserId()});
    }

    /**
     * Shows a confirm dialog with "no" and "yes" buttons; only "yes" acts, since the cancel
     * listener is null.
     */
    private void showStopSigningDialog(BaseQuickAdapter adapter, View view, int position) {
        new PopupBuilder.Builder(MyDoctorActivity.this)
                .asConfirm(getString(R.string.common_warmTime),
                        getString(R.string.personalcenter_stop_signing_doctor_prompt),
                        getString(R.string.common_no),
                        getString(R.string.common_yes),
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // The list can be replaced by a reload while the dialog is open,
                                // so a position that is now out of range is ignored rather than
                                // throwing.
                                if (doctorList.size() <= position){
                                    return;
                                }
                                viewModel.bindDoctorByCode(String.valueOf(doctorList.get(position).getId()));
                            }
                        },
                        null, false)
                .show();
    }

    @Override
    public void onCodeSubmitted(String code) {
        // Called by DoctorInviteCodePop with the entered code; the outcome arrives through
        // doctorActionResult.
        viewModel.bindDoctor(code);
    }
}
