/*
 * Shows a paged drug library list plus a section of recently selected records for one actionType,
 * and returns the tapped record through LocalEventBus. init runs router injection, sets up the
 * title bar, search row and load-more, then loads the cache and fetches page 1; each load-more
 * fetches the next page. Results from searchResultsLive are always appended to drugLibList, while
 * selectedRecordsLive replaces the recent section through setList. Tapping the search row opens
 * another route with actionType as an int extra.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSelectionViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

import unnamed.mu;
import unnamed.BR;
import unnamed.CollectionUtils2;
import unnamed.DateUtils2;
import unnamed.DrugSelectionBinding;
import unnamed.LocalEventBus;
import unnamed.Observer3;
import unnamed.RouterHelper;
import unnamed.SelectionAdapter;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;
import unnamed.OnAdapterItemClickListener;
import androidx.annotation.NonNull;

/**
 * Router path for this screen.
 */
@Route(path = "/bsm/drug/selection")
public class DrugSelectionActivity extends BaseActivity<DrugSelectionBinding, DrugSelectionViewModel> implements View.OnClickListener {

    @Autowired(name = "actionType")
    public int actionType;
    public List<DrugLibEntity.RecordsDTO> recentList = new ArrayList<>();
    public List<DrugLibEntity.RecordsDTO> drugLibList = new ArrayList<>();
    public SelectionAdapter recentAdapter;
    public SelectionAdapter drugLibAdapter;
    /**
     * Page last fetched: init fetches page 1 and each load-more pre-increments it, so the first
     * load-more asks for page 2.
     */
    public int page = 1;

    // Decodes a string from the XOR table
    private static String decrypt(int start, int end, int key) {
        // 51 encoded entries in three ranges with their own keys: 0 to 16 and 16 to 26 give the
        // route and extra key used in onClick, 26 to 51 the event key used in returnDrug.
        short[] data = {-28413, -28338, -28321, -28351, -28413, -28344, -28322, -28327, -28341, -28413, -28321, -28343, -28339, -28322, -28337, -28348, -30077, -30079, -30058, -30069, -30067, -30068, -30026, -30053, -30062, -30073, 297, 319, 312, 298, 274, 318, 296, 289, 296, 302, 313, 292, 290, 291, 274, 303, 319, 290, 300, 297, 274, 302, 300, 318, 313};
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    public final void initRecyclerViews() {
        this.binding.selectedList.setLayoutManager(new LinearLayoutManager(this));
        SelectionAdapter selectionAdapter = new SelectionAdapter(R.layout.bsmonitoring_item_drug_lib, this.recentList);
        this.recentAdapter = selectionAdapter;
        this.binding.selectedList.setAdapter(selectionAdapter);
        // A recent-section tap records the pick with addRecentRecord before returning it.
        this.recentAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                DrugLibEntity.RecordsDTO recordsDTO = (DrugLibEntity.RecordsDTO) adapter.getItem(position);
                viewModel.addRecentRecord(recordsDTO, actionType);
                returnDrug(recordsDTO);
            }
        });
        this.binding.drugList.setLayoutManager(new LinearLayoutManager(this));
        SelectionAdapter selectionAdapter2 = new SelectionAdapter(R.layout.bsmonitoring_item_drug_lib, this.drugLibList);
        this.drugLibAdapter = selectionAdapter2;
        this.binding.drugList.setAdapter(selectionAdapter2);
        // A library tap calls moveRecordToFront with true instead of addRecentRecord before
        // returning the record.
        this.drugLibAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                DrugLibEntity.RecordsDTO recordsDTO = (DrugLibEntity.RecordsDTO) adapter.getItem(position);
                viewModel.moveRecordToFront(recordsDTO, true, actionType);
                returnDrug(recordsDTO);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_drug_selection;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        this.viewModel.selectedRecordsLive.j(this, new Observer3<List<DrugLibEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<DrugLibEntity.RecordsDTO> records) {
                if (CollectionUtils2.isEmpty(records)) {
                    binding.selectedLayout.setVisibility(View.GONE);
                    return;
                }
                binding.selectedLayout.setVisibility(View.VISIBLE);
                // The records go to setList directly; recentList is not refilled here.
                recentAdapter.setList(records);
            }
        });
        this.viewModel.searchResultsLive.j(this, new Observer3<List<DrugLibEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<DrugLibEntity.RecordsDTO> records) {
                // An empty page calls k0 and leaves drugLibList untouched; any other page, page 1
                // included, is appended after X is called.
                if (CollectionUtils2.isEmpty(records)) {
                    binding.refreshLayout.k0();
                    return;
                }
                binding.refreshLayout.X();
                DrugSelectionActivity.this.drugLibList.addAll(records);
                drugLibAdapter.refreshData();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        RouterHelper.getInstance().inject(this);
        this.binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int action, String extra) {
                // Only title bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        this.binding.searchLayout.setOnClickListener(this);
        this.binding.refreshLayout.o0(false);
        this.binding.refreshLayout.P(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pre-increment: with page at 1 the first load-more fetches page 2.
                viewModel.fetchRecords(
                    ++page,
                    actionType
                );
            }
        });
        initRecyclerViews();
        // cacheKey is assigned before the cache load and the page 1 fetch, both of which take the
        // injected actionType.
        this.viewModel.cacheKey = DateUtils2.getUnitKey();
        this.viewModel.loadRecordsCache(this.actionType);
        this.viewModel.fetchRecords(this.page, this.actionType);
    }

    @Override
    public void onClick(View view) {
        // searchLayout is the only view given this listener here; only the ll_drug_search id
        // reacts.
        if (view.getId() == R.id.ll_drug_search) {
            // Builds the route decoded from entries 0 to 16 and passes actionType under the key
            // decoded from entries 16 to 26.
            RouterHelper.getInstance().build(decrypt(0, 16, -28372)).withInt(decrypt(16, 26, -29982), this.actionType).navigation();
        }
    }

    public void returnDrug(DrugLibEntity.RecordsDTO recordsDTO) {
        // Unlike DrugSearchActivity.returnDrug, only this screen is finished after posting.
        LocalEventBus.with(this).post(decrypt(26, 51, 333), recordsDTO);
        finish();
    }
}
