/*
 * Lets the user pick a drug record by keyword search, from recently used records, or by typing a
 * name, and hands the pick back over LocalEventBus. init runs router injection, sets up the lists
 * and load-more, and asks DrugSearchViewModel for recent and cached records. The IME search action
 * starts a new search at page 1, and load-more requests later pages of the same keyword. Two
 * LiveData observers copy view-model results into recentList and resultList, using isFirstPage to
 * choose between replacing and appending. Every pick ends in returnDrug, which closes this screen
 * and any DrugSelectionActivity in the stack.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.pop.DrugInfoInputPop;
import ru.lanrivo.bsmonitoring.viewmodel.DrugSearchViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.drug.DrugLibEntity;

import unnamed.mu;
import unnamed.BaseDataBinding;
import unnamed.BR;
import unnamed.CollectionUtils2;
import unnamed.DateUtils2;
import unnamed.InputListener;
import unnamed.LocalEventBus;
import unnamed.Observer3;
import unnamed.SelectionAdapter;
import unnamed.RouterHelper;
import unnamed.ViewStyleHelper;
import unnamed.RefreshLayout;
import unnamed.OnAdapterItemClickListener;
import androidx.annotation.NonNull;
import unnamed.OnLoadMoreListener;

/**
 * Router path for this screen; actionType is passed to every view-model call made here.
 */
@Route(path = "/bsm/drug/search")
public class DrugSearchActivity extends BaseActivity<BaseDataBinding, DrugSearchViewModel> implements InputListener {

    @Autowired(name = "actionType")
    public int actionType;
    /**
     * Shown by recentAdapter; the recentRecordsLive observer clears and refills it before calling
     * refreshData.
     */
    public List<DrugLibEntity.RecordsDTO> recentList = new ArrayList<>();
    /**
     * Shown by resultAdapter; cleared for the first page of a search and appended to for later
     * pages.
     */
    public List<DrugLibEntity.RecordsDTO> resultList = new ArrayList<>();
    public SelectionAdapter recentAdapter;
    public SelectionAdapter resultAdapter;
    /**
     * Page last requested: a new search resets it to 1 and load-more pre-increments it, so the
     * first load-more asks for page 2.
     */
    public int page = 1;
    // true while the first page of a new search is being loaded
    public boolean isFirstPage = true;
    // The keyword of the last search; load-more pages continue this search.
    private String searchedKeyword;

    // Decodes a string from the XOR table
    private static String decrypt(int start, int end, int key) {
        // 25 encoded entries; returnDrug decodes the whole range with key 611 to get the event
        // key.
        short[] data = {519, 529, 534, 516, 572, 528, 518, 527, 518, 512, 535, 522, 524, 525, 572, 513, 529, 524, 514, 519, 572, 512, 514, 528, 535};
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (data[start + index] ^ key);
        }
        return new String(chars);
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onManualInputClick(View view) {
        showInputPop();
    }

    /**
     * The popup reports the typed text through onInput, which returns it as a new record.
     */
    public final void showInputPop() {
        DrugInfoInputPop drugInfoInputPop = new DrugInfoInputPop(this);
        drugInfoInputPop.setListener(this::onInput);
        new XPopup.Builder(this).asCustom(drugInfoInputPop).W();
    }

