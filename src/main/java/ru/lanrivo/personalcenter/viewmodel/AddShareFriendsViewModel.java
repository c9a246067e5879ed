/*
 * Collects a phone number, a remark, notes and three sharing toggles, then adds a follow through
 * two chained requests. A lookup by phone returns a user id, and only a non-empty id triggers the
 * add-follow request. That request's success toasts and closes the screen. An empty phone is
 * rejected with a toast before any request is sent. Two strings, the default statusText and the
 * request source, come from a masked table through decode.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.RequestAddFollowEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

/**
 * 添加分享好友 ViewModel
 */
public class AddShareFriendsViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    /**
     * Holds masked characters. Slice [0, 2) gives the default statusText and slice [2, 9) gives
     * the request source.
     */
    private static short[] ENCODED = {5508, 5514, 444, 435, 441, 431, 434, 436, 441};
    public ObservableString<String> phone = new ObservableString<>("");
    public ObservableString<String> notes = new ObservableString<>("");
    public ObservableString<String> remark = new ObservableString<>("");
    public ObservableString<Integer> followType = new ObservableString<>(1);
    public ObservableString<Boolean> rtGlucose = new ObservableString<>(true);
    public ObservableString<Boolean> action = new ObservableString<>(true);
    public ObservableString<Boolean> reportHis = new ObservableString<>(true);
    public MutableEvent<String> followedUserId = new MutableEvent<>();
    public ObservableBoolean2<Boolean> shareEnabled = new ObservableBoolean2<>(false);
    public ObservableString<String> title = new ObservableString<>("");
    /**
     * The default is built from the first two table entries. It is sent as the second argument of
     * the phone lookup.
     */
    public ObservableString<String> statusText = new ObservableString<>(decode(0, 2, 5564));

    // Rebuilds an XOR-masked string from ENCODED[start, end).
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public AddShareFriendsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void addFollow() {
        String phoneNumber = phone.getValue();
        String remarkText = remark.getValue();
        String notesText = notes.getValue();
        // An empty phone stops here, so no request object is built and nothing is sent.
        if (NullEmptyUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShort(getAppContext().getString(R.string.personalcenter_phone_is_not_empty));
            return;
        }
        RequestAddFollowEntity request = new RequestAddFollowEntity();
        // The follow type is set to the constant 1; it is not read from the followType field.
        request.setFollowType(1);
        request.setAction(action.getValue());
        request.setReportHis(reportHis.getValue());
        request.setRtGlucose(rtGlucose.getValue());
        request.setSource(decode(2, 9, 477));
        // Remark and notes are set only when they are non-empty. Otherwise those request fields
        // keep whatever default the entity has.
        if (NullEmptyUtils.isNotEmpty(remarkText)) {
            request.setFollowedRemark(remarkText);
        }
        if (NullEmptyUtils.isNotEmpty(notesText)) {
            request.setNotes(notesText);
        }
        // The callback captures request, and its followed user id is filled in only after the
        // lookup returns. An empty or null id ends the flow silently, with no toast.
        model.getDeviceInfo(phoneNumber, statusText.getValue(), new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String s, String msg) {
                if (NullEmptyUtils.isNotEmpty(s)){
                    request.setFollowedUserId(s);
                    sendFollowRequest(AddShareFriendsViewModel.this, request);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, Object data) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(String errorMsg) {}
        });
    }

    /**
     * Forwards to requestAddFollow on the given instance, which lets the anonymous lookup callback
     * start the second request.
     */
    public static void sendFollowRequest(AddShareFriendsViewModel modelImpl, RequestAddFollowEntity request) {
        modelImpl.requestAddFollow(request);
    }

    /**
     * On success the message is toasted and finish() from the base class closes the screen. On
     * failure the message is only toasted, and an error is ignored.
     */
    public final void requestAddFollow(RequestAddFollowEntity request) {
        model.addFollow(request, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object o, String msg) {
                ToastUtils.showShort(msg);
                finish();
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
