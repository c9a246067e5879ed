/*
 * Shows one followed friend's detail screen: a header, three glucose tabs backed by reused
 * fragments, and a punch list fed by a local broadcast. init injects followId, then wires the
 * title bar, tabs, list, broadcast receiver and refresh listener, and then asks the view model to
 * load the follow detail. initObservers reacts to the view model's LiveData by binding fragments,
 * showing popups and reporting analytics. Popup choices come back through listeners such as
 * onOperateSelected, which call view model update methods. Both actionResult and a RESULT_OK
 * return from the screen opened with REQUEST_CODE trigger refreshData. Keys for extras, routes,
 * JSON fields and analytics are rebuilt at runtime by the XOR decrypt helpers.
 */
package ru.lanrivo.personalcenter.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.guardianship.FollowPermissionRequestBean;
import ru.lanrivo.common.entity.personalcenter.AuthorizeAFriendEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.FollowFriendPunchEntity;
import ru.lanrivo.common.entity.personalcenter.RequestAddFollowEntity;
import ru.lanrivo.common.view.popup.FriendDetailDeleteFriendPop;
import ru.lanrivo.common.view.popup.FriendDetailSettingRemarkPop;
import ru.lanrivo.common.view.popup.SharePermissionManagementPop;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.popup.FriendDetailOperatePop;
import ru.lanrivo.personalcenter.popup.FriendDetailReapplyPop;
import ru.lanrivo.personalcenter.viewmodel.RelativesAndFriendsDetailViewModel;

import unnamed.FollowFriendPunchAdapter;
import unnamed.BR;
import unnamed.NullEmptyUtils;
import unnamed.FriendsDailyBloodSugarFragment;
import unnamed.FriendsFingerBloodFragment;
import unnamed.FriendsRealTimeBsFragment;
import unnamed.PopupBuilder;
import unnamed.Observer3;
import unnamed.RelativesAndFriendsDetailBinding5;
import unnamed.Router;
import unnamed.ColorUtils;
import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.GsonUtils2;
import unnamed.LocalBroadcastHelper;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

@Route(path = "/personal/center/Relatives/And/Friends/Detail")
public class RelativesAndFriendsDetailActivity extends BaseActivity<RelativesAndFriendsDetailBinding5, RelativesAndFriendsDetailViewModel> implements FriendDetailOperatePop.OnOperateListener {

    /**
     * Request code 100, used when opening a screen from operate type 3. onActivityResult refreshes
     * only for this code paired with RESULT_OK.
     */
    public static final int REQUEST_CODE = 0x64;
    /**
     * Entries are read by decrypt in ranges: 0–12, 12–24, 24–46 and 46–60 for the analytics keys,
     * 60–96 for the receiver registration, and 96–104 for the key paired with followId.
     */
    private static short[] stringTable = {12257, 12272, 12272, 12237, 12271, 12260, 12261, 12268, 12255, 12278, 12257, 12274,
            3081, 3072, 3085, 3096, 3077, 3098, 3081, 3103, 3123, 3098, 3085, 3102, 10277, 10294, 10285, 10272, 10295,
            10282, 10284, 10285, 10254, 10284, 10279, 10294, 10287, 10278, 10253, 10274, 10286, 10278, 10268, 10293,
            10274, 10289, 7572, 7555, 7554, 7554, 7577, 7576, 7608, 7575, 7579, 7571, 7593, 7552, 7575, 7556, 29716,
            29700, 29721, 29719, 29714, 29737, 29717, 29719, 29701, 29698, 29737, 29714, 29719, 29727, 29722, 29711,
            29737, 29712, 29721, 29722, 29722, 29721, 29697, 29737, 29712, 29700, 29727, 29715, 29720, 29714, 29737,
            29702, 29699, 29720, 29717, 29726, 8702, 8695, 8692, 8692, 8695, 8687, 8657, 8700, 7429, 7436, 7439, 7439,
            7436, 7444, 7479, 7450, 7443, 7430, 8588, 8659, 8646, 8657, 8656, 8652, 8653, 8642, 8655, 8588, 8640, 8646,
            8653, 8663, 8646, 8657, 8588, 8677, 8657, 8650, 8646, 8653, 8647, 8656, 8588, 8689, 8646, 8655, 8642, 8663,
            8650, 8661, 8646, 8656, 8588, 8673, 8656, 8588, 8674, 8655, 8642, 8657, 8654, 8588, 8688, 8646, 8663, 8663,
            8650, 8653, 8644, 4351, 4329, 4303, 4322, 4331, 4350, 6897, 6890, 6902, 6907, 6892, 6871, 6896, 6904, 6897,
            -31368, -31384, -31371, -31365, -31362, -31419, -31367, -31365, -31383, -31378, -31419, -31362, -31365,
            -31373, -31370, -31389, -31419, -31364, -31371, -31370, -31370, -31371, -31379, -31419, -31364, -31384,
            -31373, -31361, -31372, -31362, -31419, -31382, -31377, -31372, -31367, -31374};
    /**
     * Router.inject fills this in init from the launching intent. Every load, tab update and
     * request here passes it, so injection must run before any use.
     */
    @Autowired(name = "followId")
    public String followId;
    /**
     * Position of the current tab, 0 to 2. refreshData resets it to 0, and the fullscreen click
     * acts only for 0 and 1.
     */
    public int selectedTab = 0;// 当前选中的标签索引
    /**
     * Page fragments kept for the activity's lifetime. setupTabs either reuses restored instances
     * or creates new ones, and createFragment hands out these same objects.
     */
    public FriendsRealTimeBsFragment curveFragment;
    public FriendsDailyBloodSugarFragment bloodSugarFragment;
    public FriendsFingerBloodFragment fingerFragment;

