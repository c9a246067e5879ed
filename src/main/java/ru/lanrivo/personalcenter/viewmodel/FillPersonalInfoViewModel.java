/*
 * Backs a form where the user fills in profile details: observable fields hold the inputs,
 * nameInput controls how the complete button looks, and onOptionClicked routes taps to the gender
 * choice, a birth-date event or submission. Submitting turns the birth date into epoch millis and
 * the marital index into a server code, then sends the fields through the model. On success it
 * fetches server info, saves the decrypted result in AppState, navigates and finishes the screen.
 * AppState's completed flag is cleared in onCreate and set again only when that server info
 * arrives non-null.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;

import java.util.List;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.entity.personalcenter.DictTypeEntity;
import ru.lanrivo.personalcenter.R;

import unnamed.AppState;
import unnamed.CryptoHelper;
import unnamed.MediatorLiveData;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableBoolean2;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;
import unnamed.Router;
import unnamed.TimeFormatter;

public class FillPersonalInfoViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    /**
     * Slices of this table supply the initial nickname, gender and region values, the birth-date
     * parse pattern and the two gender values set in onOptionClicked.
     */
    private static short[] $ = {826, 9811, 1759, 1759, 1759, 1759, 1675, 1771, 1771, 1675, 1730, 1730, 2196, 11512};
    public ObservableString<String> nickname = new ObservableString<>($(0, 1, 779));
    /**
     * 生日
     */
    public ObservableString<String> birthDate = new ObservableString<>("");
    /**
     * 真实姓名
     */
    public ObservableString<String> userName = new ObservableString<>("");
    //选择生日
    public MutableEvent<Integer> birthDateEvent = new MutableEvent<>();
    public ObservableString<String> gender = new ObservableString<>($(1, 2, 9827));
    public ObservableString<String> education = new ObservableString<>("");
    public ObservableString<String> region = new ObservableString<>($(1, 2, 9827));
    public MutableEvent<List<DictTypeEntity>> dictTypeList = new MutableEvent<>();
    //感情状况
    public ObservableString<Integer> maritalStatus = new ObservableString<>(4);
    public ObservableString<Boolean> submitting = new ObservableString<>(false);
    /**
     * Holds a drawable resource id for the complete button: the light drawable while nameInput is
     * empty and the primary drawable otherwise.
     */
    public MediatorLiveData<Integer> completeBackground = new MediatorLiveData<>();
    public ObservableBoolean2<String> nameInput = new ObservableBoolean2<>("");

    // Decodes an XOR-obfuscated string from the table above.
    private static String $(int start, int end, int key) {
        // The result length is end - start, so end must not be below start and must stay within
        // the table, or the loop throws.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) ($[start + index] ^ key);
        }
        return new String(chars);
    }

    public FillPersonalInfoViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared here so the profile counts as incomplete until loadProfileAndNavigate receives
        // data.
        AppState.setInfoCompleted(false);
        // 初始化主按钮背景为禁用样式
        completeBackground.setValue(R.drawable.bg_radius12_light_color_solid);
        completeBackground.r(nameInput, this::updateCompleteButton);
    }

    private void updateCompleteButton(String s) {
        // The parameter s is ignored and the current nameInput value is read instead, so an empty
        // string selects the light drawable.
        if (nameInput.getValue().length() > 0) {
            completeBackground.setValue(R.drawable.bg_radius12_primary_color_solid);
        } else {
            completeBackground.setValue(R.drawable.bg_radius12_light_color_solid);
        }
    }

    /**
     * 提交个人资料
     */
    public void submitPersonalInfo() {
        String name = nameInput.getValue();
        // Submission needs a non-empty nameInput; otherwise it returns silently and no request is
        // sent.
        if (NullEmptyUtils.isEmpty(name)) {
            return;
        }
        // Zero is sent when no birth date was picked.
        long birthTimestamp = 0;
        if (NullEmptyUtils.isNotEmpty(birthDate.get())) {
            birthTimestamp = TimeFormatter.parseToMillis(birthDate.get(),
                    $(2, 12, 1702));
        }
        // For example, index 2 gives code 4 and index 3 gives code 3.
        int maritalCode = mapMaritalStatus(maritalStatus.get());
        // The failure and error callbacks are empty, so a failed submit leaves the screen
        // unchanged with no message.
        model.submitAlarmRecord(birthTimestamp, maritalCode, userName.get(), gender.get(), education.get(), region.get(), new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String data, String msg) {
                navigateAfterSave(FillPersonalInfoViewModel.this);
            }

            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    public void loadDictTypes(String code) {
        model.getDictType(code, new ResultCallback2<List<DictTypeEntity>, Object>() {
            @Override
            public void onSuccess(List<DictTypeEntity> data, String msg) {
                if (NullEmptyUtils.isNotEmptyList(data)) {
                    dictTypeList.setValue(data);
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

    /**
     * Maps a selection index to the server code: 0→1, 1→2, 2→4, 3→3, 4→0, and any other value to
     * 7.
     */
    public final int mapMaritalStatus(int index) {
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 0;
            default:
                return 7;
        }
    }

    /**
     * Called from the submit callback and only delegates to the instance method.
     */
    public static void navigateAfterSave(FillPersonalInfoViewModel viewModel) {
        viewModel.loadProfileAndNavigate();
    }

    public final void loadProfileAndNavigate() {
        model.getServerInfo(false, new ResultCallback2<String, Object>() {
            private static short[] $ = {3390, 3453, 3440, 3428, 3455, 3442, 3449, 3390, 3452, 3440, 3448, 3455};

            // Decodes an XOR-obfuscated string from the table above.
            private static String $(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) ($[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onSuccess(String data, String msg) {
                // Only a non-null payload marks the profile complete, saves the decrypted info,
                // routes with fade transitions to the path built from the table, and finishes this
                // screen; a null payload does nothing.
                if (data != null) {
                    AppState.setInfoCompleted(true);
                    AppState.savePersonalInfo(CryptoHelper.INSTANCE.decryptPersonalInfo(data));
                    Router.getInstance().build($(0, 12, 3345)).withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation();
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                // Both failure and error show the server message as a short toast, and the screen
                // stays open.
                Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String message) {
                Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The gender buttons store a one-character value and return early, the birth field posts 3 on
     * birthDateEvent for the view to act on, and the complete button runs submitPersonalInfo;
     * other ids are ignored.
     */
    public void onOptionClicked(View view) {
        int id = view.getId();
        if (id == R.id.rb_male) {
            gender.set($(12, 13, 2213));
            return;
        }
        if (id == R.id.rb_female) {
            gender.set($(13, 14, 11466));
            return;
        }
        if (id == R.id.tv_birth) {
            birthDateEvent.setValue(0x3);
        } else if (id == R.id.tv_complete) {
            submitPersonalInfo();
        }
    }
}
