/*
 * Shows the user's like counts in a list header and a paged list of like records loaded on scroll.
 * init sets up the title bar and the list, disables pull-to-refresh, then requests the counts and
 * page 1. The observers in initViewObservable fill the header and append each returned page.
 * pageNumber is shared between the observer that advances it and the load-more listener that
 * requests it.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.MyLikeListEntity;
import ru.lanrivo.common.entity.personalcenter.MyLikeNumEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.MyLikeViewModel;

import unnamed.BR;
import unnamed.NullEmptyUtils;
import unnamed.MyLikeListAdapter;
import unnamed.MyLikeBinding;
import unnamed.Observer3;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;

/**
 * 点赞
 */
@Route(path = "/personal/center/my/like")
public class MyLikeActivity extends BaseActivity<MyLikeBinding, MyLikeViewModel> {

    /**
     * Collects every page loaded so far; the adapter receives a fresh copy of it after each page.
     */
    public List<MyLikeListEntity.RecordsDTO> likeRecords = new ArrayList<>();
    public MyLikeListAdapter likeAdapter;
    /**
     * Number of the next page to request; it starts at 1 and grows by one for each page result.
     */
    public int pageNumber = 1;

    /**
     * Header text views, null until initRecyclerView inflates the header.
     */
    public TextView likeTotalText;
    public TextView likedTodayText;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_my_like;
    }

    @Override
    public int getVariableId() {
        return BR.myLikeViewModel;
    }

    @Override
    public void initViewObservable() {

        viewModel.likeNum.observe(this, new Observer3<MyLikeNumEntity>() {
            @Override
            public void onChanged(MyLikeNumEntity likeNumEntity) {
                likeTotalText.setText(String.valueOf(likeNumEntity.getTotal()));
                likedTodayText.setText(getString(R.string.personalcenter_liked_today, String.valueOf(likeNumEntity.getToadayTotal())));
            }
        });

        viewModel.likeRecords.observe(this, new Observer3<List<MyLikeListEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<MyLikeListEntity.RecordsDTO> recordsDTOS) {
                // The page number advances before the empty check, so an empty page also moves it;
                // for example, page 1 arriving sets it to 2 for the next load-more.
                pageNumber++;
                // An empty page ends paging: the footer shows no more data and the list is left
                // unchanged.
                if (NullEmptyUtils.isEmpty5(recordsDTOS)) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                binding.refreshLayout.finishLoadMore();
                // Each non-empty page is appended to the shown records, which then go to setNewData.
                likeRecords.addAll(recordsDTOS);
                // A new ArrayList copy is passed, so the adapter's list and likeRecords are
                // separate objects.
                likeAdapter.setNewData(new ArrayList<>(likeRecords));
            }
        });
    }

    @Override
    public void init() {
        super.init();
        initTitleBar();
        initRecyclerView();

        // Only load-more is enabled; there is no pull-to-refresh to reset pageNumber.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadLikeRecords(pageNumber);
            }
        });

        viewModel.loadLikeNum();
        // Must run after initRecyclerView, which runs above, because the result observers write
        // into the adapter and the header views.
        viewModel.loadLikeRecords(pageNumber);
    }

    public final void initTitleBar() {
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int leftImageMenu, String leftTextMenu) {
                if (leftImageMenu == 2) {
                    finish();
                }
            }
        });
    }

    public final void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        likeAdapter = new MyLikeListAdapter(R.layout.personalcenter_item_my_like, likeRecords);
        binding.recyclerView.setAdapter(likeAdapter);

        // The header is inflated without a parent and holds the two count views that the likeNum
        // observer fills.
        View headerView = LayoutInflater.from(this).inflate(R.layout.personalcenter_liked_today, null, false);
        likeTotalText = headerView.findViewById(R.id.tv_like_total_num);
        likedTodayText = headerView.findViewById(R.id.tv_liked_today);
        likeAdapter.addHeaderView(headerView);
        // The adapter shows this view when it has no records.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.personalcenter_view_empty_my_like, null, false);
        likeAdapter.setEmptyView(emptyView);
    }
}
