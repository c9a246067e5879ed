/*
 * Loads pages of life-event records for a pull-to-refresh list. The refresh listener resets
 * pageIndex to 1 and the load-more listener advances it; both then call loadLifeEvents with the
 * same RefreshLayout. Each request asks the model for page pageIndex with a size of 200, and on
 * success posts the page's records to lifeEventRecords. On failure or error the layout's spinner
 * is stopped, and a load-more page number is stepped back so pageIndex again names the last page
 * that loaded.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.PersonalCenterViewModel2;
import unnamed.RefreshLayout;
import unnamed.ResultCallback2;
import unnamed.MutableEvent;

public class LifeEventsNewViewModel extends BaseViewModel<PersonalCenterViewModel2> {

    public MutableEvent<List<LifeEventEntity.RecordsDTO>> lifeEventRecords = new MutableEvent<>();

    /**
     * Page number shared by both listeners and the callbacks; it starts at 1 and is reset to 1 on
     * every refresh.
     */
    public int pageIndex = 1;

    public OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            pageIndex = 1;
            loadLifeEvents(refreshLayout);
        }
    };

    public OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Incremented before the request is sent, for example from 2 to 3; if the request
            // fails, the callback steps it back to 2.
            pageIndex++;
            loadLifeEvents(refreshLayout);
        }
    };

    public LifeEventsNewViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    // Load records
    public void loadLifeEvents(RefreshLayout refreshLayout) {
        model.getLifeEvents(pageIndex, 200, new ResultCallback2<LifeEventEntity, Object>() {
            @Override
            public void onFailure(int code, String msg, Object data) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoadingMore()) {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment made by onLoadMore, so the next attempt asks for the
                    // same page again.
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(LifeEventEntity data, String msg) {

                // Each page's records replace the event's value rather than being appended to it
                // here, so any merging with earlier pages is left to the observer.
                List<LifeEventEntity.RecordsDTO> records = data.getRecords();

                lifeEventRecords.setValue(records);

            }

            @Override
            public void onError(String msg) {

                // Same cleanup as onFailure, for the other failure path.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.isLoadingMore()) {
                    refreshLayout.finishLoadMore();
                    pageIndex--;
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
