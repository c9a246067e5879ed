/*
 * Holds the observable form fields of a reminder screen and two model requests: one submits a
 * reminder name and the other saves an alarm scene. Each request toasts the server message and
 * publishes success through its own event: saveResult for the name, ringtoneResult for the scene.
 * Clicks reach the view only as view ids through clickedViewId.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.personalcenter.entity.BsAlarmCScenesRequestBean;

import unnamed.MutableEvent;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

/**
 * 添加提醒 ViewModel
 */
public class AddReminderViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public MutableEvent<Integer> clickedViewId = new MutableEvent<>();
    public ObservableString<String> title = new ObservableString<>("");
    public ObservableString<String> time = new ObservableString<>("");
    public ObservableString<String> repeatDays = new ObservableString<>("");
    public ObservableString<String> content = new ObservableString<>("");
    public ObservableString<String> hourInput = new ObservableString<>("");
    public ObservableString<String> minuteInput = new ObservableString<>("");
    public ObservableString<String> label = new ObservableString<>("");
    /**
     * These are integer counterparts of the hour and minute text inputs, and both start at 0.
     */
    public ObservableString<Integer> hourValue = new ObservableString<>(0);
    public ObservableString<Integer> minuteValue = new ObservableString<>(0);
    public MutableEvent<String> ringtoneResult = new MutableEvent<>();
    public MutableEvent<Object> saveResult = new MutableEvent<>();

    public AddReminderViewModel(@NonNull Application application) {
        super(application);
    }
    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    /**
     * The name goes to model.getCodeDetail. On success the message is toasted and the payload is
     * posted to saveResult. On failure only the message is toasted. onError is empty, so an error
     * gives neither a toast nor an event.
     */
    public void uploadReminderName(String reminderName) {
        model.getCodeDetail(reminderName, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                ToastUtils.showShort(msg);
                saveResult.setValue(o);
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {}
        });
    }

    public void onViewClicked(View view) {
        // Only the id is published, so the observing screen branches on it to decide what each
        // click does.
        clickedViewId.setValue(view.getId());
    }

    public void saveAlarmScene(BsAlarmCScenesRequestBean bean) {
                // The first argument is always true here. A success payload is cast to String
                // before it is posted, so it must be a String or null.
                model.saveBsAlarmScenes(true, bean, new ResultCallback2<Object, Object>() {
                    @Override
                    public void onSuccess(Object o, String msg) {
                        ToastUtils.showShort(msg);
                        ringtoneResult.setValue((String)o);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg, Object data) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onError(String errorMsg) {}
                });
    }
}
