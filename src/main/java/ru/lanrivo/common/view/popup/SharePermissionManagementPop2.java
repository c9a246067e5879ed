/*
 * Shows a centered popup where the user edits three sharing flags and returns them through
 * PermissionSaveListener2 on save. onCreate reads the flags once to set the switch and to build
 * one row per string in the permission array, so setPermissions must run before the popup is
 * created. The switch drives realtimeEnabled and list visibility through updateListVisibility, and
 * row taps flip punchEnabled or historyEnabled through onPermissionItemClick.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.guardianship.SharePermissionEntity;
import ru.lanrivo.common.view.SwitchButton;

import unnamed.PermissionAdapter;
import unnamed.mu;

/**
 * 共享权限管理弹窗
 */
public class SharePermissionManagementPop2 extends CenterPopupView implements View.OnClickListener {

    public boolean realtimeEnabled = true;// 实时位置共享
    public boolean punchEnabled = true;// 打卡打点信息
    public boolean historyEnabled = true;// 历史足迹

    public PermissionSaveListener2 listener;

    public void setPermissions(boolean realtimeEnabled, boolean punchEnabled, boolean historyEnabled) {
        this.realtimeEnabled = realtimeEnabled;
        this.punchEnabled = punchEnabled;
        this.historyEnabled = historyEnabled;
    }

    public SharePermissionManagementPop2(@NonNull Context context) {
        super(context);

    }
    @Override
    public int getImplLayoutId() {
        return R.layout.common_pop_share_permission_management2;
    }

    /**
     * z() runs for all three ids; only tv_save then calls listener, which has no null check, so
     * setListener must be called before save can be tapped.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            z();
        } else if (i == R.id.tv_cancel) {
            z();
        } else if (i == R.id.tv_save) {
            z();
            listener.onSave(realtimeEnabled, punchEnabled, historyEnabled);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SwitchButton bsBtn = findViewById(R.id.sb_bt_bs);
        RecyclerView permissionListRy = findViewById(R.id.ry_share_permission_list);

        View closePop = findViewById(R.id.iv_close);
        closePop.setOnClickListener(this);
        View saveTv = findViewById(R.id.tv_save);
        saveTv.setOnClickListener(this);
        View cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);

        List<SharePermissionEntity> permissionList = new ArrayList<>();
        final String[] permissionArray = getResources().getStringArray(R.array.personalcenter_share_permission);

        // Row 0 mirrors punchEnabled and every later row mirrors historyEnabled; with a two-name
        // array that gives exactly one row per flag.
        for (int i = 0; i < permissionArray.length; i++) {
            SharePermissionEntity permissionEntity = new SharePermissionEntity();
            if (i == 0) {
                permissionEntity.setSelect(punchEnabled);
            } else {
                permissionEntity.setSelect(historyEnabled);
            }
            permissionEntity.setPermissionName(permissionArray[i]);
            permissionList.add(permissionEntity);
        }

        permissionListRy.setLayoutManager(new LinearLayoutManager(getContext()));
        PermissionAdapter permissionAdapter = new PermissionAdapter(R.layout.personalcenter_item_permission, permissionList);
        permissionListRy.setAdapter(permissionAdapter);
        permissionAdapter.setOnItemClickListener((adapter, view, position) -> onPermissionItemClick(permissionAdapter, adapter, view, position));

        // 实时位置共享
        bsBtn.setChecked(realtimeEnabled);
        // The listener is attached after setChecked, so the initial state never reaches
        // updateListVisibility; the next line applies the starting visibility instead.
        bsBtn.setOnCheckedChangeListener((switchButton, isChecked) -> updateListVisibility(permissionListRy, switchButton, isChecked));

        permissionListRy.setVisibility(realtimeEnabled ? View.VISIBLE : View.GONE);

    }

    /**
     * Turning realtime off only hides the list; punchEnabled and historyEnabled keep their values
     * and are still sent on save.
     */
    private void updateListVisibility(RecyclerView permissionListRy, SwitchButton switchButton, boolean isChecked) {
        realtimeEnabled = isChecked;
        permissionListRy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Flips the tapped row and its flag together so they stay equal; e.g. tapping position 0 while
     * it is selected makes both the row and punchEnabled false. y(position) is called after the
     * entity changes, and the view argument is not read.
     */
    private void onPermissionItemClick(PermissionAdapter permissionAdapter, mu<?, ?> adapter, View view, int position) {
        final SharePermissionEntity entity = (SharePermissionEntity)adapter.W0(position);
        boolean isSelect = entity.isSelect();
        entity.setSelect(!isSelect);
        permissionAdapter.y(position);
        if (position == 0) {
            punchEnabled = !isSelect;
        } else {
            historyEnabled = !isSelect;
        }
    }

    public void setListener(PermissionSaveListener2 listener) {
        this.listener = listener;
    }

    public interface PermissionSaveListener2 {
        void onSave(boolean isRealtime, boolean isPunchIn, boolean isHistory);
    }
}