    // RecyclerView打卡列表相关
    public FollowFriendPunchAdapter punchAdapter;
    /**
     * Backing list given to punchAdapter when it is built. The broadcast receiver clears it when
     * the payload is empty.
     */
    public List<FollowFriendPunchEntity> punchList = new ArrayList<>();

    // 用异或密钥还原字符串表中的一段
    private static String decrypt(int start, int end, int key) {
        // Builds end minus start chars, each one a table entry XORed with key. For example,
        // decrypt(12, 24, k) yields 12 chars from entries 12 through 23.
        char[] cs = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            cs[i] = (char) (stringTable[start + i] ^ key);
        }
        return new String(cs);
    }

    @Override
    public void init() {
        super.init();
        // Must come before loadFollowDetail below, because it is what sets followId.
        Router.getInstance().inject(this);

        // Type 2 closes the screen. Type 4 logs the action and opens the operate popup with the
        // current followType; because the activity is its listener, the choice returns through
        // onOperateSelected.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            private static short[] stringTable = {-26484, -28654, 26869, 31393, 17743};

            // 用异或密钥还原字符串表中的一段
            private static String decrypt(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (stringTable[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void a(View view, int type, String msg) {
                if (type == 2) {//后退
                    finish();
                } else if (type == 4) {//更多
                    reportAction(decrypt(0, 3, 250), decrypt(3, 5, 7253));
                    FriendDetailOperatePop pop = new FriendDetailOperatePop(RelativesAndFriendsDetailActivity.this);
                    pop.setFollowType(viewModel.followType.get());
                    pop.setListener(RelativesAndFriendsDetailActivity.this);
                    showPopupView(pop);
                }
            }
        });

        // 初始化TabLayout和ViewPager2
        setupTabs();

        // punchAdapter must exist before the receiver registered below can call setList or
        // setNewData on it.
        setupPunchList();

        // 加载数据
        viewModel.loadFollowDetail(followId);

        // The receiver gets punch data as a JSON string extra and replaces the shown list with it.
        LocalBroadcastHelper broadcastHelper = LocalBroadcastHelper.getInstance(RelativesAndFriendsDetailActivity.this);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            private static short[] stringTable = {25346, 25365, 25347, 25349, 25372, 25348};

            // 用异或密钥还原字符串表中的一段
            private static String decrypt(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (stringTable[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                // This local punchList shadows the field, which is why the field is accessed
                // through the qualified name when clearing.
                String punchList = intent.getStringExtra(decrypt(0, 6, 25456));
                // An empty or absent payload clears both the backing list and the adapter.
                if (NullEmptyUtils.isEmpty(punchList)) {
                    RelativesAndFriendsDetailActivity.this.punchList.clear();
                    punchAdapter.setList(null);
                } else {
                    // Parses the JSON array into punch entities and hands the new list to the
                    // adapter.
                    List<FollowFriendPunchEntity> list = GsonUtils2.parseJsonStringType(punchList, new TypeToken<List<FollowFriendPunchEntity>>() {
                    }.getType());
                    punchAdapter.setNewData(list);
                }
            }
        };
        // Registers under an action string rebuilt from table entries 60 to 95, which is 36 chars.
        broadcastHelper.registerReceiver(decrypt(60, 96, 29814), receiver);

        // 禁用下拉刷新
        binding.refreshLayout.setEnableRefresh(false);
        // 设置刷新监听器
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
                // refreshData starts the reload. The refresh indicator is finished after a 2000 ms
                // delay, whenever the data arrives.
                binding.refreshLayout.finishRefresh(2000);
            }
        });
    }

    private void setupPunchList() {
        // Rows use the common life-events item layout. A custom empty view is attached for when
        // there are no punches.
        binding.phoneView.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        punchAdapter = new FollowFriendPunchAdapter(R.layout.common_item_life_events_new, punchList);
        binding.phoneView.recyclerView.setAdapter(punchAdapter);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.personalcenter_view_follow_friend_no_punch_data, null, false);
        punchAdapter.setEmptyView(emptyView);
    }

    private void setupTabs() {
        // 初始化Fragment
        // 重建时复用ViewPager2已恢复的Fragment
        curveFragment = findPageFragment(0) instanceof FriendsRealTimeBsFragment ? (FriendsRealTimeBsFragment) findPageFragment(0) : new FriendsRealTimeBsFragment();
        bloodSugarFragment = findPageFragment(1) instanceof FriendsDailyBloodSugarFragment ? (FriendsDailyBloodSugarFragment) findPageFragment(1) : new FriendsDailyBloodSugarFragment();
        fingerFragment = findPageFragment(2) instanceof FriendsFingerBloodFragment ? (FriendsFingerBloodFragment) findPageFragment(2) : new FriendsFingerBloodFragment();

        // 标签标题
        String[] tabTitles = {getString(R.string.personalcenter_real_time_curve), getString(R.string.personalcenter_daily_blood_sugar), getString(R.string.common_finger_blood_data)};

        // 初始化ViewPager2
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position above 1 falls to the finger-blood fragment. getItemCount limits
                // positions to 0–2 through the three titles.
                if (position == 0) {
                    return curveFragment;
                } else if (position == 1) {
                    return bloodSugarFragment;
                } else {
                    return fingerFragment;
                }
            }

            @Override
            public int getItemCount() {
                return tabTitles.length;
            }
        };
        binding.nameView.viewPager.setAdapter(adapter);
        // 关联TabLayout和ViewPager2
        new TabLayoutMediator(binding.nameView.tabLayout, binding.nameView.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                //主体布局
                View rootView = LayoutInflater.from(RelativesAndFriendsDetailActivity.this).inflate(R.layout.personalcenter_friend_detail_tab, null, false);
                // 设置自定义标签视图
                TextView tabItem = rootView.findViewById(R.id.tv_tab_item);
                tab.setCustomView(rootView);
                tabItem.setText(tabTitles[position]);
            }
        }).attach();

        // The selection listener is added after attach, so the first tab's selected style has to
        // be applied by hand here.
        setTabSelected((TextView) binding.nameView.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_item));

        // 设置TabLayout的选中监听器
        binding.nameView.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // 第三个TAB隐藏分割线
                binding.nameView.tabDivider.setVisibility(selectedTab == 2 ? View.GONE : View.VISIBLE);

                //选中状态
                TextView tabItem = tab.getCustomView().findViewById(R.id.tv_tab_item);
                setTabSelected(tabItem);

                // On selection, only the curve and daily tabs receive followId and the current
                // canViewActions. Selecting tab 2 only restyles the tab and hides the divider.
                if (selectedTab == 0) {
                    curveFragment.updateUserId(followId, viewModel.canViewActions.getValue());
                } else if (selectedTab == 1) {
                    bloodSugarFragment.updateUserId(followId, viewModel.canViewActions.getValue());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中状态
                TextView tabItem = tab.getCustomView().findViewById(R.id.tv_tab_item);
                setTabUnselected(tabItem);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Returns the fragment ViewPager2 restored for a page after recreation, or null when there is
     * none. Reusing it keeps the fragment fields pointing at the attached instances.
     */
    private Fragment findPageFragment(int position) {
        // FragmentStateAdapter tags its fragments "f" + item id; the default item id is the position.
        return getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /**
     * Logs analytics event 29 with four keys from table ranges 0–12, 12–24, 24–46 and 46–60. They
     * are paired in order with the current user id, followId, the event target and the event type.
     */
    private void reportAction(String eventTarget, String eventType) {
        AnalyticsTracker.INSTANCE.logSecondaryEvent(29,
                new String[]{decrypt(0, 12, 12160), decrypt(12, 24, 3180), decrypt(24, 46, 10307), decrypt(46, 60, 7670)},
                new String[]{AppState.getUserId(), followId, eventTarget, eventType});
    }

    private void refreshData() {
        // 重置选中的TAB为第一个
        selectedTab = 0;
        // If tab 0 was not already selected, selecting it fires onTabSelected, which pushes
        // followId into the curve fragment before the detail reloads.
        binding.nameView.tabLayout.selectTab(binding.nameView.tabLayout.getTabAt(0));
        viewModel.loadFollowDetail(followId);
    }

    /**
     * The selected and unselected styles share 17sp text and differ only in bold versus normal
     * weight and black versus color_999.
     */
    private void setTabSelected(TextView tabItem) {
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tabItem.setTextColor(ColorUtils.getColor(RelativesAndFriendsDetailActivity.this, R.color.black));
    }

    private void setTabUnselected(TextView tabItem) {
        tabItem.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tabItem.setTextColor(ColorUtils.getColor(RelativesAndFriendsDetailActivity.this, R.color.color_999));
    }

    @Override
    public void initObservers() {
        viewModel.avatarUrl.observe(this, new Observer3<String>() {
            @Override
            public void onChanged(String url) {
                // 加载头像，占位图与错误图使用同一资源
                RequestOptions options = new RequestOptions().placeholder(R.drawable.personalcenter_head_default).error(R.drawable.personalcenter_head_default);
                // Glide ties the request to this activity and shows the default head image both
                // while loading and on failure.
                Glide.with(RelativesAndFriendsDetailActivity.this).load(url).apply(options).into(binding.headerLayout.avatarView);
            }
        });

        // Each new detail entity is pushed into all three fragments. The update is posted to the
        // title bar, so it runs on a later pass of the main thread rather than inside the LiveData
        // dispatch.
        viewModel.followDetailLive.observe(this, new Observer3<FollowDetailEntity>() {
            @Override
            public void onChanged(FollowDetailEntity entity) {
                // 通过标题栏的消息队列执行更新
                binding.titleBar.post(() -> updateViews(entity));
            }

            // The curve and daily fragments also receive canViewActions; the finger fragment gets
            // only the entity and followId.
            private void updateViews(FollowDetailEntity entity) {
                curveFragment.bindFollowDetail(entity, followId, viewModel.canViewActions.getValue());

                bloodSugarFragment.setFollowData(entity, followId, viewModel.canViewActions.getValue());

                fingerFragment.setFollowData(entity, followId);
            }
        });

        viewModel.clickedViewId.observe(this, new Observer3<Integer>() {
            // In this observer's table, ranges 0–4 and 67–70 give the values bound to page and
            // friendPage, and 14–45 gives the route opened for the report click.
            private static short[] stringTable = {18491, 21826, 21124, 29902, 28745, -29266, 20034, 21307, 31030, 27096, 19797,
                    19745, 31862, 19097, 2737, 2798, 2811, 2796, 2797, 2801, 2800, 2815, 2802, 2737, 2813, 2811, 2800,
                    2794, 2811, 2796, 2737, 2808, 2796, 2807, 2811, 2800, 2810, 2737, 2796, 2811, 2798, 2801, 2796,
                    2794, 2797, 1707, 1713, 1679, 1723, 1668, 1709, 1710, 1710, 1709, 1717, 5353, 5344, 5347, 5347,
                    5344, 5368, 5318, 5355, 937, 934, 938, 930, 18454, -31125, 32396, -31385, 28954, 24985, -24739,
                    18949, 19065, 22272, 22236, -29533, 22251, -27985};

            // 用异或密钥还原字符串表中的一段
            private static String decrypt(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    cs[i] = (char) (stringTable[start + i] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onChanged(Integer integer) {
                // Dispatches on the clicked view id. Like, report, reapply and delete clicks are
                // logged through reportAction first; the fullscreen click is not.
                String page = decrypt(0, 4, 1673);
                if (integer == R.id.tv_zan_num) {
                    reportAction(page, decrypt(4, 8, 240));
                    viewModel.incrementLikes();
                } else if (integer == R.id.tv_look_his_report) {
                    reportAction(page, decrypt(8, 14, 7891));
                    // Opens that route with a true boolean flag, followId and the display name,
                    // each under a key from this table.
                    Router.getInstance().build(decrypt(14, 45, 2718))
                            .withBoolean(decrypt(45, 55, 1730), true)
                            .withString(decrypt(55, 63, 5263), followId)
                            .withString(decrypt(63, 67, 967), viewModel.displayName.get())
                            .navigation();
                } else if (integer == R.id.iv_fullscreen) {
                    // On tab 2 the fullscreen click does nothing.
                    if (selectedTab == 0) {
                        curveFragment.openGlucoseList();
                    } else if (selectedTab == 1) {
                        bloodSugarFragment.openDetailList();
                    }
                } else {
                    String friendPage = decrypt(67, 70, 5763);
                    if (integer == R.id.tv_reapply) {
                        reportAction(friendPage, decrypt(70, 74, 5290));
                        FriendDetailReapplyPop pop = new FriendDetailReapplyPop(RelativesAndFriendsDetailActivity.this);
                        pop.setListener(new FriendDetailReapplyPop.OnReapplyListener() {
                            private static short[] stringTable = {8177, 8190, 8180, 8162, 8191, 8185, 8180};

                            // 用异或密钥还原字符串表中的一段
                            private static String decrypt(int start, int end, int key) {
                                char[] cs = new char[end - start];
                                for (int i = 0; i < end - start; i++) {
                                    cs[i] = (char) (stringTable[start + i] ^ key);
                                }
                                return new String(cs);
                            }

                            @Override
                            public void onMessageSubmitted(String message) {
                                // The reapply request uses fixed values: followType 1 and all
                                // three permission flags true. Remark and notes are set only when
                                // non-empty, so an empty message sends no notes.
                                RequestAddFollowEntity requestAddFollowEntity = new RequestAddFollowEntity();
                                requestAddFollowEntity.setAction(true);
                                requestAddFollowEntity.setFollowType(1);
                                requestAddFollowEntity.setReportHis(true);
                                requestAddFollowEntity.setRtGlucose(true);
                                requestAddFollowEntity.setFollowedUserId(viewModel.followedUserId);
                                requestAddFollowEntity.setSource(decrypt(0, 7, 8080));
                                if (NullEmptyUtils.isNotEmpty(viewModel.followedRemark)) {
                                    requestAddFollowEntity.setFollowedRemark(viewModel.followedRemark);
                                }
                                if (NullEmptyUtils.isNotEmpty(message)) {
                                    requestAddFollowEntity.setNotes(message);
                                }
                                viewModel.addFollow(requestAddFollowEntity);
                            }
                        });
                        showPopupView(pop);
                    } else if (integer == R.id.tv_delete_friend) {
                        // This click and operate type 4 both go through showDeleteFriend.
                        reportAction(friendPage, decrypt(74, 81, 1227));
                        showDeleteFriend();
                    }
                }
            }
        });

        viewModel.authorizeResult.observe(this, new Observer3<AuthorizeAFriendEntity>() {
            @Override
            public void onChanged(AuthorizeAFriendEntity entity) {
                // A null entity still opens the popup, only without preset permissions.
                SharePermissionManagementPop pop = new SharePermissionManagementPop(RelativesAndFriendsDetailActivity.this);
                if (entity != null) {
                    pop.setPermissions(entity.isRtGlucose(), entity.isAction(), entity.isReportHis());
                }
                pop.setListener(new SharePermissionManagementPop.PermissionSaveListener() {
                    @Override
                    public void onSave(boolean rtGlucose, boolean action, boolean reportHis) {
                        // Sends the three flags chosen in the popup for the followed user id from
                        // the view model.
                        FollowPermissionRequestBean requestBean = new FollowPermissionRequestBean();
                        requestBean.setAuthUserId(viewModel.followedUserId);
                        requestBean.setRtGlucose(rtGlucose);
                        requestBean.setAction(action);
                        requestBean.setReportHis(reportHis);
                        viewModel.updatePermission(requestBean);
                    }
                });
                showPopupView(pop);
            }
        });

        viewModel.actionResult.observe(this, new Observer3<Integer>() {
            @Override
            public void onChanged(Integer actionType) {
                // Any action result, whatever its type, resets to tab 0 and reloads the detail.
                refreshData();
            }
        });
    }

    private void showDeleteFriend() {
        FriendDetailDeleteFriendPop pop = new FriendDetailDeleteFriendPop(this);
        pop.setDeleteListener(new FriendDetailDeleteFriendPop.DeleteFriendListener() {
            @Override
            public void onConfirm() {
                // Passes followId plus the followed user id taken from the loaded followDetail, so
                // the detail is expected to be loaded first.
                viewModel.cancelFollow(followId, viewModel.followDetail.getFollowedUserId());
            }
        });
        showPopupView(pop);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_relatives_and_friends_detail;
    }

    @Override
    public int getVariableId() {
        // Binding variable through which the layout receives the view model.
        return BR.viewModel;
    }

    /**
     * Every popup on this screen is shown through this same builder bound to the activity.
     */
    private void showPopupView(BasePopupView popView) {
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        builder.asCustom(popView).show();
    }

    @Override
    public void onOperateSelected(int operateType) {
        // 0 edits the remark, 1 sends a value derived from followType, 2 loads authorization for
        // the permission popup, 3 opens another screen for a result, and 4 deletes. Any other
        // value does nothing.
        if (operateType == 0) {
            //设置备注
            FriendDetailSettingRemarkPop pop = new FriendDetailSettingRemarkPop(this);
            pop.setRemark(viewModel.followedRemark);
            pop.setListener(new FriendDetailSettingRemarkPop.RemarkListener() {
                private static short[] stringTable = {7295, 7286, 7285, 7285, 7286, 7278, 7292, 7293, 7243, 7292, 7284, 7288,
                        7275, 7282, 535, 524, 528, 541, 522, 561, 534, 542, 535, 8526, 8519, 8516, 8516, 8519, 8543,
                        8545, 8524};

                // 用异或密钥还原字符串表中的一段
                private static String decrypt(int start, int end, int key) {
                    char[] cs = new char[end - start];
                    for (int i = 0; i < end - start; i++) {
                        cs[i] = (char) (stringTable[start + i] ^ key);
                    }
                    return new String(cs);
                }

                @Override
                public void onRemarkConfirmed(String remark) {
                    try {
                        // Nests the remark in an inner object and sends it, together with
                        // followId, as update mode 1. A JSONException is only printed.
                        JSONObject followedRemarkJSONObject = new JSONObject();
                        followedRemarkJSONObject.put(decrypt(0, 14, 7193), remark);
                        JSONObject param = new JSONObject();
                        param.put(decrypt(14, 23, 632), followedRemarkJSONObject);
                        param.put(decrypt(23, 31, 8488), followId);
                        viewModel.updateRemark(1, remark, param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            showPopupView(pop);
        } else if (operateType == 1) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Maps followType 2 to 1 and any other value to 2; for example, followType 1 sends
                // 2. It is sent with an empty remark as mode 2.
                int actionValue = viewModel.followType.get() == 2 ? 1 : 2;
                jsonObject.put(decrypt(104, 114, 7523), actionValue);
                jsonObject.put(decrypt(96, 104, 8600), followId);
                viewModel.updateRemark(2, "", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (operateType == 2) {
            //设置权限
            viewModel.loadAuthorization();
        } else if (operateType == 3) {
            // Passes drType, followId and the detail's otherInfo, and starts for a result with
            // REQUEST_CODE, so a RESULT_OK return reloads through onActivityResult.
            Router.getInstance().build(decrypt(114, 165, 8611))
                    .withInt(decrypt(165, 171, 4251), viewModel.drType.get())
                    .withString(decrypt(96, 104, 8600), followId)
                    .withSerializable(decrypt(171, 180, 6814), viewModel.followDetail.getOtherInfo())
                    .navigation(this, REQUEST_CODE);
        } else if (operateType == 4) {
            //删除好友
            showDeleteFriend();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the screen as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // After the base teardown, unregisters through the local broadcast helper by a
        // 36-character string from table entries 180 to 215.
        super.onDestroy();
        //注销广播
        LocalBroadcastHelper.getInstance(RelativesAndFriendsDetailActivity.this).unregisterReceiver(decrypt(180, 216, -31462));
    }
}