    public final void initSearchInput() {
        // Gaining focus shows tvCancel; losing focus leaves it visible.
        this.binding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.tvCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        // All three callbacks are empty, so typing alone starts no search; only the IME search
        // action below does.
        this.binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        this.binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so whitespace-only input fails the isNotEmpty check and neither a
                    // reset nor a request happens.
                    String inputText = binding.etSearch.getText().toString().trim();
                    if (CollectionUtils2.isNotEmpty(inputText)) {
                        resultAdapter.setKeyword(inputText);
                        // Page, isFirstPage and the saved keyword are reset before the request, so
                        // the results observer replaces the old list and a later load-more
                        // continues this keyword from page 2.
                        page = 1;
                        isFirstPage = true;
                        searchedKeyword = inputText;
                        binding.refreshLayout.s();
                        viewModel.searchRecords(
                                page,
                                inputText,
                                actionType
                        );
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // of the IME action still runs.
                return false;
            }
        });
    }

    public final void initRecyclerViews() {
        this.binding.rvRecent.setLayoutManager(new LinearLayoutManager(this));
        SelectionAdapter recordsAdapter = new SelectionAdapter(R.layout.bsmonitoring_item_drug_lib, this.recentList);
        this.recentAdapter = recordsAdapter;
        this.binding.rvRecent.setAdapter(recordsAdapter);
        // A recent-list tap passes the record to moveRecordToFront on recentRecords and to
        // addRecentRecord on recordsCache, then returns it.
        this.recentAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                DrugLibEntity.RecordsDTO recordsDTO = (DrugLibEntity.RecordsDTO) adapter.getItem(position);
                viewModel.moveRecordToFront(viewModel.recentRecords, recordsDTO, true, true, actionType);
                viewModel.addRecentRecord(viewModel.recordsCache, recordsDTO, false, actionType);
                returnDrug(recordsDTO);
            }
        });
        this.binding.rvResult.setLayoutManager(new LinearLayoutManager(this));
        SelectionAdapter recordsAdapter2 = new SelectionAdapter(R.layout.bsmonitoring_item_drug_lib, this.resultList);
        this.resultAdapter = recordsAdapter2;
        this.binding.rvResult.setAdapter(recordsAdapter2);
        // A search result tap goes through addRecentRecord for both recentRecords and recordsCache
        // instead of moveRecordToFront.
        this.resultAdapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                DrugLibEntity.RecordsDTO recordsDTO = (DrugLibEntity.RecordsDTO) adapter.getItem(position);
                viewModel.addRecentRecord(viewModel.recentRecords, recordsDTO, true, actionType);
                viewModel.addRecentRecord(viewModel.recordsCache, recordsDTO, false, actionType);
                returnDrug(recordsDTO);
            }
        });
    }

    @Override
    public void onInput(String text) {
        // Manual entry: only the name is set, and no recent or cache list is updated before the
        // record is returned.
        DrugLibEntity.RecordsDTO recordsDTO = new DrugLibEntity.RecordsDTO();
        recordsDTO.setName(text);
        returnDrug(recordsDTO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_drug_search;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        this.viewModel.recentRecordsLive.j(this, new Observer3<List<DrugLibEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<DrugLibEntity.RecordsDTO> records) {
                // For an empty result the recent section is hidden and recentList keeps its
                // earlier contents.
                if (CollectionUtils2.isEmpty(records)) {
                    binding.llRecent.setVisibility(View.GONE);
                    return;
                }
                binding.llRecent.setVisibility(View.VISIBLE);
                recentList.clear();
                recentList.addAll(records);
                recentAdapter.refreshData();
            }
        });
        this.viewModel.searchResultsLive.j(this, new Observer3<List<DrugLibEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<DrugLibEntity.RecordsDTO> records) {
                // Empty results always call k0; on a first page the empty view replaces the result
                // list, while on later pages the rows already shown stay.
                if (CollectionUtils2.isEmpty(records)) {
                    binding.refreshLayout.k0();
                    if (DrugSearchActivity.this.isFirstPage) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.refreshLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                binding.llResult.setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // A new search replaces old rows and load-more pages append, e.g. 20 rows from
                // page 1 plus 20 from page 2 leave 40 rows.
                if (DrugSearchActivity.this.isFirstPage) {
                    DrugSearchActivity.this.resultList.clear();
                }
                DrugSearchActivity.this.resultList.addAll(records);
                resultAdapter.refreshData();
                binding.refreshLayout.X();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Runs before anything in init reads actionType, so the list setup and loads below see the
        // injected value.
        RouterHelper.getInstance().inject(this);
        ViewStyleHelper.apply(this.binding.titleLayout);
        initRecyclerViews();
        this.binding.refreshLayout.o0(false);
        this.binding.refreshLayout.d(false);
        this.binding.refreshLayout.P(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more continues the last search, whatever the field now holds.
                // Clearing isFirstPage makes the results append.
                String query = searchedKeyword;
                // Before any search, searchedKeyword is null, so no request is made and only X is
                // called.
                if (CollectionUtils2.isNotEmpty(query)) {
                    DrugSearchActivity.this.isFirstPage = false;
                    // Pre-increment: the first load-more after a search requests page 2, the next
                    // one page 3.
                    viewModel.searchRecords(
                            ++page,
                            query,
                            actionType
                    );
                } else {
                    binding.refreshLayout.X();
                }
            }
        });
        initSearchInput();
        // cacheKey is assigned before both loads; recent records then reach the screen through
        // recentRecordsLive.
        this.viewModel.cacheKey = DateUtils2.getUnitKey();
        this.viewModel.loadRecentRecords(this.actionType);
        this.viewModel.loadRecordsCache(this.actionType);
        this.binding.tvCancel.setOnClickListener(view -> DrugSearchActivity.this.onCancelClick(view));
        this.binding.tvManualInput.setOnClickListener(view -> DrugSearchActivity.this.onManualInputClick(view));
    }

    public void returnDrug(DrugLibEntity.RecordsDTO recordsDTO) {
        // Posts the record under the decoded event key, then finishes DrugSelectionActivity if it
        // is in the stack, so both picker screens close together.
        LocalEventBus.with(this).post(decrypt(0, 25, 611), recordsDTO);
        if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(DrugSelectionActivity.class)) {
            com.blankj.utilcode.util.ActivityUtils.finishActivity(DrugSelectionActivity.class);
        }
        finish();
    }
}
