/*
 * Loads one page of events, five per page, through the model and posts the records to eventsLive.
 * refreshingLive receives true only on failure or error, and a failure also shows the server
 * message as a toast. isLoadMore and page go to the model unchanged, so paging state is kept by
 * the caller.
 */
package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.EventsEntity;

import unnamed.ActionRecordViewModel;
import unnamed.MutableEvent;
import unnamed.ResultCallback2;

public class EventsListViewModel extends BaseViewModel<ActionRecordViewModel> {
    public MutableEvent<List<EventsEntity.RecordsDTO>> eventsLive = new MutableEvent<>();
    public MutableEvent<Boolean> refreshingLive = new MutableEvent<>();

    public EventsListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    /**
     * A successful load never touches refreshingLive; success is signalled only through a new
     * eventsLive value.
     */
    public void loadEvents(boolean isLoadMore, int page) {
        model.loadEvents(isLoadMore, page, 5, new ResultCallback2<EventsEntity, Object>() {
            @Override
            public void onSuccess(EventsEntity data, String msg) {
                if (data != null) {
                    List<EventsEntity.RecordsDTO> records = data.getRecords();
                    eventsLive.setValue(records);
                }
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
                refreshingLive.setValue(Boolean.TRUE);
            }

            @Override
            public void onError(String msg) {
                refreshingLive.setValue(Boolean.TRUE);
            }
        });
    }
}
