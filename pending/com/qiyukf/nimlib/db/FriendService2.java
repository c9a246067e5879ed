/*
 * Coordinates user-profile and friend-relation state between the server, local storage and
 * listeners. Profile fetches go out either as one request or as a chain of 500-account batches
 * that gather profiles into a shared result list before a single callback. Pushed updates are
 * applied to the stored profile or mute preference and then announced through ServiceNotifier. The
 * blacklist and mute setters write through FriendDao first and notify afterwards, so listeners see
 * the stored state.
 */
package com.qiyukf.nimlib.db;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.config.LoginManager;
import com.qiyukf.nimlib.config.PreferenceStore;
import com.qiyukf.nimlib.biz.request.user.FetchUserInfoRequest;
import com.qiyukf.nimlib.biz.response.Response;
import com.qiyukf.nimlib.biz.response.user.BatchResponse;
import com.qiyukf.nimlib.report.RequestTask;
import com.qiyukf.nimlib.dispatch2.Request;
import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.qiyukf.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.qiyukf.nimlib.session.FriendObserver;
import com.qiyukf.nimlib.session.SessionStore;

import java.util.ArrayList;
import java.util.List;

public final class FriendService2 {

    /**
     * Fire-and-forget variant: no reply target is attached, so results only reach local handling
     * of the request.
     */
    public static void fetchUserInfos(List<String> accounts) {
        fetchUserInfos(accounts, (Request) null);
    }

