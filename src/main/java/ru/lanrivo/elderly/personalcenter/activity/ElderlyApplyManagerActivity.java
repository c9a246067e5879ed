/*
 * Shows the current user's friend applications and friends as a paged list and lets the user edit
 * a remark, confirm a deletion or pick the agree action on a row. init reads the user id, builds
 * the title bar, load-more handling and list, then requests page 1. Three LiveData observers on
 * the view model close the loop. The records observer appends filtered rows and advances page. The
 * position observer patches a single row according to the actionType set by the last click. The
 * content observer writes a Base64 image to the cache on a worker thread and hands it to a chooser
 * intent.
 */
package ru.lanrivo.elderly.personalcenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.ApplyManageEntity;
import ru.lanrivo.common.view.popup.CommonInputPop;
import ru.lanrivo.common.view.popup.FriendDetailDeleteFriendPop;
import ru.lanrivo.elderly.R;
import ru.lanrivo.elderly.personalcenter.viewmodel.ElderlyApplyManagerViewModel;

import unnamed.ApplyManageAdapter;
import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.BR;
import unnamed.BaseQuickAdapter;
import unnamed.ElderlyApplyManagerBinding;
import unnamed.InputListener;
import unnamed.OnAdapterItemChildClickListener;
import unnamed.mu;
import unnamed.NullEmptyUtils;
import unnamed.OnLoadMoreListener;
import unnamed.PopupBuilder;
import unnamed.RefreshLayout;

@Route(path = "/elderly/apply/manager")
public class ElderlyApplyManagerActivity extends BaseActivity<ElderlyApplyManagerBinding, ElderlyApplyManagerViewModel> {
    /**
     * Character table: each string the class needs is a slice of it, rebuilt by $(start, end,
     * key).
     */
    private static short[] $ = {29108, 29093, 29093, 29080, 29114, 29105, 29104, 29113, 29066, 29091, 29108, 29095,
            31757, 31750, 31772, 31770, 31753, 31750, 31755, 31757, 31782, 31753, 31749, 31757, 31799, 31774, 31753,
            31770, 15121, 15233, 15126, 11000, -4786, 11011, 19, 10462, 9292, 9310, 9944, 31507, 31489, 31502, 31507,
            31565, 31507, 31493, 31506, 31497, 31494, 31565, 31501, 31493, 31492, 31497, 31509, 31501, 597, 580, 580,
            633, 603, 592, 593, 600, 619, 578, 597, 582, 990, 981, 975, 969, 986, 981, 984, 990, 1013, 986, 982, 990,
            996, 973, 986, 969, 11313, 11302, 11303, 11303, 11324, 11325, 11293, 11314, 11326, 11318, 11276, 11301,
            11314, 11297, 22167, 22023, 22160, 18302, -32568, 18053, 28053, 17752, 18890, 18904, 19294};

    /**
     * Rows backing the list; handed to the adapter in setupRecycler and appended to by the records
     * observer.
     */
    public List<ApplyManageEntity.RecordsDTO> records = new ArrayList<>();
    /**
     * Next page to request. It starts at 1 and the records observer adds one on every emission, so
     * load-more always asks for the page after the last one received.
     */
    public int page = 1;
    public ApplyManageAdapter adapter;
    public String userId;
    /**
     * Set by the click handlers just before the matching view model call, so the position observer
     * knows how to patch the row it is given.
     */
    public int actionType = 1; // 1 修改备注 2 同意好友申请 3 删除好友
    /**
     * Holds the text from the last remark dialog until the position observer copies it into the
     * row.
     */
    public String remark;

