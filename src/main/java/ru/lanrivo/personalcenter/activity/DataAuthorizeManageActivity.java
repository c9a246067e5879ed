/*
 * Lists the user's data authorizations with load-more paging and lets each one be cancelled or
 * granted again. init wires up the list and requests page 1. Each emission of viewModel.records
 * advances page and appends rows, and paging closes when a batch has fewer than 15 items. Tapping
 * an item's action view stores its position and pendingAction, then asks for confirmation in a
 * dialog. Confirming sends the change, and the revokeResult observer updates that stored row in
 * place instead of reloading the list.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.PingAnDataArsUtRequestEntity;
import ru.lanrivo.common.entity.personalcenter.DataAuthorizeManageEntity;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.DataAuthorizeManageViewModel;

import unnamed.BaseQuickAdapter;
import unnamed.BaseRecyclerBinding;
import unnamed.DataAuthorizeAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.OnItemChildClickListener;
import unnamed.OnLoadMoreListener;
import unnamed.PopupBuilder;
import unnamed.RefreshLayout;

@Route(path = "/personal/center/data/authorize/manage")
public class DataAuthorizeManageActivity extends BaseActivity<BaseRecyclerBinding, DataAuthorizeManageViewModel> {
    /**
     * Backing list handed to the adapter; rows are added through adapter.addData.
     */
    public List<DataAuthorizeManageEntity.RecordsDTO> records = new ArrayList<>();
    public DataAuthorizeAdapter adapter;
    /**
     * Next page to request; starts at 1 and increments on every records emission, including an
     * empty one.
     */
    public int page = 1;
    /**
     * Index of the row whose authorization change is pending, read back when revokeResult fires.
     */
    public int position;
    /**
     * 操作类型 1 取消授权 2 重新授权
     */
    public int pendingAction;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_data_authorize_manage;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initObservers() {
        viewModel.records.observe(this, new Observer3<List<DataAuthorizeManageEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<DataAuthorizeManageEntity.RecordsDTO> data) {
                // The page advances before the checks, so a final empty batch still moves the
                // counter past the last page.
                page++;
                if (NullEmptyUtils.isEmpty5(data)) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Fewer than 15 rows counts as the last page: a batch of 9 is added and
                    // load-more is shut off, while a batch of 15 leaves it open.
                    if (data.size() < 15) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    adapter.addData(data);
                }
            }
        });
        viewModel.revokeResult.observe(this, new Observer3<Boolean>() {
            @Override
            public void onChanged(Boolean statusChanged) {
                // Relies on position and pendingAction as set by the most recent item tap.
                DataAuthorizeManageEntity.RecordsDTO recordsDTO = adapter.getItem(position);
                if (pendingAction == 1) {
                    // Cancelling marks the row with status 2; granting again sets status 1 and
                    // stamps cancelGrantTime with the current epoch milliseconds.
                    recordsDTO.setGrantStatus(2);
                } else {
                    recordsDTO.setGrantStatus(1);
                    recordsDTO.setCancelGrantTime(System.currentTimeMillis());
                }
                adapter.refreshNotifyItemChanged(position);
            }
        });
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                if (action == 2) {
                    //左边按钮被点击了
                    finish();
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DataAuthorizeAdapter(R.layout.personalcenter_item_data_authorize, records);
        binding.recyclerView.setAdapter(adapter);
        View noDataView = LayoutInflater.from(this).inflate(R.layout.common_no_data_view, null, false);
        adapter.setEmptyView(noDataView);
        // Only this child view id triggers the item child click listener below.
        adapter.addChildClickViewIds(R.id.tv_item_my_rights_click_get);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The outer field is named explicitly because the listener's adapter and position
                // parameters shadow the activity's fields.
                DataAuthorizeManageEntity.RecordsDTO recordsDTO = DataAuthorizeManageActivity.this.adapter.getItem(position);
                PingAnDataArsUtRequestEntity entity = new PingAnDataArsUtRequestEntity();
                entity.setId(recordsDTO.getId());
                DataAuthorizeManageActivity.this.position = position;
                // Status 1 sends a request for status 2 as a cancel (pendingAction 1); any other
                // status requests 1 as a new grant (pendingAction 2).
                if (recordsDTO.getGrantStatus() == 1) {
                    pendingAction = 1;
                    entity.setGrantStatus(2);
                } else {
                    pendingAction = 2;
                    entity.setGrantStatus(1);
                }
                showGrantConfirmDialog(recordsDTO, entity);


            }
        });
        // Pull-to-refresh is off, so the list only grows through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadRecords(page);
            }
        });
        // Initial load of page 1; later pages come from the load-more listener using the advanced
        // counter.
        viewModel.loadRecords(page);
    }

    public final void showGrantConfirmDialog(DataAuthorizeManageEntity.RecordsDTO recordsDTO, PingAnDataArsUtRequestEntity entity) {

        String title;
        String content;
        // Cancel wording depends on record type: type 1 gets the device authorization text and
        // other types the user authorization text. Granting again uses a single confirm text, and
        // each text embeds the app name.
        if (pendingAction == 1) {
            title = getString(R.string.common_authorze_is_cancel);
            if (recordsDTO.getType() == 1) {
                content = getString(R.string.personalcenter_auth_cancel_device_auth, recordsDTO.getAppName());
            } else {
                content = getString(R.string.personalcenter_auth_cancel_user_auth, recordsDTO.getAppName());
            }

        } else {
            title = getString(R.string.common_authorze_is_confirm);
            content = getString(R.string.personalcenter_auth_confirm_content, recordsDTO.getAppName());
        }
        CommonCancelConfirmPop pop = new CommonCancelConfirmPop.CancelConfirmBuilder(this)
                .setTitle(title)
                .setContent(content)
                .setCancelText(getString(R.string.common_cancel))
                .setConfirmText(getString(R.string.common_confirm))
                .setCancelBgRes(R.drawable.bg_radius22_00d5b8_stroke)
                .setConfirmBgRes(R.drawable.bg_radius12_primary_color_solid)
                .setCancelTextColor(R.color.color_00D5B8)
                .setConfirmTextColor(R.color.white)
                .setShowCloseIcon(false)
                .setListener(new CommonCancelConfirmPop.CancelConfirmListener() {
                    // Only confirm sends the request; position and pendingAction keep their
                    // tap-time values until the revokeResult observer reads them.
                    @Override
                    public void confirm() {
                        //发送授权更改请求
                        viewModel.revokeAuthorization(entity);
                    }
                })
                .build();
        // The built dialog is shown through PopupBuilder's custom-view path.
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        builder.asCustom(pop).show();
    }
}
