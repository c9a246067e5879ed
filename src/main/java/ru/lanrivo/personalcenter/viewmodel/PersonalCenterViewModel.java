/*
 * Backs the personal center screen. On each resume it fetches the server profile and the unread
 * count through the model, and logs a page-view analytics event. The profile arrives as a string
 * that is decrypted, saved to AppState and then emitted through personalInfo. The unread count is
 * emitted through unreadCount. Failures and errors from both requests are dropped, so observers
 * keep their last value. submitPersonalInfo is separate and only logs an analytics event carrying
 * the user type and birthday.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class PersonalCenterViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    /**
     * Masked characters for analytics keys and values. Each decode call picks a slice with its own
     * key, so slice bounds and keys must stay paired whenever entries change.
     */
    private static short[] ENCODED = {2530, 2547, 2547, 2510, 2540, 2535, 2534, 2543, 2524, 2549, 2530, 2545, 4003, 4018,
            4020, 4022, 3997, 4018, 4030, 4022, 3980, 4005, 4018, 4001, 4771, 4786, 4788, 4790, 4752, 4795, 4786, 4797,
            4797, 4790, 4799, 4748, 4773, 4786, 4769, 3969, 3986, 3977, 3972, 3987, 3982, 3976, 3977, 4010, 3976, 3971,
            3986, 3979, 3970, 4009, 3974, 3978, 3970, 4024, 3985, 3974, 3989, 1666, 1681, 1674, 1671, 1680, 1677, 1675,
            1674, 1705, 1675, 1664, 1681, 1672, 1665, 1719, 1680, 1669, 1680, 1681, 1687, 1723, 1682, 1669, 1686, 1900,
            1915, 1914, 1914, 1889, 1888, 1856, 1903, 1891, 1899, 1873, 1912, 1903, 1916, 19802, 19914, 19805, 23731,
            -25851, 5377, 3098, 3083, 3083, 3126, 3092, 3103, 3102, 3095, 3108, 3085, 3098, 3081, 1888, 1905, 1911,
            1909, 1886, 1905, 1917, 1909, 1871, 1894, 1905, 1890, 2484, 2469, 2467, 2465, 2439, 2476, 2469, 2474, 2474,
            2465, 2472, 2459, 2482, 2469, 2486, 25416, 25560, 25423, 29345, -19177, 7364};

    public MutableEvent<PersonalInfoEntity> personalInfo = new MutableEvent<>();

    public ObservableString<String> userName = new ObservableString<>();
    public ObservableString<String> phone = new ObservableString<>();
    public MutableEvent<Integer> unreadCount = new MutableEvent<>();

    public ObservableString<String> nickname = new ObservableString<>();

    public MutableEvent<Integer> pageIndex = new MutableEvent<>();

    // Decodes an XOR-masked slice of ENCODED.
    private static String decode(int start, int end, int key) {
        // Each output char is the short at the same offset XORed with key and narrowed to char.
        // For example, start 0 and end 12 yield a 12-char string. An end below start gives a
        // negative array size and throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public PersonalCenterViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitPersonalInfo(String userType,String birthday) {
        // Keys and values are matched by position, six of each. userType and birthday fill value
        // slots four and six, and each is preceded by the same decoded slice (104 to 105).
        AnalyticsTracker.INSTANCE.logEvent(
            35, new String[]{decode(0, 12, 2435), decode(12, 24, 4051), decode(24, 39, 4819), decode(39, 61, 4071), decode(61, 85, 1764), decode(85, 99, 1806)}, new String[]{AppState.getCommonEventValue(), decode(99, 104, 880), decode(104, 105, 5420), userType, decode(104, 105, 5420),  birthday});
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    public final void loadUnreadCount() {
        // Only onSuccess acts, so a failed request leaves unreadCount without a new emission.
        model.getUnreadCount(false, new ResultCallback2<Integer, Object>() {
            @Override
            public void onFailure(int errorCode, String errorMsg, Object reqParams) {

            }

            @Override
            public void onSuccess(Integer integer, String str) {
                unreadCount.emit(integer);
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public final void loadPersonalInfo() {
        model.getServerInfo(false, new ResultCallback2<String, Object>() {
            @Override
            public void onFailure(int errorCode, String errorMsg, Object reqParams) {

            }

            @Override
            public void onSuccess(String doctor, String str) {
                // A null or empty payload is skipped, so neither AppState nor personalInfo
                // changes.
                if (NullEmptyUtils.isNotEmpty(doctor)) {
                    CryptoHelper helper = CryptoHelper.INSTANCE;
                    PersonalInfoEntity doctor2 = helper.decryptPersonalInfo(doctor);
                    // Saving before emitting means an observer that reads AppState on emission
                    // already sees the new profile.
                    AppState.savePersonalInfo(doctor2);
                    personalInfo.emit(doctor2);
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public final void reportPageView() {
        // Three keys paired with three values by position, the first value being the shared common
        // event value from AppState.
        AnalyticsTracker.INSTANCE.logEvent(32, new String[]{decode(105, 117, 3195), decode(117, 129, 1808), decode(129, 144, 2500)}, new String[]{AppState.getCommonEventValue(), decode(144, 149, 11618), decode(149, 150, 7401)});
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are started on every resume, not just the first, and their callbacks
        // complete independently of each other.
        loadPersonalInfo();
        loadUnreadCount();
        reportPageView();
    }
}
