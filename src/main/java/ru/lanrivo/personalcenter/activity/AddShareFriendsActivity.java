/*
 * Form for sharing data with a friend: a two-column grid lists permissions from a string array,
 * all selected at first, and a switch controls blood-glucose sharing. Taps and switch changes
 * write straight into view-model fields (action, reportHis, rtGlucose, shareEnabled, title), and
 * the submit button calls addFollow. A result for request 101 fills statusText.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;


import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.guardianship.SharePermissionEntity;
import ru.lanrivo.common.view.SwitchButton;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddShareFriendsViewModel;

import unnamed.AddShareFriendsBinding;
import unnamed.SharePermissionAdapter;
import unnamed.BR;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

@Route(path = "/personal/center/add/share/friends")
public class AddShareFriendsActivity extends BaseActivity<AddShareFriendsBinding, AddShareFriendsViewModel> {

    /**
     * All eight entries are read by the single call in onActivityResult.
     */
    private static short[] $ = {-26241, -26260, -26245, -26241, -26275, -26255, -26246, -26245};

    /**
     * Kept as a field so the click listener can refresh the tapped cell.
     */
    public SharePermissionAdapter permissionAdapter;

    // Расшифровка строки из массива по диапазону и ключу XOR
    private static String $(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public void init() {
        super.init();
        initTitleBar();

        binding.submitButton.setOnClickListener(v -> onSaveClick(v));

        //Построение списка разрешений
        List<SharePermissionEntity> permissionList = new ArrayList<>();
        String[] permission = getResources().getStringArray(R.array.personalcenter_share_permission);
        // Each permission name becomes one entity with its selection set to true, in array order,
        // so position 0 is the first array item.
        for (int i = 0; i < permission.length; i++) {
            SharePermissionEntity entity = new SharePermissionEntity();
            entity.setSelect(true);
            entity.setPermissionName(permission[i]);
            permissionList.add(entity);
        }

        binding.permissionRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        permissionAdapter = new SharePermissionAdapter(R.layout.personalcenter_item_add_share_friends_permission, permissionList);
        binding.permissionRecycler.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // select is read before flipping, so !select is the new state, written to both the
                // entity and the view model; tapping the selected item at position 0 sets action
                // to false. Every position other than 0 writes the same reportHis field.
                SharePermissionEntity permissionEntity = (SharePermissionEntity) adapter.W0(position);
                boolean select = permissionEntity.isSelect();
                permissionEntity.setSelect(!select);
                // Redraws only the tapped cell.
                permissionAdapter.notifyItemChanged(position);
                if (position == 0) {
                    viewModel.action.set(!select);
                } else {
                    viewModel.reportHis.set(!select);
                }
            }
        });

        //Просмотр данных о сахаре в крови о собеседнике
        boolean isShare = viewModel.rtGlucose.get();
        // setChecked runs before the listener below is attached, so the starting state sets only
        // the switch and the title and leaves shareEnabled untouched.
        binding.glucoseSwitch.setChecked(isShare);
        viewModel.title.set(isShare ? getString(R.string.personalcenter_close_counterpart_view_bs_data) : getString(R.string.personalcenter_on_they_can_see_your_blood_glucose_data));

        binding.glucoseSwitch.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                viewModel.rtGlucose.set(isChecked);
                // shareEnabled is always the inverse of the switch: turning it on sets false, and
                // turning it off sets true.
                viewModel.shareEnabled.setValue(!isChecked);
                viewModel.title.set(isChecked ? getString(R.string.personalcenter_close_counterpart_view_bs_data) : getString(R.string.personalcenter_on_they_can_see_your_blood_glucose_data));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_add_share_friends;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    public final void initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    AddShareFriendsActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK updates statusText, from the string extra under the key
        // built by $.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            viewModel.statusText.set(data.getStringExtra($(0, 8, -26338)));
        }
    }

    private void onSaveClick(View v) {
        // Sends whatever the view-model fields hold at tap time.
        viewModel.addFollow();
    }
}
