package ru.lanrivo.bsmonitoring.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.BloodGlucoseEntity.BloodGlucoseEntity;
import ru.lanrivo.common.entity.CgmMsgEntity;
import ru.lanrivo.common.entity.Device.DeviceManager;
import ru.lanrivo.common.entity.EventsEntity;
import ru.lanrivo.common.entity.UserPublishedResearchEntity;

import unnamed.ActionRecordViewModel;
import unnamed.AppState;
import unnamed.MutableEvent;
import unnamed.ObservableString;
import unnamed.ResponseCallback;
import unnamed.ResultCallback2;

/**
 * The message center (/bsm/message/center): the user's messages (likes, friend requests, rights,
 * system, delivery and year-report notices) with their unread counts, the glucose readings of the
 * last 24 hours, the operator's latest event and the published research.
 */
public class MessageCenterViewModel extends BaseViewModel<ActionRecordViewModel> {
    /** The readings of the current device over the last 24 hours. */
    public MutableEvent<List<BloodGlucoseEntity>> bloodGlucoseList = new MutableEvent<>();
    /** Set when there is no device to read from (the glucose panel then shows its empty view). */
    public MutableEvent<Boolean> needsSetup = new MutableEvent<>();
    /** The operator's latest event. */
    public MutableEvent<EventsEntity.RecordsDTO> latestEvent = new MutableEvent<>();
    public MutableEvent<List<CgmMsgEntity>> cgmMessages = new MutableEvent<>();
    /** The message type just marked read (0: all). */
    public MutableEvent<Integer> selectedMessageType = new MutableEvent<>();
    /** The year-report message, when there is one. */
    public MutableEvent<CgmMsgEntity> latestCgmAlert = new MutableEvent<>();
    public ObservableString<String> pageTitle = new ObservableString<>("");
    public ObservableString<String> pageSubtitle = new ObservableString<>("");
    public ObservableString<String> emptyHint = new ObservableString<>("");
    public ObservableString<UserPublishedResearchEntity> publishedResearch = new ObservableString<>();
    /** Whether the published research is newer than the version the user opened last. */
    public MutableEvent<Boolean> hasNewResearch = new MutableEvent<>();
    /** Whether any research is published (the research panel shows only then). */
    public MutableEvent<Boolean> hasPublishedResearch = new MutableEvent<>();
    /** The research's publish time; the research entity here carries none, so nothing sets it. */
    public ObservableString<String> researchPublishTime = new ObservableString<>();
    /** Whether the glucose panel shows; no source here sets it. */
    public MutableEvent<Boolean> showAlarmPanel = new MutableEvent<>();

    public MessageCenterViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ActionRecordViewModel createModel() {
        return new ActionRecordViewModel(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        loadReadings();
        loadMessages();
        loadLatestEvent();
        loadResearch();
    }

    public void loadReadings() {
        if (DeviceManager.getInstance().getDeviceEntity() == null) {
            needsSetup.setValue(true);
            return;
        }
        model.loadBloodGlucoseHistory(24, new ResponseCallback<List<BloodGlucoseEntity>>() {
            @Override
            public void response(List<BloodGlucoseEntity> result) {
                bloodGlucoseList.setValue(result);
            }
        });
    }

    public void loadMessages() {
        model.loadCgmMessages(new ResultCallback2<List<CgmMsgEntity>, Object>() {
            @Override
            public void onSuccess(List<CgmMsgEntity> data, String message) {
                if (data == null) return;
                cgmMessages.setValue(data);
                for (CgmMsgEntity msg : data) {
                    if (msg.getTypeId() == 7 && msg.getYearReportMsgInfo() != null) {
                        latestCgmAlert.setValue(msg);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                showToast(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void loadLatestEvent() {
        model.loadEvents(false, 1, 1, new ResultCallback2<EventsEntity, Object>() {
            @Override
            public void onSuccess(EventsEntity data, String message) {
                if (data != null && data.getRecords() != null && !data.getRecords().isEmpty()) {
                    latestEvent.setValue(data.getRecords().get(0));
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void loadResearch() {
        model.loadPublishedResearch(false, new ResultCallback2<UserPublishedResearchEntity, Object>() {
            @Override
            public void onSuccess(UserPublishedResearchEntity data, String message) {
                publishedResearch.set(data);
                hasPublishedResearch.setValue(data != null);
                hasNewResearch.setValue(data != null && data.getVersion() != null
                        && !data.getVersion().equals(AppState.getResearchVersion()));
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /** Marks the messages of a type read at the server (0: all of them), then tells the screen. */
    public void markAsRead(int typeId) {
        model.submitStatusCode(typeId, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                selectedMessageType.setValue(typeId);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                showToast(message);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
