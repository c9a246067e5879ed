package ru.lanrivo.dailytrendchart.viewmodel;

import android.app.Activity;
import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BgmFingerBloodEntity;
import ru.lanrivo.common.entity.personalcenter.LifeEventEntity;

import unnamed.BloodSugarUtils;
import unnamed.DailyTrendChartModel;
import unnamed.MutableEvent;
import unnamed.ObservableString;
import unnamed.ResultCallback2;
import unnamed.TimeFormatter;

/**
 * All finger-blood (meter) readings of the user, newest as the server sends them; the life event
 * made from one reading; the export of the readings shown to a CSV file.
 */
public class AllFingerBloodLogViewModel extends BaseViewModel<DailyTrendChartModel> {
    public static final int PAGE_SIZE = 1000;

    /** The glucose unit of the current user. */
    public ObservableString<String> messageLiveData = new ObservableString<>();
    public MutableEvent<List<BgmFingerBloodEntity.RecordsDTO>> recordsLiveData = new MutableEvent<>();
    public MutableEvent<LifeEventEntity.RecordsDTO> lifeEventLiveData = new MutableEvent<>();

    public AllFingerBloodLogViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public DailyTrendChartModel createModel() {
        return new DailyTrendChartModel(this);
    }

    public void loadRecords() {
        model.loadFingerBloodRecords(1, PAGE_SIZE, 0, System.currentTimeMillis(), new ResultCallback2<BgmFingerBloodEntity, Object>() {
            @Override
            public void onSuccess(BgmFingerBloodEntity data, String msg) {
                List<BgmFingerBloodEntity.RecordsDTO> records = data == null ? null : data.getRecords();
                recordsLiveData.setValue(records == null ? new ArrayList<>() : records);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public void loadLifeEvent(String bgmDataId) {
        model.loadLifeEventByBgmDataId(bgmDataId, new ResultCallback2<LifeEventEntity.RecordsDTO, Object>() {
            @Override
            public void onSuccess(LifeEventEntity.RecordsDTO data, String msg) {
                lifeEventLiveData.setValue(data);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /** Writes the readings shown (time, value, scene) to a CSV file in the app's files and tells where. */
    public void exportFingerBloodData(Activity activity) {
        List<BgmFingerBloodEntity.RecordsDTO> records = recordsLiveData.getValue();
        File dir = new File(activity.getExternalFilesDir(null), "export");
        dir.mkdirs();
        File file = new File(dir, "finger_blood_" + TimeFormatter.formatMillis(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".csv");
        try (FileWriter out = new FileWriter(file)) {
            out.write("time,value(" + messageLiveData.get() + "),scene\n");
            if (records != null) {
                for (BgmFingerBloodEntity.RecordsDTO r : records) {
                    out.write(TimeFormatter.formatMillis(r.getTime(), "yyyy-MM-dd HH:mm") + "," + r.getValue() + ","
                            + (r.getSceneType() == null ? "" : BloodSugarUtils.INSTANCE.getSceneName(activity, r.getSceneType())) + "\n");
                }
            }
            ToastUtils.showShort(file.getPath());
        } catch (IOException e) {
            ToastUtils.showShort(e.getMessage());
        }
    }
}
