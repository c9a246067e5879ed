/*
 * Shows the user's followed people for blood sugar sharing, grouped and ordered from view-model
 * data. The followRecords observer rebuilds the records list, which the adapter also holds, so
 * item clicks and the selectedPosition observer look up positions in the same ordering.
 * Pull-to-refresh asks the view model to reload, and the loadingState observer ends the refresh
 * indicator. Title bar, header and title clicks close the page, show a bubble popup, or route to
 * other pages by paths built with decode().
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.MyFollowNewEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.popup.BloodShareBubblePop;
import ru.lanrivo.personalcenter.viewmodel.BloodSugarSharingViewModel;

import unnamed.AppState;
import unnamed.Analytics;
import unnamed.BR;
import unnamed.BloodSugarSharingActivityBinding;
import unnamed.DensityUtil;
import unnamed.FollowedUserAdapter;
import unnamed.NullEmptyUtils;
import unnamed.PopupBuilder;
import unnamed.Router;

@Route(path = "/personal/center/Blood/Sugar/Sharing")
public class BloodSugarSharingActivity extends BaseActivity<BloodSugarSharingActivityBinding, BloodSugarSharingViewModel> {

    // XOR-encoded string data, read through decode()
    private static short[] ENCODED = {1148, 1059, 1078, 1057, 1056, 1084, 1085, 1074, 1087, 1148, 1072, 1078, 1085, 1063,
            1078, 1057, 1148, 1074, 1059, 1059, 1087, 1066, 1148, 1086, 1074, 1085, 1074, 1076, 1078, 6924, 6995, 6982,
            6993, 6992, 6988, 6989, 6978, 6991, 6924, 6976, 6982, 6989, 6999, 6982, 6993, 6924, 6978, 6983, 6983, 6924,
            6992, 6987, 6978, 6993, 6982, 6924, 6981, 6993, 6986, 6982, 6989, 6983, 6992, 1528, 1513, 1513, 1492, 1526,
            1533, 1532, 1525, 1478, 1519, 1528, 1515, 248, 243, 233, 239, 252, 243, 254, 248, 211, 252, 240, 248, 194,
            235, 252, 239, 135, 144, 145, 145, 138, 139, 171, 132, 136, 128, 186, 147, 132, 151, 23382, 23494, 23377,
            19135, -29431, 19268, 24660, 18585, 17419, 17433, 18079};

    /**
     * Created in initRecyclerView() around the records list; the followRecords and
     * selectedPosition observers call it, so it has to exist by the time they fire.
     */
    public FollowedUserAdapter adapter;

    /**
     * Display order shared with the adapter: super-concerned entries first, then friends, each
     * group sorted. Clicks and selectedPosition index into this list, so it is cleared and
     * refilled in place rather than replaced.
     */
    public List<MyFollowNewEntity.RecordsDTO> records = new ArrayList<>();

    /**
     * Rebuilds a string from ENCODED[start, end) by XOR-ing each value with key and casting it to
     * char; the result has end - start characters, so decode(0, 29, 1107) gives 29 characters.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_blood_sugar_sharing;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initObservers() {

        // A null or empty list turns the switch flag on and the loading flag off; any other list
        // is regrouped and shown.
        viewModel.followRecords.observe(this, followRecordsDTOS -> {
            if (NullEmptyUtils.isEmpty(followRecordsDTOS)) {
                viewModel.isSwitchOn.setValue(true);
                viewModel.isLoading.setValue(false);
            } else {
                // Cleared in place so that the adapter, which holds this same list, keeps a valid
                // reference.
                this.records.clear();
                viewModel.isSwitchOn.setValue(false);
                viewModel.isLoading.setValue(true);
                int countFriend = 0;
                int countSuperConcerned = 0;
                List<MyFollowNewEntity.RecordsDTO> superConcernedRecords = new ArrayList<>();
                List<MyFollowNewEntity.RecordsDTO> friendRecords = new ArrayList<>();
                for (MyFollowNewEntity.RecordsDTO records : followRecordsDTOS) {
                    // Display name priority is followed remark, then nickname, then user name. For
                    // example, an empty remark with nickname "Ann" gives "Ann"; a missing
                    // otherInfo leaves the remark empty.
                    String name = records.getFollowedUserInfo().getUserName();
                    String nickName = records.getFollowedUserInfo().getNickName();
                    String followedRemark = "";
                    if (records.getOtherInfo() != null) {
                        followedRemark = records.getOtherInfo().getFollowedRemark();
                    }
                    if (NullEmptyUtils.isNotEmpty(followedRemark)) {
                        name = followedRemark;
                    } else if (NullEmptyUtils.isNotEmpty(nickName)) {
                        name = nickName;
                    }
                    records.setName(name);
                    // followType 2 marks a super-concerned follow; every other value counts as a
                    // friend.
                    if (records.getFollowType() == 2) {
                        countSuperConcerned++;
                        superConcernedRecords.add(records);
                    } else {
                        countFriend++;
                        friendRecords.add(records);
                    }
                }
                if (NullEmptyUtils.isNotEmpty(superConcernedRecords)) {
                    // Sorted by the natural ordering of RecordsDTO and appended before the
                    // friends, so super-concerned entries lead the list.
                    Collections.sort(superConcernedRecords);
                    this.records.addAll(superConcernedRecords);
                }
                if (NullEmptyUtils.isNotEmpty(friendRecords)) {
                    Collections.sort(friendRecords);
                    this.records.addAll(friendRecords);
                }
                // The adapter also receives the two groups separately, besides the combined list
                // it was built with.
                adapter.setAllRecords(superConcernedRecords);
                adapter.setDisplayedRecords(friendRecords);
                adapter.notifyDataSetChanged();
                // The summary takes the total first and the super-concerned count second, so 3
                // friends and 2 super-concerned give (5, 2). postValue queues the update instead
                // of setting it at once.
                if ((countFriend + countSuperConcerned) != 0) {
                    viewModel.userRemark.postValue(getString(R.string.personalcenter_total_friend_and_super_concerned, (countFriend + countSuperConcerned), countSuperConcerned));
                }
            }
        });

        viewModel.selectedPosition.observe(this, selectedPosition -> {
            // selectedPosition indexes the combined records list; the like count is raised by one
            // locally and the whole list is redrawn.
            MyFollowNewEntity.RecordsDTO records = this.records.get(selectedPosition);
            long likesTotal = records.getLikesTotal();
            records.setLikesTotal(likesTotal + 1);
            adapter.notifyDataSetChanged();

        });

        viewModel.loadingState.observe(this, aBoolean -> {
            // Ends the pull-to-refresh indicator whenever the view model reports a loading state.
            binding.refreshLayout.finishRefresh();
        });
    }

    @Override
    public void init() {
        // Load-more is turned off, so pull-to-refresh is the only way the list reloads from this
        // page.
        super.init();
        initTitleBar();
        initRecyclerView();
        binding.refreshLayout.setEnableLoadMore(false);
        setListener();
    }

    public final void initTitleBar() {
        // Captured once so the popup handler can anchor the bubble to this button.
        ImageButton rightImageButton = binding.titleBar.getRightImageButton();
        binding.titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            // 2 closes the page, 4 shows the bubble next to the right button
            if (action == 2) {
                finish();
            } else if (action == 4) {
                // The 15 dp offset is converted to pixels before being passed to the popup.
                new PopupBuilder.Builder(this).atView(rightImageButton).offset(DensityUtil.dpToPx(this, 15.0F)).asCustom(new BloodShareBubblePop(this)).show();
            }
        });
    }

    public final void setListener() {
        binding.layoutTop.setOnClickListener(v -> {
            // The header and the title each route to a fixed path rebuilt by decode().
            Router.getInstance().build(decode(0, 29, 1107)).navigation();
        });
        binding.textTitle.setOnClickListener(v -> {
            Router.getInstance().build(decode(29, 63, 6947)).navigation();
        });

        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reloads with false as the argument; finishRefresh(2000) schedules the indicator to
            // close after 2000 ms, independent of the loadingState observer.
            viewModel.loadFollowList(false);
            binding.refreshLayout.finishRefresh(2000);
        });
    }


    /**
     * 上报埋点
     */
    public final void reportShare(String data) {
        // Logs event 94 with three keys paired by position with three values: the current user id,
        // a fixed decoded string and the given data.
        Analytics.INSTANCE.logEvent(94, new String[]{decode(63, 75, 1433), decode(75, 91, 157), decode(91, 105, 229)}, new String[]{AppState.getUserId(), decode(105, 116, 5500), data});
    }

    public final void initRecyclerView() {
        // The adapter is handed the records field itself, so in-place changes to that list are
        // what it shows after notifyDataSetChanged().
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FollowedUserAdapter(this, records);
        binding.recyclerList.setAdapter(adapter);
        adapter.setOnItemClickListener(new FollowedUserAdapter.OnItemClickListener() {
            // XOR-encoded string data, read through decode()
            private static short[] ENCODED = {8459, 8532, 8513, 8534, 8535, 8523, 8522, 8517, 8520, 8459, 8519, 8513, 8522,
                    8528, 8513, 8534, 8459, 8566, 8513, 8520, 8517, 8528, 8525, 8530, 8513, 8535, 8459, 8549, 8522,
                    8512, 8459, 8546, 8534, 8525, 8513, 8522, 8512, 8535, 8459, 8544, 8513, 8528, 8517, 8525, 8520,
                    5730, 5739, 5736, 5736, 5739, 5747, 5709, 5728};

            // Same decoding as the outer decode(), but reading this listener's own ENCODED table.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(View view, int position) {
                // position indexes the combined records list, super-concerned entries first.
                MyFollowNewEntity.RecordsDTO dto = records.get(position);
                dto.getFollowType();
                // A tap on the like-count view goes to the view model with the followed user's id
                // and the position; any other tap opens a detail page and passes the record's id
                // under a decoded key.
                if (view.getId() == R.id.tv_zan_num) {
                    viewModel.updateRemark(dto.getFollowedUserId(), position);
                } else {
                    String descId = dto.getId();
                    Router.getInstance().build(decode(0, 45, 8484)).withString(decode(45, 53, 5636), descId).navigation();
                }
            }
        });
    }
}
