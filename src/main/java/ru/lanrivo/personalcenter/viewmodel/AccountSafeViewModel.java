/*
 * A view model for the account-safety screen. onCreate fills phoneText from the stored personal
 * info. onViewClicked routes two rows to Router destinations. Each route path and the extra's key
 * come from decodeString slices of one shared XOR-encoded table.
 */
package ru.lanrivo.personalcenter.viewmodel;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import ru.lanrivo.base.BaseViewModel;

import unnamed.AppState;
import unnamed.ObservableString;
import unnamed.PersonalCenterViewModel2;
import unnamed.Router;

public class AccountSafeViewModel extends BaseViewModel<PersonalCenterViewModel2> {
    public ObservableString<String> phoneText = new ObservableString<>("");
    public ObservableString<String> summaryText = new ObservableString<>("");

    public AccountSafeViewModel(@NonNull Application application) {
        super(application);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        // Any view id other than these two rows does nothing.
        if (id == ru.lanrivo.personalcenter.R.id.rl_modify_pwd) {
            // Slice 0–27 is the route path. Slice 27–31 is the key of an int extra, which is set
            // to 0.
            Router.getInstance().build(decodeString(0, 27, 10501)).
                    withInt(decodeString(27, 31, 7839), 0).navigation();
        } else if (id == ru.lanrivo.personalcenter.R.id.tv_cancel_account) {
            // Slice 31–62 is the route path. No extras are attached.
            Router.getInstance().build(decodeString(31, 62, 10880)).navigation();
        }
    }

    /**
     * Char j is encodedChars[i + j] XORed with key i2, for j from 0 up to i1 − i. Each call uses a
     * different key, so a slice is only meaningful with the key it is paired with.
     */
    private static String decodeString(int i, int i1, int i2) {
        char[] chars = new char[i1 - i];
        for (int j = 0; j < i1 - i; j++) {
            chars[j] = (char) (encodedChars[i + j] ^ i2);
        }
        return new String(chars);
    }
    // Encrypted data
    private static short[] encodedChars = {
            10538, 10601, 10602, 10594, 10604, 10603, 10538, 10600, 10602, 10593, 10604, 10595, 10620, 10538, 10613, 10596,
            10614, 10614, 10610, 10602, 10615, 10593, 10538, 10600, 10596, 10604, 10603, 7915, 7910, 7919, 7930, 10927,
            10992, 10981, 10994, 10995, 10991, 10990, 10977, 10988, 10927, 10979, 10981, 10990, 10996, 10981, 10994, 10927,
            10979, 10977, 10990, 10979, 10981, 10988, 10927, 10977, 10979, 10979, 10991, 10997, 10990, 10996
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Reads the phone each time the view model is created. A later change to the stored info
        // is not reflected until onCreate runs again.
        phoneText.set(AppState.getPersonalInfo().getPhone());
    }
}
