/*
 * Drives a two-step account deletion confirmation. Tapping the get-code view sends a code request
 * for the phone from the stored login info and moves step to 1 on success. Tapping the apply view
 * checks that a code was typed, submits phone and code through bindPhone and moves step to 2 on
 * success. Each tap also logs an analytics event, and a failed submit logs the server message as
 * well.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.personalcenter.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.ResultCallback2;

public class CancelAccountConfirmViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    private static short[] $ = {482, 489, 488, 495, 480, 2477, 2476, 2469, 2476, 2493, 2476, 2486, 2472, 2474, 2474,
            2470, 2492, 2471, 2493, 6892, 6909, 6907, 6905, 6866, 6909, 6897, 6905, 6851, 6890, 6909, 6894, 31782,
            -31282, -30533, 1553, 1536, 1536, 1597, 1567, 1556, 1557, 1564, 1583, 1542, 1553, 1538};
    public ObservableString<String> phone;
    public ObservableString<String> verificationCode;
    public ObservableString<String> hintText;
    public MutableEvent<Integer> step;
    public ObservableString<String> bizType;

    // Decodes an XOR-obfuscated string from the table above
    private static String $(int i, int i1, int i2) {
        char[] cs = new char[i1 - i];
        for (int i3 = 0; i3 < i1 - i; i3++) {
            cs[i3] = (char) ($[i + i3] ^ i2);
        }
        return new String(cs);
    }

    public CancelAccountConfirmViewModel(@NonNull Application application) {
        super(application);
        phone = new ObservableString<>("");
        verificationCode = new ObservableString<>("");
        hintText = new ObservableString<>("");
        step = new MutableEvent<>();
        // The business type is decoded from the table and passed with every code request.
        bizType = new ObservableString<>($(0, 5, 417));
    }

    @Override
    public PersonalCenterViewModel2 createModel() {
        return new PersonalCenterViewModel2(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The phone comes from the stored login info, not from user input.
        phone.set(AppState.getLoginInfo().getUserInfo().getPhone());
        hintText.set(getContext().getString(R.string.login_get_verification_code_hint));

    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_get_code) {
            requestVerificationCode();
            // The event is logged right after the request is started, whatever its result turns
            // out to be.
            AnalyticsTracker.INSTANCE.logEvent(2, new String[]{$(19, 31, 6812)},new String[]{$(31, 34, 4302)});
        } else if (id == R.id.tv_apply_delete) {
            applyAccountDeletion();
            // The current page name from AppState is logged as the event value.
            AnalyticsTracker.INSTANCE.logSecondaryEvent(6, new String[]{$(34, 46, 1648)}, new String[]{AppState.getPageName()});
        }
    }

    public final void requestVerificationCode() {
        // The second argument is a fixed table string sent next to the phone and the business
        // type.
        model.postUserData(phone.get(), $(5, 19, 2537), bizType.get(),  new ResultCallback2<String, Object>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Step 1 tells the view that a code was sent. A failure only toasts and leaves
                // step unchanged.
                step.setValue(1);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                showToast(msg);
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    public void applyAccountDeletion() {
        String phoneCode = verificationCode.get();
        // If no code has been entered, a toast is shown and no request is made.
        if (NullEmptyUtils.isEmpty7(phoneCode)) {
            ToastUtils.showShort(getContext().getString(R.string.personalcenter_cancel_account15));
            return;
        }
        model.bindPhone(phone.get(), phoneCode, new ResultCallback2<Object, Object>() {
            private static short[] $ = {7248, 7255, 7263, 7258, 7268, 7251, 7255, 7237, 7257, 7256, 7273, 7232, 7255,
                    7236};

            // Decodes an XOR-obfuscated string from the table above
            private static String $(int i, int i1, int i2) {
                char[] cs = new char[i1 - i];
                for (int i3 = 0; i3 < i1 - i; i3++) {
                    cs[i3] = (char) ($[i + i3] ^ i2);
                }
                return new String(cs);
            }

            @Override
            public void onSuccess(Object data, String msg) {
                // Step 2 signals that the deletion request was accepted.
                step.setValue(2);
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                ToastUtils.showShort(msg);
                // The server's failure message is logged under a key taken from this callback's
                // table.
                AnalyticsTracker.INSTANCE.logSecondaryEvent( 8,new String[]{$(0, 14, 7222)},new String[]{msg});

            }

            @Override
            public void onError(String s) {

            }
        });
    }
}
