/*
 * Shows a centered popup where the user edits three sharing flags and returns them through
 * PermissionSaveListener. onCreate reads every field once to fill the views, so the flags, texts
 * and listener must be set before the popup is created; setters called later only change fields.
 * The switch writes realtimeEnabled and shows or hides the permission list, and taps on list rows
 * flip punchEnabled or historyEnabled. Only save hands the current flags back, so toggles made
 * before close or cancel just stay in the fields.
 */
package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.R;
import ru.lanrivo.common.entity.guardianship.SharePermissionEntity;
import ru.lanrivo.common.view.SwitchButton;

import unnamed.AppState;
import unnamed.NullEmptyUtils;
import unnamed.PermissionAdapter;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;

/**
 * 共享权限管理弹窗
 */
public class SharePermissionManagementPop extends CenterPopupView implements View.OnClickListener {

    /**
     * Optional header texts; when null or empty, onCreate leaves the layout's own text in place.
     */
    public String title, subTitle;

    /**
     * All three flags default to true, so a popup shown without setPermissions starts with
     * everything enabled.
     */
    public boolean realtimeEnabled = true;
    public boolean punchEnabled = true;
    public boolean historyEnabled = true;

    public String cancelBtnText, confirmBtnText;

    public PermissionSaveListener listener;

    public void setPermissions(boolean realtimeEnabled, boolean punchEnabled, boolean historyEnabled) {
        this.realtimeEnabled = realtimeEnabled;
        this.punchEnabled = punchEnabled;
        this.historyEnabled = historyEnabled;
    }

    public SharePermissionManagementPop(@NonNull Context context) {
        super(context);

    }
    @Override
    public int getImplLayoutId() {
        return R.layout.personalcenter_pop_share_permission_management;
    }

    /**
     * All three ids call z() first. Only tv_save then reports the flags, and listener is used
     * without a null check, so setListener must be called before save can be tapped.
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
        TextView titleTv = findViewById(R.id.tv_title);
        TextView subtitleTv = findViewById(R.id.tv_subtitle);
        ImageView closePop = findViewById(R.id.iv_close);
        closePop.setOnClickListener(this);
        SwitchButton bsBtn = findViewById(R.id.sb_bt_bs);
        RecyclerView permissionListRy = findViewById(R.id.ry_share_permission_list);
        TextView cancelTv = findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(this);
        TextView confirmTv = findViewById(R.id.tv_save);
        confirmTv.setOnClickListener(this);

        // Builds one row per string in the array. Index 0 takes punchEnabled and every later index
        // takes historyEnabled, so a two-name array gives the rows (punch, history), and a third
        // name would also mirror historyEnabled.
        List<SharePermissionEntity> permissionList = new ArrayList<>();
        final String[] permissionArray = getResources().getStringArray(R.array.personalcenter_share_permission);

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
        permissionAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Reads the old state and stores its inverse both in the row and in the matching
                // flag, keeping them equal; e.g. tapping position 1 while it is selected sets the
                // row and historyEnabled to false.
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
        });

        // 实时位置共享
        bsBtn.setChecked(realtimeEnabled);
        // Hiding the list does not clear punchEnabled or historyEnabled; they are still passed to
        // onSave alongside a false realtimeEnabled.
        bsBtn.setOnCheckedChangeListener(new SwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                realtimeEnabled = isChecked;
                permissionListRy.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        // Needed because the listener is attached after setChecked, so it only reacts to later
        // changes and never sets the starting visibility.
        permissionListRy.setVisibility(realtimeEnabled ? View.VISIBLE : View.GONE);

        if (NullEmptyUtils.isNotEmpty(title)) {
            titleTv.setText(title);
        }

        if (NullEmptyUtils.isNotEmpty(subTitle)) {
            subtitleTv.setText(subTitle);
        }

        if (NullEmptyUtils.isNotEmpty(cancelBtnText)) {
            cancelTv.setText(cancelBtnText);
        }

        if (NullEmptyUtils.isNotEmpty(confirmBtnText)) {
            confirmTv.setText(confirmBtnText);
        }

        // Mode 2 picks one checked color for the switch and one save background; every other mode
        // uses the other pair.
        if (AppState.getMode() == 2) {
            int bsChkColor = getResources().getColor(R.color.color_F79797);
            bsBtn.setCheckedColor(bsChkColor);
            confirmTv.setBackgroundResource(R.drawable.bg_radius12_f5999f_solid);
        } else {
            int bsChkColor = getResources().getColor(R.color.color_00AFAA);
            bsBtn.setCheckedColor(bsChkColor);
            confirmTv.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
        }
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public void setConfirmBtnText(String confirmBtnText) {
        this.confirmBtnText = confirmBtnText;
    }

    public void setListener(PermissionSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the flags in field order: realtime, punch, history.
     */
    public interface PermissionSaveListener {
        void onSave(boolean isRealtime, boolean isPunchIn, boolean isHistory);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
