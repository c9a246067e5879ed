/*
 * Backs the elderly user's personal centre screen: it loads the profile and the follow list
 * through an ElderlyPersonalRepository and republishes the results on public event fields for the
 * view to observe. onResume refreshes both and logs an analytics event; trackEvent logs another
 * event when it is called. Profile data arrives as a string that is decrypted, stored in AppState
 * and only then posted. Analytics keys and fixed values are rebuilt from slices of ENCODED on each
 * call.
 */
package ru.lanrivo.elderly.personalcenter.viewmodel;

import android.app.Application;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.MyFollowListEntity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;

import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.CryptoHelper;
import unnamed.ElderlyPersonalRepository;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.ResultCallback2;

/**
 * 老人个人中心
 */
public class ElderlyPersonalViewModel extends BaseViewModel<ElderlyPersonalRepository>{

    /**
     * Posted by loadPersonalInfo only after the decrypted profile has been saved to AppState.
     */
    public MutableEvent<PersonalInfoEntity> personalInfo = new MutableEvent<>();
    public ObservableString<String> nicknameMessage = new ObservableString<>();
    public ObservableString<String> hintMessage = new ObservableString<>();
    /**
     * Posted only from the success path of loadFollowList; a failed load leaves the last value in
     * place.
     */
    public MutableEvent<MyFollowListEntity> followList = new MutableEvent<>();

    /**
     * Read only through decodeString; each call passes a start, an end and a key, and the
     * resulting string has end minus start characters.
     */
    private static short[] ENCODED = {7008, 7025, 7025, 6988, 7022, 7013, 7012, 7021, 7006, 7031, 7008, 7027, 3006, 2991,
            2985, 2987, 2944, 2991, 2979, 2987, 2961, 3000, 2991, 3004, 173, 188, 186, 184, 158, 181, 188, 179, 179,
            184, 177, 130, 171, 188, 175, 3085, 3102, 3077, 3080, 3103, 3074, 3076, 3077, 3110, 3076, 3087, 3102, 3079,
            3086, 3109, 3082, 3078, 3086, 3124, 3101, 3082, 3097, 2350, 2365, 2342, 2347, 2364, 2337, 2343, 2342, 2309,
            2343, 2348, 2365, 2340, 2349, 2331, 2364, 2345, 2364, 2365, 2363, 2327, 2366, 2345, 2362, 4446, 4425, 4424,
            4424, 4435, 4434, 4466, 4445, 4433, 4441, 4451, 4426, 4445, 4430, 23535, 23423, 23528, 18950, -29264, 2301,
            -26395, -26380, -26380, -26423, -26389, -26400, -26399, -26392, -26405, -26382, -26395, -26378, -27480,
            -27463, -27457, -27459, -27498, -27463, -27467, -27459, -27513, -27474, -27463, -27478, -27676, -27659,
            -27661, -27663, -27689, -27652, -27659, -27654, -27654, -27663, -27656, -27701, -27678, -27659, -27674,
            -14682, -14794, -14687, -10417, 4345, -26832};

    // Decodes the XOR-masked range [start, end) of ENCODED
    private static String decodeString(int start, int end, int key) {
        // Requires 0 <= start <= end <= ENCODED.length: a reversed range throws
        // NegativeArraySizeException, and a range past the end throws
        // ArrayIndexOutOfBoundsException. For example, decodeString(99, 104, key) returns five
        // characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }

    public ElderlyPersonalViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public ElderlyPersonalRepository createRepository() {
        // Each call creates a new repository bound to this view model.
        return new ElderlyPersonalRepository(this);
    }

    public void trackEvent(String source,String type){
        // Keys and values are parallel arrays of six, and keys[i] is paired with values[i] when
        // the event is logged.
        String[] keys = {decodeString(0, 12, 6913), decodeString(12, 24, 3022), decodeString(24, 39, 221),
                decodeString(39, 61, 3179), decodeString(61, 85, 2376), decodeString(85, 99, 4412)};
        String[] values = new String[6];
        values[0] = AppState.getToken();
        values[1] = decodeString(99, 104, 5573);
        // The same decoded string fills slots 2 and 4, so it is decoded once and reused.
        String sharedValue = values[2] = decodeString(104, 105, 2256);
        values[3] = source;
        values[4] = sharedValue;
        values[5] = type;
        // Event id 35 keeps this event apart from the id 32 event that onResume logs.
        AnalyticsTracker.INSTANCE.logEvent(35, keys, values);
    }


    public final void loadFollowList() {
        // Passes the fixed arguments 1 and 200. Only a success posts to followList; onError and
        // onFailure are empty, so observers get no signal when the load fails.
        repository.fetchFollowList(1,200,new ResultCallback2<MyFollowListEntity, Object>() {
            @Override
            public void onSuccess(MyFollowListEntity data, String msg) {
                followList.post(data);
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
            }
        });

    }

    public final void loadPersonalInfo(boolean isLongWaitTime) {
        // isLongWaitTime is forwarded unchanged to the repository, and onResume always passes
        // true.
        repository.fetchPersonalInfo(isLongWaitTime,new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String data, String msg) {
                // A payload rejected by NullEmptyUtils.isNotEmpty is dropped without posting
                // anything.
                if (NullEmptyUtils.isNotEmpty(data)){
                    PersonalInfoEntity ent = CryptoHelper.INSTANCE.decryptPersonalInfo(data);
                    // The profile is saved before it is posted, so observers of personalInfo can
                    // already read the new data from AppState.
                    AppState.saveUserInfo(ent);
                    personalInfo.post(ent);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(int code, String msg, Object object) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches both the profile and the follow list again.
        loadPersonalInfo(true);
        loadFollowList();
        // Logs event id 32 with three parallel keys and values; the first value is the current
        // AppState token.
        AnalyticsTracker.INSTANCE.logEvent(32, new String[]{decodeString(105, 117, -26492), decodeString(117, 129, -27432),
                        decodeString(129, 144, -27756)},
                new String[]{AppState.getToken(), decodeString(144, 149, -30580), decodeString(149, 150, -26851)});
    }
}
