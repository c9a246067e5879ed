/*
 * Loads the current user's report list and the detail of a single report through an
 * ElderlyPersonalRepository, and republishes successful results on two public events. The error
 * callbacks are empty, so a failure posts nothing.
 */
package ru.lanrivo.elderly.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.ReportListEntity;

import unnamed.AppState;
import unnamed.ElderlyPersonalRepository;
import unnamed.MutableEvent;
import unnamed.ResultCallback2;

/**
 * 报告
 */
public class ElderlyReportViewModel extends BaseViewModel<ElderlyPersonalRepository> {

    public MutableEvent<ReportListEntity> reportList = new MutableEvent<>();
    /**
     * Carries the raw string returned for a report id, without parsing it.
     */
    public MutableEvent<String> reportDetail = new MutableEvent<>();


    public ElderlyReportViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public ElderlyPersonalRepository createRepository() {
        return new ElderlyPersonalRepository(this);
    }

    /**
     * The id is passed through unchecked. Each success posts its own string, so several calls may
     * post several details.
     */
    public void loadReportDetail(long id) {

        repository.fetchReportDetail(id, new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String data, String msg) {
                reportDetail.post(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object object) {

            }
        });

    }

    public void loadReportList() {
        // The user id is read from AppState at call time, so the request is made for whoever is
        // current then; 1 and 200 are fixed arguments.
        repository.fetchReportList(AppState.getCurrentUserId(), 1, 200, new ResultCallback2<ReportListEntity, Object>() {
            @Override
            public void onSuccess(ReportListEntity data, String msg) {

                reportList.post(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object object) {

            }
        });
    }
}
