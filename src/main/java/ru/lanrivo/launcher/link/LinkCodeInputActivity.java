/*
 * Screen where the user enters an 8-character link code. initIntentData runs router injection and
 * reads a prefilled code from the intent extras; init hands that code to the view model, wires the
 * title bar and code input, and logs an analytics event, so linkCode must be read before init
 * runs. LinkViewModel validates a complete-button click and posts the code on codeSubmitEvent.
 * observeViewModel routes that event to onCodeSubmitted, which stores the code and passes it to
 * bindSensorCode from BaseCgmConnectActivity.
 */
package ru.lanrivo.launcher.link;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Locale;

import ru.lanrivo.common.ble.BaseCgmConnectActivity;
import ru.lanrivo.common.view.vcedittext.VerificationCodeView;
import ru.lanrivo.launcher.R;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.BR4;
import unnamed.LinkCodeBinding;
import unnamed.NullEmptyUtils;
import unnamed.Router;

@Route(path = "/launch/link/code/input")
public class LinkCodeInputActivity extends BaseCgmConnectActivity<LinkCodeBinding, LinkViewModel> {

    private static short[] encodedStrings = {-25753, 17809, -25814, 30545, 27893, 807, 802, 805, 800, 788, 808, 804, 815, 814, 31232, 31249, 31249, 31276, 31246, 31237, 31236, 31245, 31294, 31255, 31232, 31251, 16440, 16435, 16425, 16431, 16444, 16435, 16446, 16440, 16403, 16444, 16432, 16440, 16386, 16427, 16444, 16431, 30130, 30116, 30140, 30106, 30131, 30116, 30135, -106, 8544, -37, 5024, 2052};

    // Decodes the slice [start, end) of encodedStrings by XOR with key.
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Starts as the code from the launching intent and is replaced by each submitted code.
     */
    public String linkCode;
    /**
     * Filled by the generated injector during initIntentData, not by the extras read there.
     */
    @Autowired(name = "bind_new_device")
    public boolean bindNewDevice;

    @Override
    public void initIntentData() {
        // Injection must run before anything reads bindNewDevice. The generated injector keeps the
        // field's default when the extra is absent.
        Router.getInstance().inject(this);
        Bundle intentExtras = getIntent().getExtras();
        // When there are no extras, linkCode stays null and init passes that null to the view
        // model.
        if (NullEmptyUtils.isNotNull(intentExtras)){
            linkCode = intentExtras.getString(decrypt(5, 14, 843));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_link_code;
    }

    @Override
    public int getVariableId() {
        return BR4.viewModel;
    }

    @Override
    public void observeViewModel() {
        // Fires only after LinkViewModel.onCompleteClick accepts a code, so onCodeSubmitted never
        // sees a code that failed its checks.
        viewModel.codeSubmitEvent.observe(this, inputToken -> onCodeSubmitted(inputToken));
    }

    @Override
    public void init() {
        super.init();
        binding.titleBar.setOnTitleBarClickListener((v, type, content) ->
                onTitleBarClick(v, type, content));
        viewModel.setInputCode(linkCode);
        binding.codeInput.setOnVerificationCodeChangedListener(new VerificationCodeView.OnVerificationCodeChangedListener() {
            @Override
            public void onCodeChanged(CharSequence code) {

            }

            @Override
            public void onTextChanged(CharSequence code, int start, int before, int count) {
                // The threshold of 8 matches the exact length onCompleteClick requires. For
                // example, 7 characters keep the first background and the eighth switches to the
                // second.
                if (code.length() < 8) {
                    binding.completeButton.setBackgroundResource(R.drawable.bg_radius22_99eee3_solid);
                } else {
                    binding.completeButton.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
                }
                String originalInput = code.toString();
                // The background is updated before this check, so clearing the field still resets
                // it while upper-casing is skipped.
                if (NullEmptyUtils.isEmpty7(code)) {
                    return;
                }
                // Keep the code in upper case
                String upperCaseInput = originalInput.toUpperCase(Locale.getDefault());
                // The equality check stops further rewrites once the text is already upper case,
                // so a setText that re-triggers this listener does not loop. For example,
                // "ab12cd34" is rewritten once to "AB12CD34" and the cursor is put at its end.
                if (!originalInput.equals(upperCaseInput)) {
                    binding.codeInput.setText(upperCaseInput);
                    binding.codeInput.setSelection(upperCaseInput.length());
                }
            }
        });
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        // Event 39 pairs the three decoded keys by position with the session id, the app key and a
        // fixed decoded value.
        tracker.logEvent(
                39,
                new String[]{
                        decrypt(14, 26, 31329),
                        decrypt(26, 42, 16477),
                        decrypt(42, 49, 30149)
                },
                new String[]{
                        AppState.getSessionId(),
                        tracker.getAppKey(),
                        decrypt(49, 54, 28677)
                }
        );
    }

    private void onCodeSubmitted(String inputToken) {
        KeyboardUtils.j(this);
        // A fixed decoded token is set before binding starts.
        AnalyticsTracker.INSTANCE.setTrackingToken(decrypt(0, 5, 5364));
        // Stored first so the screen holds the code that is being bound.
        linkCode = inputToken;
        bindSensorCode(inputToken);
    }

    private void onTitleBarClick(View v, int type, String content) {
        // Only click type 2 closes the screen; every other type is ignored.
        if (type == 2) {
            finish();
        }
    }
}