    /**
     * Rebuilds characters start..end-1 of the table, XORing each with key; the result length is
     * end minus start.
     */
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.elderly_activity_apply_manager;
    }

    @Override
    public int getVariableId() {
        return BR.applyManagerViewModel;
    }

    @Override
    public void observeViewModel() {
        viewModel.records.observe(this, new Observer<List<ApplyManageEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<ApplyManageEntity.RecordsDTO> recordsDTOS) {
                // page advances even when the result is empty, so a further load-more would skip
                // ahead rather than repeat.
                page++;
                // An empty or null page ends paging by telling the refresh layout there is no more
                // data.
                if (NullEmptyUtils.isEmpty(recordsDTOS)) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    for (ApplyManageEntity.RecordsDTO recordsDTO : recordsDTOS) {
                        // Status 1 rows are kept only when their followed user is the current
                        // user; status 3 rows are always kept; every other status is dropped.
                        // Example: a page of 5 with statuses 1 (followed = me), 1 (followed =
                        // other), 2, 3, 3 adds 3 rows.
                        if ((recordsDTO.getStatus() == 1 && recordsDTO.getFollowedUserId().equals(userId)) || recordsDTO.getStatus() == 3) {
                            records.add(recordsDTO);
                        }
                    }
                    adapter.refreshAll();
                }
            }
        });
        viewModel.position.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The emitted value is a list index; the row is patched in place instead of
                // reloading the page.
                ApplyManageEntity.RecordsDTO dto = adapter.getItem(integer);
                if (actionType == 1) {
                    // The remark lives in OtherInfoDTO, which may be absent, so one is created and
                    // attached when needed. Example: after typing "Mom" on row 2, row 2's
                    // followedRemark becomes "Mom" and only that item is redrawn.
                    ApplyManageEntity.RecordsDTO.OtherInfoDTO otherInfo = dto.getOtherInfo();
                    if (otherInfo == null) {
                        otherInfo = new ApplyManageEntity.RecordsDTO.OtherInfoDTO();
                        otherInfo.setFollowedRemark(remark);
                        dto.setOtherInfo(otherInfo);
                    } else {
                        otherInfo.setFollowedRemark(remark);
                    }
                    adapter.refreshItem(integer);
                } else if (actionType == 2) {
                    ApplyManageEntity.RecordsDTO dto1 = adapter.getItem(integer);
                    // Swaps userId and followedUserId and marks the row status 3, which the list
                    // filter always keeps.
                    String followedUserId = dto1.getUserId();
                    dto1.setUserId(dto1.getFollowedUserId());
                    dto1.setFollowedUserId(followedUserId);
                    dto1.setStatus(3);
                    adapter.refreshItem(integer);
                } else if (actionType == 3) {
                    // Deletion removes the row from the adapter directly; no reload follows.
                    adapter.removeAt(integer);
                }
            }
        });

        viewModel.content.observe(this, new Observer<String>() {
            private static short[] $ = {7239, 2550, 2474, 2481, 2488, 2475, 2480, 2487, 2494, 2551, 2483, 2473, 2494};

            private static String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onChanged(String s) {
                // 生成图片
                byte[] decode = Base64.decode(s.split($(0, 1, 7275))[1], Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                // Target file is the app's external cache directory plus a fixed name from the
                // table, so each share overwrites the same file.
                String path = getExternalCacheDir() + $(1, 13, 2521);
                // 保存图片到本地
                ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<String>() {
                    private static short[] $ = {3865, 3870, 3909, 3864, 3842, 3849, 3842, 3864, 3867, 3847, 3842, 3871,
                            3909, 3854, 3848, 3844, 3850, 3867, 3867, 3909, 3847, 3870, 3848, 3840, 3899, 3865, 3844,
                            3869, 3842, 3855, 3854, 3865, 1258, 1253, 1263, 1273, 1252, 1250, 1263, 1189, 1250, 1253,
                            1279, 1262, 1253, 1279, 1189, 1258, 1256, 1279, 1250, 1252, 1253, 1189, 1240, 1230, 1221,
                            1231, 8027, 8020, 8030, 8008, 8021, 8019, 8030, 7956, 8019, 8020, 8014, 8031, 8020, 8014,
                            7956, 8031, 8002, 8014, 8008, 8027, 7956, 8041, 8046, 8040, 8063, 8059, 8055, 7253, 7249,
                            7261, 7259, 7257, 7187, 7190, 22816, 25787, 27202, 32471, 23125, 18168};

                    private static String $(int i1, int i2, int i3) {
                        char[] cs = new char[i2 - i1];
                        for (int i4 = 0; i4 < i2 - i1; i4++) {
                            cs[i4] = (char) ($[i1 + i4] ^ i3);
                        }
                        return new String(cs);
                    }

                    // 在后台线程保存图片
                    @Override
                    public String doInBackground() throws Throwable {
                        // Disk write runs on a cached pool thread; the path is returned so
                        // onSuccess, on the main thread, can reuse it.
                        saveBitmap(bitmap, path);
                        return path;
                    }

                    // 使用图片（回到主线程）
                    @Override
                    public void onSuccess(String path) {
                        File file = new File(path);
                        // Wraps the file in a content URI through FileProvider using the authority
                        // string from the table, so the receiving app can read the cached file.
                        Uri uriForFile = FileProvider.getUriForFile(ElderlyApplyManagerActivity.this, $(0, 32, 3947), file);
                        Intent intent = new Intent();
                        // Action, extra key and MIME type all come from the table; the intent
                        // carries the content URI and is wrapped in a chooser whose title is also
                        // from the table.
                        intent.setAction($(32, 58, 1163));
                        intent.putExtra($(58, 85, 7994), uriForFile);
                        intent.setType($(85, 92, 7228));
                        Intent intent1 = Intent.createChooser(intent, $(92, 98, 2131));
                        startActivity(intent1);
                    }
                });
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Read before setupRecycler because the adapter receives it and the records observer
        // filters on it.
        userId = AppState.getUserId();
        initTitleBar();
        setupRefresh();
        setupRecycler();
        // First request uses page 1; later pages come only from load-more.
        viewModel.loadRecords(page);
        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            private static short[] $ = {-15047, -15228, -10199};

            private static String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View view) {
                // Asks the view model for the document, then logs the tap with a fixed state
                // string through trackEvent.
                viewModel.loadDocumentUrl();
                trackEvent($(0, 3, -27006));
            }
        });
        // Event 93 pairs two table-built keys with the account id and a fixed table string.
        AnalyticsTracker.INSTANCE.logEvent(93,
                new String[]{
                        $(0, 12, 29141),
                        $(12, 28, 31848)
                },
                new String[]{
                        AppState.getAccountId(),
                        $(28, 39, 30011)
                });
    }

    public final void initTitleBar() {
        TextView tv = binding.titleBar.getCenterTextView();
        // Title text size is set in code and the typeface is created from a family name in the
        // table.
        tv.setTextSize(24);
        Typeface typeface = Typeface.create($(39, 56, 31584), Typeface.NORMAL);
        tv.setTypeface(typeface);
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Only title-bar action 2 is handled, by closing the screen; other actions are
                // ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    /**
     * Event 94 with three keys: account id, a fixed table string, and the caller-supplied state as
     * the third value.
     */
    public final void trackEvent(String state) {
        AnalyticsTracker.INSTANCE.logEvent(94,
                new String[]{
                        $(56, 68, 564),
                        $(68, 84, 955),
                        $(84, 98, 11347)
                },
                new String[]{
                        AppState.getAccountId(),
                        $(98, 109, 6333),
                        state
                });
    }

    public final void setupRecycler() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // records is passed here, so rows the records observer appends appear after refreshAll.
        adapter = new ApplyManageAdapter(R.layout.elderly_item_apply, records);
        adapter.setUserId(userId);
        binding.recyclerView.setAdapter(adapter);
        // Only these two child views raise item-child clicks; the listener below branches on their
        // ids.
        adapter.addChildClickViewIds(R.id.iv_edit, R.id.tv_agree_or_delete);
        // 使用LayoutInflater将XML布局转换为一个视图对象
        View view = LayoutInflater.from(this).inflate(R.layout.elderly_apply_empty, null, false);
        // 将其设置为空视图
        adapter.setEmptyView(view);
        // Reads the row at click time and captures its id, status and position for the dialogs
        // opened below.
        adapter.setOnItemChildClickListener(new OnAdapterItemChildClickListener() {
            private static short[] $ = {29854, -20262, 26636, 30069};

            private static String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void a(@NonNull mu adapter, @NonNull View view, int position) {
                int id = view.getId();
                ApplyManageEntity.RecordsDTO dto = ElderlyApplyManagerActivity.this.adapter.getItem(position);
                String id1 = dto.getId();
                int status = dto.getStatus();
                if (id == R.id.iv_edit) {
                    // 修改备注弹窗
                    CommonInputPop pop = new CommonInputPop(ElderlyApplyManagerActivity.this);
                    pop.setListener(new InputListener() {
                        private static short[] $ = {8821, 8828, 8831, 8831, 8828, 8804, 8822, 8823, 8769, 8822, 8830,
                                8818, 8801, 8824, 1584, 1579, 1591, 1594, 1581, 1558, 1585, 1593, 1584, 2274, 2283,
                                2280, 2280, 2283, 2291, 2253, 2272};

                        private static String $(int i, int i1, int i2) {
                            char[] cs = new char[i1 - i];
                            for (int i3 = 0; i3 < i1 - i; i3++) {
                                cs[i3] = (char) ($[i + i3] ^ i2);
                            }
                            return new String(cs);
                        }

                        @Override
                        public void onInput(String s) {
                            try {
                                // actionType and remark are set before submitApply so the position
                                // observer, when it fires, applies the right change with this
                                // text.
                                actionType = 1;
                                JSONObject jsonObject = new JSONObject();
                                // Request body nests the new remark inside an inner object under
                                // one key, with the row id under a second key.
                                jsonObject.put($(0, 14, 8723), s);

                                JSONObject requestBody = new JSONObject();
                                requestBody.put($(14, 23, 1631), jsonObject);
                                requestBody.put($(23, 31, 2180), id1);
                                remark = s;
                                viewModel.submitApply(requestBody, position);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    pop.setTitle(getString(R.string.common_set_remark));
                    new PopupBuilder.Builder(ElderlyApplyManagerActivity.this).asCustom(pop).show();
                } else if (id == R.id.tv_agree_or_delete) {
                    // Status 3 rows get the delete dialog; nothing is sent until the user
                    // confirms.
                    if (status == 3) {
                        // 删除好友弹窗
                        FriendDetailDeleteFriendPop pop = new FriendDetailDeleteFriendPop(ElderlyApplyManagerActivity.this);
                        pop.setDeleteListener(new FriendDetailDeleteFriendPop.DeleteFriendListener() {
                            @Override
                            public void onConfirm() {
                                actionType = 3;
                                // Deletion is keyed by the row's followed user id, and position
                                // tells the observer which row to remove.
                                viewModel.deleteRecord(dto.getFollowedUserId(), position);
                            }
                        });
                        new PopupBuilder.Builder(ElderlyApplyManagerActivity.this).asCustom(pop).show();

                        // The delete tap is logged as soon as the dialog opens, before the user
                        // confirms.
                        trackEvent($(0, 4, 9918));
                    } else {
                        try {
                            actionType = 2;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    // 保存图片到本地文件
    public static void saveBitmap(Bitmap bitmap, String photoPath) {
        // Creates missing parent directories and the file, then writes the bitmap as JPEG at
        // quality 100, replacing any earlier content.
        try {
            File file = new File(photoPath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream foutput = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, foutput);
            foutput.flush();
            foutput.close();
        } catch (IOException e) {
        }
    }

    public final void setupRefresh() {
        // Pull-to-refresh is off; the list only grows through load-more.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载更多
                viewModel.loadRecords(page);
            }
        });
    }
}
