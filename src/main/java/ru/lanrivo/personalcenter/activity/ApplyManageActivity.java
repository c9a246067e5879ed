/*
 * Lists follow-application records page by page and lets the user approve an incoming one with
 * chosen permissions. init sets up the list and requests page 1; the records LiveData passes each
 * loaded page to showRecords, and each load-more request increments page and asks for the next
 * one. Tapping the operate control on a pending record addressed to the current user opens a
 * permission popup, and its answer is sent through agreeFollow. The view model then emits the
 * handled position through handledPosition, which updates that row in place.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.AgreeFollowAuthPermissionEntity;
import ru.lanrivo.common.entity.personalcenter.AgreeFollowEntity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.view.popup.SharePermissionManagementPop2;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.ApplyManageViewModel;

import unnamed.ApplyManageBinding;
import unnamed.AppState;
import unnamed.mu;
import unnamed.FollowApplyAdapter;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.RefreshLayout;
import unnamed.Router;

@Route(path = "/personal/center/apply/manage")
public class ApplyManageActivity extends BaseActivity<ApplyManageBinding, ApplyManageViewModel> {

    private static short[] encoded = {12138, 12085, 12064, 12087, 12086, 12074, 12075, 12068, 12073, 12138, 12070,
            12064, 12075, 12081, 12064, 12087, 12138, 12068, 12065, 12065, 12138, 12086, 12077, 12068, 12087, 12064,
            12138, 12067, 12087, 12076, 12064, 12075, 12065, 12086, 6088, 6039, 6018, 6037, 6036, 6024, 6025, 6022,
            6027, 6088, 6020, 6018, 6025, 6035, 6018, 6037, 6088, 6022, 6019, 6019, 6088, 6036, 6031, 6022, 6037, 6018,
            6088, 6017, 6037, 6030, 6018, 6025, 6019, 6036};
    /**
     * Shared with the adapter as its backing list.
     */
    public List<ApplyManageEntity.RecordsDTO> records = new ArrayList<>();
    public FollowApplyAdapter adapter;
    /**
     * 1-based number of the last requested page.
     */
    public int page = 1;

    // Decodes a string from the XOR-encoded table
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encoded[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_apply_manage;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeData() {
        viewModel.records.j(this, records -> showRecords(records));
        viewModel.handledPosition.j(this, position -> markRecordRejected(position));
    }

    @Override
    public void init() {
        super.init();
        initTitleBar();
        setupRecyclerView();
        binding.refreshLayout.o0(false);
        binding.refreshLayout.P(layout -> loadNextPage(layout));
        viewModel.loadApplyList(page);
    }

    public final void initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener((v, action, extra) -> onTitleBarAction(v, action, extra));
    }

    public final void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowApplyAdapter(R.layout.personalcenter_item_apply_manage, records);
        adapter.loadCurrentUserId();
        binding.recyclerView.setAdapter(adapter);

        // Inflated with no parent; its button leads to the add-friend route.
        View view = LayoutInflater.from(this).inflate(R.layout.personalcenter_view_apply_empty, null, false);
        TextView tvAddShareFriend = view.findViewById(R.id.tv_add_share_friend);

        tvAddShareFriend.setOnClickListener(v -> navigateToAddFriend(v));
        adapter.Q1(view);
        adapter.d0(R.id.tv_operate);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view1, position) -> onRecordChildClick(baseQuickAdapter, view1, position));

    }

    private void showRecords(List<ApplyManageEntity.RecordsDTO> records) {
        // Null or empty and non-empty results take different refresh-layout calls, and only a
        // non-empty page is passed to the adapter.
        if (NullEmptyUtils.isEmpty5(records)) {
            binding.refreshLayout.k0();
        } else {
            binding.refreshLayout.X();
            adapter.i0(records);
        }
    }

    private void navigateToAddFriend(View v) {
        Router.i().c(decode(0, 34, 12101)).navigation();
    }

    private void loadNextPage(RefreshLayout layout) {
        // Pre-increment, so the stored page equals the one requested; after page 1, the first
        // load-more asks for page 2.
        viewModel.loadApplyList(++page);
    }

    private void onRecordChildClick(mu baseQuickAdapter, View view, int position) {
        ApplyManageEntity.RecordsDTO dto = adapter.W0(position);
        int status = dto.getStatus();
        String followedUserId = dto.getFollowedUserId();
        // Only records with status 1 whose followed user is the logged-in user open the popup;
        // taps on any other record do nothing.
        if (status == 1 && followedUserId.equals(AppState.getUserId())) {
            showPermissionPopup(dto, position);
        }
    }

    private void onTitleBarAction(View v, int action, String extra) {
        if (action == 2) {
            finish();
        } else if (action == 3) {
            Router.i().c(decode(34, 68, 6119)).navigation();
        }
    }

    public final void showPermissionPopup(ApplyManageEntity.RecordsDTO dto, int position) {
        SharePermissionManagementPop2 popup = new SharePermissionManagementPop2(this);
        // All three permission switches start on.
        popup.setPermissions(true, true, true);
        // The lambda captures dto and position, so the popup's answer applies to the record that
        // was tapped.
        popup.setListener((isEventOn, isTrendOn, isBgmOn) -> submitPermissionAgreement(dto, position, isEventOn, isTrendOn, isBgmOn));
        new PopupBuilder.Builder(this).r(popup).W();
    }

    private void submitPermissionAgreement(ApplyManageEntity.RecordsDTO dto, int position, boolean isEventOn, boolean isTrendOn, boolean isBgmOn) {
        // Any exception while building or sending the request is only printed, and the popup
        // callback returns normally.
        try {
            AgreeFollowAuthPermissionEntity followAuthPermissionEntity = new AgreeFollowAuthPermissionEntity(dto.getFollowedUserId(), isEventOn, isTrendOn, isBgmOn);
            AgreeFollowEntity followEntity = new AgreeFollowEntity(dto.getId(), followAuthPermissionEntity, 1);
            viewModel.agreeFollow(followEntity, position);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for each position the view model emits after agreeFollow; setting status 3 means the
     * status-1 check in onRecordChildClick no longer matches that record.
     */
    private void markRecordRejected(Integer position) {
        ApplyManageEntity.RecordsDTO rowBean = adapter.W0(position);
        rowBean.setStatus(3);
        adapter.y(position);
    }
}