    /**
     * Null or empty input sends nothing; above 500 accounts the batched path runs and relays its
     * outcome, success, failure code or exception, to the given request when it is not null.
     */
    public static void fetchUserInfos(List<String> accounts, final Request request) {
        if (accounts != null && !accounts.isEmpty()) {
            // For 1200 accounts, for example, the batches are 500, 500 and 200, and the request
            // gets a single reply with all gathered profiles.
            if (accounts.size() > 500) {
                fetchUserInfos(accounts, new ArrayList<>(accounts.size()), new RequestCallback<ArrayList<UserProfile>>() {

                    @Override
                    public void onSuccess(ArrayList<UserProfile> param) {
                        if (request != null) {
                            request.setResult(param).reply();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (request != null) {
                            request.setResultCode(code).reply();
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (request != null) {
                            request.setException(exception).reply();
                        }
                    }
                });
            } else {
                // 500 or fewer accounts fit in one FetchUserInfoRequest, which carries the request
                // so the response can be routed back to it.
                FetchUserInfoRequest requestData = new FetchUserInfoRequest(accounts);
                requestData.setRequest(request);
                LoginManager.getInstance().sendRequest(requestData);
            }
        }
    }

    /**
     * accounts must not be null here, because its size is read to size the result list before the
     * null check in the batched method.
     */
    public static void fetchUserInfos(List<String> accounts, RequestCallback<ArrayList<UserProfile>> callback) {
        fetchUserInfos(accounts, new ArrayList<>(accounts.size()), callback);
    }

    // Fetches at most 500 accounts per request and continues with the rest once a batch arrives.
    private static void fetchUserInfos(List<String> accounts, ArrayList<UserProfile> result, RequestCallback<ArrayList<UserProfile>> callback) {
        if (accounts != null && !accounts.isEmpty()) {
            boolean more = accounts.size() > 500;
            // subList is a view over the caller's list, so that list must not be structurally
            // changed while batches are still in flight.
            List<String> subList = accounts.subList(0, more ? 500 : accounts.size());
            LoginManager.getInstance().sendTask(new RequestTask(new FetchUserInfoRequest(subList)) {
                @Override
                public void onPacket(Response response) {
                    // A failed batch reports its code and stops the chain; profiles gathered from
                    // earlier batches are dropped and no later batch is sent.
                    if (!response.isSuccess()) {
                        if (callback != null) {
                            callback.onFailed(response.getResultCode());
                            return;
                        }
                        return;
                    }
                    BatchResponse batchResponse = (BatchResponse) response;
                    List<UserProfile> users;
                    if (!batchResponse.isSuccess()) {
                        users = null;
                    } else {
                        users = new ArrayList<>();
                        for (SparseStringMap info : batchResponse.getUserInfos()) {
                            users.add(UserProfile.fromPacket(info));
                        }
                    }
                    // Profiles from this batch are added to the shared result list, which keeps
                    // growing across the recursive calls until the last batch.
                    if (users != null && !users.isEmpty()) {
                        result.addAll(users);
                    }
                    // The recursion passes the remainder after index 500 with the same result and
                    // callback; only the final batch, with 500 or fewer accounts, calls onSuccess.
                    if (more) {
                        FriendService2.fetchUserInfos(accounts.subList(500, accounts.size()), result, callback);
                    } else if (callback != null) {
                        callback.onSuccess(result);
                    }
                }
            });
        }
    }

    /**
     * An account with no stored row, or more than one row, counts as not blacklisted.
     */
    public static boolean isBlacklisted(String account) {
        BlackEntry be = FriendDao.queryFriend(account);
        if (be == null) {
            return false;
        }
        return be.isBlacklisted();
    }

    /**
     * An account with no stored row counts as not muted, so this returns true.
     */
    public static boolean isNotMuted(String account) {
        BlackEntry be = FriendDao.queryFriend(account);
        if (be == null) {
            return true;
        }
        return !be.isMuted();
    }

    /**
     * Empty accounts and the logged-in account are never strangers; any other account is a
     * stranger when no stored user row matches it.
     */
    public static boolean isStranger(String account) {
        if (TextUtils.isEmpty(account) || account.equals(NimClient.getAccount())) {
            return false;
        }
        return UserQuery.countUser(account) <= 0;
    }

    /**
     * Applies a pushed field update to the logged-in user's stored profile; if that profile is not
     * stored locally, the update is dropped.
     */
    public static void handleUserInfoUpdate(SparseStringMap extras) {
        UserProfile user = UserQuery.findUser(NimClient.getAccount());
        if (user == null) {
            return;
        }
        // Keys use the same numbering as UserProfile.fromPacket; unknown keys, including key 1,
        // are ignored, and the profile is saved once after all keys are applied.
        for (int i = 0; i < extras.strings.size(); i++) {
            switch (extras.keyAt(i)) {
                case 3:
                    user.setName(extras.valueAt(i));
                    FriendObserver.Holder.INSTANCE.onUserNameChanged(user.getAccount(), user.getName());
                    break;
                case 4:
                    user.setAvatar(extras.valueAt(i));
                    break;
                case 5:
                    user.setSignature(extras.valueAt(i));
                    break;
                case 6:
                    // A non-numeric gender value makes parseInt throw, which aborts the loop
                    // before the profile is saved.
                    user.setGender(Integer.valueOf(Integer.parseInt(extras.valueAt(i))));
                    break;
                case 7:
                    user.setEmail(extras.valueAt(i));
                    break;
                case 8:
                    user.setBirthday(extras.valueAt(i));
                    break;
                case 9:
                    user.setMobile(extras.valueAt(i));
                    break;
                case 10:
                    user.setExtension(extras.valueAt(i));
                    break;
                // The update time is kept both on the profile and as the session's user-info time
                // tag.
                case 13:
                    user.setUpdateTime(Long.valueOf(extras.valueAt(i)).longValue());
                    SessionStore.Holder.INSTANCE.setUserInfoTimetag(user.getUpdateTime());
                    break;
            }
        }
        saveUserInfo(user);
    }

    /**
     * Starts from muted; every entry with key 1 sets the flag to whether its value parses to 1 and
     * saves it, and the final value is announced even when no key 1 was present.
     */
    public static void handleMuteUpdate(SparseStringMap extras) {
        boolean muted = true;
        for (int i = 0; i < extras.strings.size(); i++) {
            if (extras.keyAt(i) == 1) {
                if (Integer.parseInt(extras.valueAt(i)) == 1) {
                    muted = true;
                } else {
                    muted = false;
                }
                // Saved inside the loop, so with duplicate key-1 entries the last one wins both in
                // storage and in the notification.
                PreferenceStore.saveMuteSetting(muted);
            }
        }
        ServiceNotifier.notifyMuteSetting(muted);
    }

    public static void saveUserInfo(UserProfile user) {
        List<UserProfile> users = new ArrayList<>(1);
        users.add(user);
        saveUserInfos(users);
    }

    /**
     * Stores first, then notifies, so listeners that read back from storage see the new profiles.
     */
    public static void saveUserInfos(List<UserProfile> users) {
        UserQuery.saveUsers(users);
        ServiceNotifier.notifyUserInfoUpdate(users);
    }

    /**
     * The notification puts the account in the first slot when it is added and in the second slot
     * when it is removed, leaving the other slot null.
     */
    public static void setBlacklisted(String account, boolean blacklisted) {
        FriendDao.setBlacklisted(account, blacklisted);
        BlackListChangedNotify notify;
        if (blacklisted) {
            notify = new BlackListChangedNotify(account, null);
        } else {
            notify = new BlackListChangedNotify(null, account);
        }
        ServiceNotifier.notifyBlackListChanged(notify);
    }

    /**
     * As with the blacklist, the database write happens before listeners are notified.
     */
    public static void setMuted(String account, boolean muted) {
        FriendDao.setMuted(account, muted);
        ServiceNotifier.notifyMuteListChanged(new MuteListChangedNotify(account, muted));
    }
}
