/*
 * Holds the link code shown on the link screen and gates its submission. onCompleteClick throttles
 * clicks, rejects codes that fail the length and digit checks, and posts accepted codes on
 * codeSubmitEvent for the activity to bind.
 */
package ru.lanrivo.launcher.link;

import android.app.Application;
import android.view.View;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.launcher.R;

import unnamed.AppRepository;
import unnamed.MutableEvent;
import unnamed.NullEmptyUtils;
import unnamed.ObservableString;
import unnamed.StringChecker;

public class LinkViewModel extends BaseViewModel<AppRepository> {

    public static final long CLICK_INTERVAL_MS = 1000L;

    public ObservableString<String> inputCode = new ObservableString<>("");
    public MutableEvent<String> codeSubmitEvent = new MutableEvent<>();
    /**
     * Epoch milliseconds of the last click that passed the throttle. The value 0 lets the first
     * click through.
     */
    public long lastClickTime = 0;

    public LinkViewModel(@NonNull Application app) {
        super(app);
    }

    @Override
    public AppRepository createModel() {
        return new AppRepository(this);
    }

    public String getInputCode() {
        return inputCode.get();
    }

    public void setInputCode(String code) {
        inputCode.set(code);
    }

    public void onCompleteClick(View v) {
        if (v.getId() == R.id.tv_complete) {
            long currentTime = System.currentTimeMillis();
            // Ignore repeated clicks within the interval
            if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
                // The time is recorded before validation, so a rejected click also starts a new
                // window. For example, clicks at 1000 and 1800 ms: the second is dropped because
                // only 800 ms have passed.
                lastClickTime = currentTime;

                String code = getInputCode();
                if (NullEmptyUtils.isEmpty7(code)) {
                    return;
                }
                // Exactly 8 characters are required; shorter and longer codes are dropped
                // silently.
                if (code.length() != 8) {
                    return;
                }

                // When this check returns true, the code is refused with a toast and is not
                // posted.
                if (StringChecker.isLastFourAllDigits(code)) {
                    ToastUtils.showShort(getAppContext().getString(R.string.common_last_four_not_all_number));
                    return;
                }
                codeSubmitEvent.post(code);
            }
        }
    }
}
