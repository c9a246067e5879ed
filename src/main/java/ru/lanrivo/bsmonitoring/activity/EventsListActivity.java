/*
 * Shows a paged list of event records that grows by one page each time the user scrolls to the
 * bottom; pull-to-refresh is switched off. init wires the title bar, the load-more listener and
 * the adapter, then asks the view model for the first page. Each page delivered through eventsLive
 * is appended to the adapter and advances the page counter, while an empty page marks the list as
 * having no more data. Tapping a row navigates through the router and passes that row's link as a
 * string extra.
 */
package ru.lanrivo.bsmonitoring.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.bsmonitoring.R;
import ru.lanrivo.bsmonitoring.viewmodel.EventsListViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.EventsEntity;

import unnamed.BaseQuickAdapter;
import unnamed.BsmonitoringActivityEventsListBinding;
import unnamed.EventsAdapter;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.mu;
import unnamed.OnAdapterItemClickListener;
import unnamed.OnLoadMoreListener;
import unnamed.RefreshLayout;
import unnamed.Router;

@Route(path = "/bsm/events/list")
public class EventsListActivity extends BaseActivity<BsmonitoringActivityEventsListBinding, EventsListViewModel> {

    /**
     * Backing list handed to the adapter when it is built; pages from the view model reach it
     * through adapter.addData, not by direct writes here.
     */
    public List<EventsEntity.RecordsDTO> records = new ArrayList<>();

    public EventsAdapter adapter;

    /**
     * Next page to request. It starts at 1 and is incremented only after a non-empty page arrives,
     * so an empty result leaves it unchanged and any later load-more asks for the same page again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.bsmonitoring_activity_events_list;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void observeData() {
        viewModel.eventsLive.observe(this, new Observer3<List<EventsEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<EventsEntity.RecordsDTO> value) {
                // A non-empty page closes the loading state, appends the rows and moves page
                // forward. For example, after page 1 arrives with rows, the next scroll to the
                // bottom requests page 2. A null or empty list instead ends loading with the
                // no-more-data state.
                if (NullEmptyUtils.isNotEmptyList(value)) {
                    binding.refreshLayout.finishLoadMore();
                    adapter.addData(value);
                    page++;
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // A second observer on the same LiveData ends the load-more state on every emission,
        // whether the page was empty or not.
        viewModel.eventsLive.observe(this, new Observer3<List<EventsEntity.RecordsDTO>>() {
            @Override
            public void onChanged(List<EventsEntity.RecordsDTO> value) {
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        // Only load-more is enabled, so the list is built up from the first page and is never
        // cleared and reloaded from this screen.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current value of page with false as the first argument, unlike the
                // initial call at the end of init, which passes true.
                viewModel.loadEvents(false, page);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the same records list, so records and the adapter's data stay one
        // list.
        adapter = new EventsAdapter(R.layout.bsmonitoring_item_evets, records);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnAdapterItemClickListener() {
            private static short[] $ = {7302, 7390, 7372, 7371, 7302, 7364, 7368, 7360, 7367, 4202, 4205, 4211};

            // Decodes an XOR-obfuscated string from the table above.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onItemClick(@NonNull mu<?, ?> adapter, @NonNull View view, int position) {
                // Reads the row through the outer adapter field, because the callback parameter of
                // the same name shadows it and has a wildcard type.
                EventsEntity.RecordsDTO recordsDTO = EventsListActivity.this.adapter.getItem(position);
                // Both the route path and the extra key come from the local table; the extra
                // carries the tapped record's link.
                Router.getInstance().build($(0, 9, 7337)).withString($(9, 12, 4127), recordsDTO.getLink()).navigation();
            }
        });
        // First load, issued after the adapter and listeners exist so the observer can append to
        // it; page is still 1 here.
        viewModel.loadEvents(true, page);
    }
}
