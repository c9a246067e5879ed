/*
 * Drives the detail screen for one followed relative or friend. loadFollowDetail fetches the
 * follow record through the model, then turns its permissions, device status, sensor reading and
 * finger-blood reading into observable fields that the view binds to. A small set of helpers each
 * sets one group of those fields, and the decision tree in loadFollowDetail chooses which helpers
 * to call. The other actions send one request each and show the server message as a toast;
 * cancelling also posts a bus event. loadFollowDetail has to succeed first, because it sets
 * followDetail, followedUserId and followType, which the other actions and updateDisplayName read.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.CancelFollowDeleteEntity;
import ru.lanrivo.common.entity.guardianship.FollowPermissionRequestBean;
import ru.lanrivo.common.entity.personalcenter.AuthorizeAFriendEntity;
import ru.lanrivo.common.entity.personalcenter.FollowDetailEntity;
import ru.lanrivo.common.entity.personalcenter.RequestAddFollowEntity;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeBean;
import ru.lanrivo.common.entity.rxbusbean.RxBusGuardianshipHomeType;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.entity.DeleteFollowBroadCastEntity;

import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.GlucoseColorRange;
import unnamed.GlucoseStats2;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.RxBusManager;
import unnamed.TimeFormatter;
import unnamed.UserSettingsStore;

/**
 * Requests go through this.model, a PersonalCenterViewModel2, which createModel builds bound to
 * this view model.
 */
public class RelativesAndFriendsDetailViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    // XOR-encoded character table used by decryptString
    private static short[] cipherTable = {2186, 2185, 2186, 10628, 31666, 32118, 29130, 19272, 7284, 7284, 7284, 7284, 7200, 7232, 7232, 7200, 7273, 7273, 11758, 11987, 11987, 11955, 12026, 12026, 11966, 11990, 11990, 11940, 12019, 12019};
    public MutableEvent<String> avatarUrl;
    public ObservableString<String> displayName;
    public ObservableString<String> statusText;
    public ObservableString<String> summaryText;
    /**
     * Filled from likesStatistic on load, then raised by one locally after each successful like,
     * with no reload.
     */
    public ObservableString<Integer> likesTotal;
    public ObservableString<Integer> likesToday;
    /**
     * The five panels are switched only by setPanelState. State 1 shows panels one to three, state
     * 2 shows panel four alone, and any other state shows panel five alone.
     */
    public ObservableBoolean2<Boolean> showPanelOne;
    public ObservableBoolean2<Boolean> showPanelTwo;
    public ObservableBoolean2<Boolean> showPanelThree;
    public ObservableBoolean2<Boolean> showPanelFour;
    public ObservableBoolean2<Boolean> showPanelFive;
    /**
     * applyStatusFlags sets these four and showEmptyState together. State 1 turns the four on and
     * the empty state off, state 2 does the reverse, and any other value turns all five off.
     */
    public ObservableBoolean2<Boolean> showSensorIcon;
    public ObservableBoolean2<Boolean> showBloodRecord;
    public ObservableBoolean2<Boolean> showFingerBlood;
    public ObservableBoolean2<Boolean> showStatusBar;
    /**
     * False whenever the loaded record has no permissions object.
     */
    public ObservableBoolean2<Boolean> canViewReportHistory;
    public ObservableBoolean2<Boolean> canViewActions;
    public ObservableBoolean2<Boolean> showEmptyState;
    public ObservableString<String> glucoseValueText;
    public ObservableString<String> lastUpdateInfo;
    public ObservableString<String> glucoseTimeText;
    public ObservableString<String> tirText;
    public ObservableString<String> alertText;
    /**
     * Receives the whole entity only when the viewer has real-time glucose permission and the
     * record is not in the cancelled-share state.
     */
    public MutableEvent<FollowDetailEntity> followDetailLive;
    public ObservableString<Integer> drType;
    public ObservableString<Integer> followType;
    /**
     * True when the loaded followType equals 2.
     */
    public ObservableBoolean2<Boolean> isMutualFollow;
    /**
     * Carries the id of whatever view was clicked, and the observer decides what to do with it.
     */
    public MutableEvent<Integer> clickedViewId;
    public MutableEvent<AuthorizeAFriendEntity> authorizeResult;
    /**
     * Receives the type passed to updateRemark whenever that type is not 1.
     */
    public MutableEvent<Integer> actionResult;
    /**
     * Holds the last loaded record. updateDisplayName reads its user info, so this must be set
     * before that method runs.
     */
    public FollowDetailEntity followDetail;
    /**
     * Set by loadFollowDetail. incrementLikes and loadAuthorization send it, so both need a
     * finished load.
     */
    public String followedUserId;
    /**
     * Local remark, which outranks the nickname and user name in updateDisplayName. A load
     * overwrites it only with a non-empty server remark.
     */
    public String followedRemark;
    /**
     * Color int for the trend display. Each permitted load resets it to color_999, and only the
     * normal-reading branch can change it to color_FFC54A.
     */
    public MutableEvent<Integer> trendColor;
    /**
     * Receives the first entry that GlucoseColorRange.colorsFor returns for the value shown.
     */
    public ObservableBoolean2<Integer> trendIcon;
    public ObservableString<Integer> fingerBloodIconRes;

    // Decodes the characters cipherTable[start, end) with the given XOR key
    private static String decryptString(int start, int end, int key) {
        // Produces end - start characters, one per table entry, so decryptString(18, 19, ...)
        // yields a single character.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i = i + 1) {
            chars[i] = (char) (cipherTable[start + i] ^ key);
        }
        return new String(chars);
    }

    public RelativesAndFriendsDetailViewModel(@NonNull Application app) {
        super(app);
        this.avatarUrl = new MutableEvent<>();
        this.displayName = new ObservableString<>("");
        // Every text field that shows a reading or status starts from this same decoded text until
        // a load replaces it.
        String defaultText = decryptString(0, 3, 2215);
        this.statusText = new ObservableString<>(defaultText);
        this.summaryText = new ObservableString<>("");
        this.likesTotal = new ObservableString<>(0);
        this.likesToday = new ObservableString<>(0);
        this.showPanelOne = new ObservableBoolean2<>(false);
        this.showPanelTwo = new ObservableBoolean2<>(false);
        this.showPanelThree = new ObservableBoolean2<>(false);
        this.showPanelFour = new ObservableBoolean2<>(false);
        this.showPanelFive = new ObservableBoolean2<>(false);
        this.showSensorIcon = new ObservableBoolean2<>(false);
        this.showBloodRecord = new ObservableBoolean2<>(false);
        this.showFingerBlood = new ObservableBoolean2<>(false);
        this.showStatusBar = new ObservableBoolean2<>(false);
        this.canViewReportHistory = new ObservableBoolean2<>(false);
        this.canViewActions = new ObservableBoolean2<>(false);
        this.showEmptyState = new ObservableBoolean2<>(false);
        this.glucoseValueText = new ObservableString<>(defaultText);
        this.lastUpdateInfo = new ObservableString<>(defaultText);
        this.glucoseTimeText = new ObservableString<>(defaultText);
        this.tirText = new ObservableString<>(defaultText);
        this.alertText = new ObservableString<>(defaultText);
        this.followDetailLive = new MutableEvent<>();
        // No initial value for these two. Only loadFollowDetail sets them, and cancelFollow reads
        // followType on success.
        this.drType = new ObservableString<>();
        this.followType = new ObservableString<>();
        this.isMutualFollow = new ObservableBoolean2<>(false);
        this.clickedViewId = new MutableEvent<>();
        this.authorizeResult = new MutableEvent<>();
        this.actionResult = new MutableEvent<>();
        this.followedRemark = "";
        this.trendColor = new MutableEvent<>();
        // No initial value for these two either; only showFingerBloodGlucose fills them.
        this.trendIcon = new ObservableBoolean2<>();
        this.fingerBloodIconRes = new ObservableString<>();
    }

    /**
     * Static forwarders to the instance helpers; the anonymous callback in loadFollowDetail calls
     * through them.
     */
    public static void setPanelStateFor(RelativesAndFriendsDetailViewModel viewModel, int state) {
        viewModel.setPanelState(state);
    }

    public static void showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel viewModel, float glucose, int iconRes, int type, long time) {
        viewModel.showFingerBloodGlucose(glucose, iconRes, type, time);
    }

    public static void applyStatusFlagsFor(RelativesAndFriendsDetailViewModel viewModel, int state) {
        viewModel.applyStatusFlags(state);
    }

    public static void showStatusMessageFor(RelativesAndFriendsDetailViewModel viewModel, int resId) {
        viewModel.showStatusMessage(resId);
    }

    public static String remainingTimeTextFor(RelativesAndFriendsDetailViewModel viewModel, long time) {
        return viewModel.formatRemainingTime(time);
    }

    public static void showDeviceInfoFor(RelativesAndFriendsDetailViewModel viewModel,
            FollowDetailEntity.FollowedDeviceGlucoseDataPODTO deviceData) {
        viewModel.showDeviceInfo(deviceData);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        this.clickedViewId.setValue(id);
    }

    /**
     * Sends a like for followedUserId. On success both counters go up by one locally, so the
     * screen updates without reloading the record. onError is empty, so a transport error shows
     * nothing.
     */
    public void incrementLikes() {
        this.model.submitRequest(this.followedUserId, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                ToastUtils.showShort(message);
                int total = RelativesAndFriendsDetailViewModel.this.likesTotal.get().intValue() + 1;
                RelativesAndFriendsDetailViewModel.this.likesTotal.set(total);
                int today = RelativesAndFriendsDetailViewModel.this.likesToday.get().intValue() + 1;
                RelativesAndFriendsDetailViewModel.this.likesToday.set(today);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * On success the screen closes through finish(). On failure it stays open and shows the server
     * message.
     */
    public void addFollow(RequestAddFollowEntity requestAddFollowEntity) {
        this.model.addFollow(requestAddFollowEntity, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                ToastUtils.showShort(message);
                RelativesAndFriendsDetailViewModel.this.finish();
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * followId goes into the broadcast entity, while deleteId is both the request body and the
     * payload of the DELETE_FRIEND event.
     */
    public void cancelFollow(String followId, String deleteId) {
        CancelFollowDeleteEntity cancelFollowDeleteEntity = new CancelFollowDeleteEntity(deleteId);
        this.model.deleteFollow(cancelFollowDeleteEntity, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                ToastUtils.showShort(message);
                DeleteFollowBroadCastEntity bean = new DeleteFollowBroadCastEntity();
                bean.setFollowId(followId);
                // followType is set only by loadFollowDetail, so this read depends on a completed
                // load.
                bean.setFollowType(RelativesAndFriendsDetailViewModel.this.followType.get().intValue());
                // Posts DELETE_FRIEND on the shared bus so that subscribers to guardianship home
                // events learn of the deletion before this screen closes.
                RxBusManager.getInstance().post(new RxBusGuardianshipHomeBean(RxBusGuardianshipHomeType.DELETE_FRIEND, deleteId, null, null, null));
                RelativesAndFriendsDetailViewModel.this.finish();
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * Failures and errors are ignored, so every field keeps its previous value. On success the
     * callback fills the shared fields, then walks a decision tree in which each case ends on
     * exactly one path that picks the panel state, the status flags and statusText.
     */
    public void loadFollowDetail(String followId) {
        this.model.getFollowDetail(followId, new ResultCallback2<FollowDetailEntity, Object>() {
            @Override
            public void onError(String reason) {
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onSuccess(FollowDetailEntity followDetailEntity, String message) {
                // A null entity leaves everything unchanged.
                if (followDetailEntity != null) {
                    boolean hasFingerBlood;
                    int syncDelayed;
                    String currentUserId = AppState.getUserId();
                    RelativesAndFriendsDetailViewModel.this.followDetail = followDetailEntity;
                    FollowDetailEntity.FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPO = followDetailEntity.getFollowedDeviceGlucoseDataPO();
                    FollowDetailEntity.FollowedUserInfoDTO followedUserInfo = followDetailEntity.getFollowedUserInfo();
                    FollowDetailEntity.LikesStatisticDTO likesStatistic = followDetailEntity.getLikesStatistic();
                    FollowDetailEntity.OtherInfoDTO otherInfo = followDetailEntity.getOtherInfo();
                    FollowDetailEntity.UserFingerBloodVODTO userFingerBloodVO = followDetailEntity.getUserFingerBloodVO();
                    long actionStartTime = 0;
                    float fingerBloodValue = 0.0f;
                    // A finger reading counts only when its object exists and its string is
                    // non-empty. The string is then parsed with Float.parseFloat.
                    if (userFingerBloodVO == null || !NullEmptyUtils.isNotEmpty(userFingerBloodVO.getFingerBlood())) {
                        hasFingerBlood = false;
                    } else {
                        hasFingerBlood = true;
                    }
                    if (hasFingerBlood) {
                        fingerBloodValue = Float.parseFloat(userFingerBloodVO.getFingerBlood());
                        actionStartTime = userFingerBloodVO.getActionStartTime();
                    }
                    // isMutualFollow comes from the same followType: the value 2 means true.
                    RelativesAndFriendsDetailViewModel.this.followType.set(followDetailEntity.getFollowType());
                    RelativesAndFriendsDetailViewModel.this.isMutualFollow.setValue(followDetailEntity.getFollowType() == 2);
                    int drType = followedUserInfo.getDrType();
                    RelativesAndFriendsDetailViewModel.this.drType.set(drType);
                    int status = followDetailEntity.getStatus();
                    boolean friendCancelFollow = followDetailEntity.isFriendCancelFollow();
                    FollowDetailEntity.PermissionsDTO permissions = followDetailEntity.getPermissions();
                    RelativesAndFriendsDetailViewModel.this.avatarUrl.setValue((String) followedUserInfo.getAvatar());
                    // The remark must be stored before updateDisplayName runs so that it outranks
                    // the nickname. An empty server remark keeps the current local one.
                    if (otherInfo != null && NullEmptyUtils.isNotEmpty(otherInfo.getFollowedRemark())) {
                        RelativesAndFriendsDetailViewModel.this.followedRemark = otherInfo.getFollowedRemark();
                    }
                    RelativesAndFriendsDetailViewModel.this.updateDisplayName();
                    RelativesAndFriendsDetailViewModel.this.followedUserId = followDetailEntity.getFollowedUserId();
                    String userId = followDetailEntity.getUserId();
                    // The counters keep their old values when likesStatistic is null.
                    if (likesStatistic != null) {
                        RelativesAndFriendsDetailViewModel.this.likesTotal.set(likesStatistic.getTotal());
                        RelativesAndFriendsDetailViewModel.this.likesToday.set(likesStatistic.getToadayTotal());
                    }
                    // Permission flags follow the permissions of each load, so a later load can
                    // hide them.
                    RelativesAndFriendsDetailViewModel.this.canViewReportHistory.setValue(permissions != null && permissions.isReportHis());
                    RelativesAndFriendsDetailViewModel.this.canViewActions.setValue(permissions != null && permissions.isAction());
                    // The cancelled-share state (panel four) is reached only when the record's
                    // userId equals the signed-in user, status is 3 and friendCancelFollow is set.
                    // Every other combination enters this branch.
                    if (!userId.equals(currentUserId) || status != 3 || !friendCancelFollow) {
                        // Without real-time glucose permission, only panel five is shown, with the
                        // status3 text, and the glucose fields keep whatever they already held.
                        if (permissions == null || !permissions.isRtGlucose()) {
                            RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 3);
                            RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status3));
                            return;
                        }
                        // The trend color is reset before branching; only the normal-reading path
                        // can change it again.
                        RelativesAndFriendsDetailViewModel.this.trendColor.setValue(ColorUtils.getColor(RelativesAndFriendsDetailViewModel.this.getApp(), R.color.color_999));
                        RelativesAndFriendsDetailViewModel.this.followDetailLive.setValue(followDetailEntity);
                        // No device id means no sensor. A finger reading is shown if there is one,
                        // otherwise panel five, and both cases get the status2 text.
                        if (followedDeviceGlucoseDataPO == null || NullEmptyUtils.isEmpty(followedDeviceGlucoseDataPO.getDeviceId())) {
                            if (hasFingerBlood) {
                                RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                            } else {
                                RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 3);
                            }
                            RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status2));
                            return;
                        }
                        int deviceStatus = followedDeviceGlucoseDataPO.getDeviceStatus();
                        int deviceAlarmStatus = followedDeviceGlucoseDataPO.getDeviceAlarmStatus();
                        // deviceStatus 0 is handled the same way as a missing device.
                        if (deviceStatus == 0) {
                            if (hasFingerBlood) {
                                RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                            } else {
                                RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 3);
                            }
                            RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status2));
                            return;
                        } else if (deviceStatus == 2) {
                            if (hasFingerBlood) {
                                RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status5));
                                return;
                            }
                            RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                            RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 2);
                            RelativesAndFriendsDetailViewModel.showStatusMessageFor(RelativesAndFriendsDetailViewModel.this, R.string.personalcenter_friend_status5);
                            return;
                        } else if (deviceStatus == 3) {
                            if (hasFingerBlood) {
                                RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status9));
                                return;
                            }
                            RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                            RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 2);
                            RelativesAndFriendsDetailViewModel.showStatusMessageFor(RelativesAndFriendsDetailViewModel.this, R.string.personalcenter_friend_status9);
                            return;
                        } else if (deviceStatus == 4) {
                            if (hasFingerBlood) {
                                RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status10));
                                return;
                            }
                            RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                            RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 2);
                            RelativesAndFriendsDetailViewModel.showStatusMessageFor(RelativesAndFriendsDetailViewModel.this, R.string.personalcenter_friend_status10);
                            return;
                        } else {
                            // Status 1, and any status not handled above, arrive here.
                            long latestGlucoseTime = followedDeviceGlucoseDataPO.getLatestGlucoseTime();
                            // dataSyncNoticeRate is treated as minutes by the 60 * rate * 1000
                            // conversions below.
                            long dataSyncNoticeRate = followDetailEntity.getOtherInfo().getDataSyncNoticeRate();
                            long now = System.currentTimeMillis();
                            // 604800000 ms is 7 days. A status-1 sensor whose last reading is
                            // older than that gets the status6 text instead of a value.
                            if (deviceStatus == 1 && now - latestGlucoseTime > 604800000) {
                                if (hasFingerBlood) {
                                    RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                    RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status6));
                                    return;
                                } else {
                                    RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                                    RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 2);
                                    RelativesAndFriendsDetailViewModel.showStatusMessageFor(RelativesAndFriendsDetailViewModel.this, R.string.personalcenter_friend_status6);
                                    return;
                                }
                            } else {
                                // A fresh reading with alarm status 2, 3 or 4 does not show the
                                // sensor value; fresh means younger than the sync notice window.
                                // Example: a rate of 5 gives a 300000 ms window, so a reading 4
                                // minutes old qualifies.
                                if (deviceStatus == 1 && now - latestGlucoseTime < 60 * dataSyncNoticeRate * 1000 && (deviceAlarmStatus == 2 || deviceAlarmStatus == 3 || deviceAlarmStatus == 4)) {
                                    long deviceLastTime = followedDeviceGlucoseDataPO.getDeviceLastTime();
                                    // remainingText fills the resource format with
                                    // formatRemainingTime(deviceLastTime).
                                    String remainingText = RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_sensor_remaining_available, RelativesAndFriendsDetailViewModel.remainingTimeTextFor(RelativesAndFriendsDetailViewModel.this, deviceLastTime));
                                    // A finger reading wins only if it was taken after the latest
                                    // sensor reading. actionStartTime and latestGlucoseTime are
                                    // compared directly.
                                    if (hasFingerBlood && userFingerBloodVO.getActionStartTime() > latestGlucoseTime) {
                                        RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                        RelativesAndFriendsDetailViewModel.this.statusText.set(remainingText);
                                        return;
                                    }
                                    // Otherwise the screen gets panel state 1 with the empty
                                    // state, the status11 alert and the time-in-range text from
                                    // showDeviceInfo.
                                    RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                                    RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 2);
                                    RelativesAndFriendsDetailViewModel.this.alertText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_friend_status11));
                                    RelativesAndFriendsDetailViewModel.this.statusText.set(remainingText);
                                    RelativesAndFriendsDetailViewModel.showDeviceInfoFor(RelativesAndFriendsDetailViewModel.this, followedDeviceGlucoseDataPO);
                                    return;
                                }
                                // Normal reading path: every remaining status-1 case and any
                                // status outside 0 to 4 ends here.
                                RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 1);
                                // Sync counts as delayed only for status 1, when the reading is at
                                // least one notice window old, less than 86400000 ms (one day)
                                // old, and data-sync notices are enabled. Example: a rate of 15
                                // and a reading 20 minutes old give 1200000 >= 900000 and <
                                // 86400000, so syncDelayed is 1 if sync is enabled.
                                if (deviceStatus == 1) {
                                    long elapsed = now - latestGlucoseTime;
                                    if (elapsed >= 60 * dataSyncNoticeRate * 1000 && elapsed < 86400000 && otherInfo.isDataSyncEnable()) {
                                        syncDelayed = 1;
                                    } else {
                                        syncDelayed = 0;
                                    }
                                } else {
                                    syncDelayed = 0;
                                }
                                RelativesAndFriendsDetailViewModel.applyStatusFlagsFor(RelativesAndFriendsDetailViewModel.this, 1);
                                // The device enable time is multiplied by 1000, so the entity
                                // holds it in seconds. latestGlucoseTime, by contrast, is compared
                                // against millisecond thresholds directly.
                                long enableTimeMillis = followedDeviceGlucoseDataPO.getDeviceEnableTime() * 1000L;
                                TimeFormatter.getTimeSpan(System.currentTimeMillis(), enableTimeMillis, 86400000);
                                long deviceLastTime = followedDeviceGlucoseDataPO.getDeviceLastTime();
                                RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_sensor_remaining_available, RelativesAndFriendsDetailViewModel.remainingTimeTextFor(RelativesAndFriendsDetailViewModel.this, deviceLastTime)));
                                // Same rule as the alarm branch: a newer finger reading replaces
                                // the sensor value.
                                if (hasFingerBlood && userFingerBloodVO.getActionStartTime() > latestGlucoseTime) {
                                    RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, fingerBloodValue, R.drawable.icon_finger_blood_big, drType, actionStartTime);
                                } else {
                                    RelativesAndFriendsDetailViewModel.showDeviceInfoFor(RelativesAndFriendsDetailViewModel.this, followedDeviceGlucoseDataPO);
                                    // The sensor value is clamped to 2.2..25.0 before display and
                                    // color lookup, so 1.8 shows as 2.2 and 30 as 25.0. The arrow
                                    // comes from the sensor trend and the time from
                                    // latestGlucoseTime.
                                    float glucoseValue = Float.parseFloat(followedDeviceGlucoseDataPO.getLatestGlucoseValue());
                                    if (glucoseValue < 2.2f) {
                                        glucoseValue = 2.2f;
                                    }
                                    if (glucoseValue > 25.0f) {
                                        glucoseValue = 25.0f;
                                    }
                                    RelativesAndFriendsDetailViewModel.showFingerBloodGlucoseFor(RelativesAndFriendsDetailViewModel.this, glucoseValue, RelativesAndFriendsDetailViewModel.this.trendArrowRes(followedDeviceGlucoseDataPO.getBloodGlucoseTrend()), drType, latestGlucoseTime);
                                }
                                int colorRes;
                                // A delayed sync tints the trend with color_FFC54A; otherwise the
                                // color stays color_999.
                                if (syncDelayed != 0) {
                                    colorRes = R.color.color_FFC54A;
                                } else {
                                    colorRes = R.color.color_999;
                                }
                                RelativesAndFriendsDetailViewModel.this.trendColor.setValue(ColorUtils.getColor(RelativesAndFriendsDetailViewModel.this.getApp(), colorRes));
                                return;
                            }
                        }
                    }
                    // Reached only from the cancelled-share case: panel four alone, with the
                    // cancel-share text.
                    RelativesAndFriendsDetailViewModel.setPanelStateFor(RelativesAndFriendsDetailViewModel.this, 2);
                    RelativesAndFriendsDetailViewModel.this.statusText.set(RelativesAndFriendsDetailViewModel.this.getApp().getString(R.string.personalcenter_cancel_bs_share));
                }
            }
        });
    }

    /**
     * Needs followedUserId from a completed loadFollowDetail. The result entity goes unchanged to
     * authorizeResult, and failures are dropped without feedback.
     */
    public void loadAuthorization() {
        this.model.authorizeFriend(this.followedUserId, new ResultCallback2<AuthorizeAFriendEntity, Object>() {
            @Override
            public void onError(String reason) {
            }

            @Override
            public void onFailure(int code, String message, Object data) {
            }

            @Override
            public void onSuccess(AuthorizeAFriendEntity authorizeAFriendEntity, String message) {
                RelativesAndFriendsDetailViewModel.this.authorizeResult.setValue(authorizeAFriendEntity);
            }
        });
    }

    /**
     * jsonObject is sent as it is; type and remark only decide what happens locally on success.
     * Type 1 stores the remark and recomputes displayName, and any other type is forwarded through
     * actionResult. The toast follows in both cases.
     */
    public void updateRemark(final int type, final String remark, JSONObject jsonObject) {
        this.model.submitJsonData(jsonObject, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                if (type == 1) {
                    RelativesAndFriendsDetailViewModel.this.followedRemark = remark;
                    RelativesAndFriendsDetailViewModel.this.updateDisplayName();
                } else {
                    RelativesAndFriendsDetailViewModel.this.actionResult.setValue(type);
                }
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * Only reports the server message; no local permission flag changes, so the screen shows the
     * new permissions only after the next loadFollowDetail.
     */
    public void updatePermission(FollowPermissionRequestBean followPermissionRequestBean) {
        this.model.updateFollowPermission(followPermissionRequestBean, new ResultCallback2<Object, Object>() {
            @Override
            public void onSuccess(Object data, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(String reason) {
            }
        });
    }

    /**
     * The same string goes to both the alert field and the status field.
     */
    public final void showStatusMessage(int resId) {
        this.alertText.set(getApp().getString(resId));
        this.statusText.set(getApp().getString(resId));
    }

    /**
     * Each call shows exactly one of three layouts. Unknown states fall through to panel five,
     * which is how loadFollowDetail's calls with state 3 take effect.
     */
    public final void setPanelState(int state) {
        Boolean bool = Boolean.TRUE;
        Boolean bool2 = Boolean.FALSE;
        if (state == 1) {
            this.showPanelOne.setValue(bool);
            this.showPanelTwo.setValue(bool);
            this.showPanelThree.setValue(bool);
            this.showPanelFour.setValue(bool2);
            this.showPanelFive.setValue(bool2);
            return;
        }
        if (state == 2) {
            this.showPanelFour.setValue(bool);
            this.showPanelOne.setValue(bool2);
            this.showPanelTwo.setValue(bool2);
            this.showPanelThree.setValue(bool2);
            this.showPanelFive.setValue(bool2);
            return;
        }
        this.showPanelFive.setValue(bool);
        this.showPanelOne.setValue(bool2);
        this.showPanelTwo.setValue(bool2);
        this.showPanelThree.setValue(bool2);
        this.showPanelFour.setValue(bool2);
    }

    /**
     * Only the last entry of dailyData is used, so the list is taken to be in time order. tirText
     * is left unchanged when the list is empty or the date check fails.
     */
    public final void showDeviceInfo(FollowDetailEntity.FollowedDeviceGlucoseDataPODTO followedDeviceGlucoseDataPODTO) {
        List<FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO> dailyData = followedDeviceGlucoseDataPODTO.getDailyData();
        if (NullEmptyUtils.isNotEmptyList(dailyData)) {
            FollowDetailEntity.FollowedDeviceGlucoseDataPODTO.DailyDataDTO dailyDataDTO = dailyData.get(dailyData.size() - 1);
            long dateTime = dailyDataDTO.getDateTime();
            String pattern = decryptString(8, 18, 7181);
            // Only show the time-in-range value when the latest daily entry is from today
            if (TimeFormatter.formatTime(dateTime, pattern).equals(TimeFormatter.formatTime(System.currentTimeMillis(), pattern))) {
                // The scale value is followed by a one-character suffix taken from the table.
                this.tirText.set(dailyDataDTO.getTirScale() + decryptString(18, 19, 11723));
            }
        }
    }

    /**
     * Used for sensor readings as well as finger readings. It always switches to panel state 1
     * with flag state 1, then fills in the time, the icon, the value converted to the display
     * unit, the unit label stored for the signed-in user, and the color chosen from the raw value
     * and drType.
     */
    public final void showFingerBloodGlucose(float glucose, int iconRes, int type, long time) {
        setPanelState(1);
        applyStatusFlags(1);
        this.glucoseTimeText.set(TimeFormatter.formatTime(time, decryptString(19, 30, 11934)));
        this.fingerBloodIconRes.set(iconRes);
        this.glucoseValueText.set(GlucoseStats2.toDisplayUnit(glucose) + "");
        this.lastUpdateInfo.set(UserSettingsStore.getInstance().getUnit(AppState.getUserId()));
        this.trendIcon.setValue(GlucoseColorRange.forDrType(type).colorsFor(glucose)[0]);
    }

    /**
     * Any state other than 1 or 2 clears all five flags.
     */
    public final void applyStatusFlags(int state) {
        this.showSensorIcon.setValue(state == 1);
        this.showBloodRecord.setValue(state == 1);
        this.showStatusBar.setValue(state == 1);
        this.showFingerBlood.setValue(state == 1);
        this.showEmptyState.setValue(state == 2);
    }

    /**
     * Precedence is followedRemark, then nickName, then userName as the record gives it. Requires
     * followDetail and its user info to be set.
     */
    public void updateDisplayName() {
        FollowDetailEntity.FollowedUserInfoDTO followedUserInfo = this.followDetail.getFollowedUserInfo();
        String userName = followedUserInfo.getUserName();
        String nickName = followedUserInfo.getNickName();
        if (NullEmptyUtils.isNotEmpty(this.followedRemark)) {
            userName = this.followedRemark;
        } else if (NullEmptyUtils.isNotEmpty(nickName)) {
            userName = nickName;
        }
        this.displayName.set(userName);
    }

    /**
     * Turns an absolute millisecond time into a countdown. Past times get a fixed text, up to 60
     * minutes shows minutes, under a day shows whole hours rounded down, and longer spans show
     * days rounded up. Example: 90 minutes ahead gives days 0 and 90 / 60 = 1 hour; 1500 minutes
     * gives days 1 with rest 60, so 2 days; 2880 minutes gives exactly 2 days.
     */
    public final String formatRemainingTime(long time) {
        if (time - System.currentTimeMillis() < 0) {
            return decryptString(3, 5, 10676);
        }
        // The clock is read again here, so a time a few milliseconds ahead can still produce 0
        // minutes.
        int minutes = (int) ((time - System.currentTimeMillis()) / 60000);
        if (minutes >= 0 && minutes <= 60) {
            return minutes + decryptString(5, 6, 12144);
        }
        // A day is 1440 minutes.
        int days = minutes / 1440;
        String result;
        if (days == 0) {
            result = minutes / 60 + decryptString(6, 7, 5180);
        } else {
            int rest = minutes % 1440;
            String suffix = decryptString(7, 8, 4705);
            if (rest == 0) {
                result = days + suffix;
            } else {
                // A started day counts as a whole one
                days++;
                result = days + suffix;
            }
        }
        return result;
    }

    /**
     * Maps the trend codes -2 to 2 to the five arrow drawables. Any other code returns 0, which is
     * not a valid resource id.
     */
    public int trendArrowRes(int trend) {
        return trend == -2 ? R.drawable.arrow_bs_rd : trend == -1 ? R.drawable.arrow_bs_sd : trend == 0 ? R.drawable.arrow_bs_stable : trend == 1 ? R.drawable.arrow_bs_syrg : trend == 2 ? R.drawable.arrow_bs_rr : 0;
    }
}
