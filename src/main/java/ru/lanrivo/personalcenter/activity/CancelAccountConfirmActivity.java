/*
 * Confirms account deletion with an SMS code and a 60-second resend countdown. When the code input
 * completes, the code is pushed into the view model's verificationCode. The view model's step
 * value drives the flow: 1 starts the countdown, while 2 logs an event, saves the account and logs
 * the user out. The countdown writes its remaining seconds into hintText and keeps actionText
 * disabled until it ends. The timer is cancelled in onDestroy.
 */
package ru.lanrivo.personalcenter.activity;

import android.os.CountDownTimer;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.CancelAccountConfirmViewModel;

import unnamed.Analytics;
import unnamed.AppState;
import unnamed.BR;
import unnamed.CancelAccountConfirmBinding;
import unnamed.Observer3;

/**
 * description:注销账号确认
 */
@Route(path = "/personal/center/cancel/account/confirm")
public class CancelAccountConfirmActivity extends BaseActivity<CancelAccountConfirmBinding, CancelAccountConfirmViewModel> {
    private static short[] ENCODED = {31414, 31399, 31393, 31395, 31365, 31406, 31399, 31400, 31400, 31395, 31402, 31385,
            31408, 31399, 31412, 32140, 32157, 32157, 32160, 32130, 32137, 32136, 32129, 32178, 32155, 32140, 32159,
            7742, -4620, 2744, -3248, -475};

    /**
     * Stays null until initCountDownTimer runs from init.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_cancel_account_confirm;
    }

    @Override
    public int getVariableId() {
        return BR.cancelAccountConfirmViewModel;
    }

    @Override
    public void initObservers() {
        // Step values other than 1 and 2 are ignored.
        viewModel.step.observe(this, new Observer3<Integer>() {
            private static short[] ENCODED = {8216, 8201, 8201, 8244, 8214, 8221, 8220, 8213, 8230, 8207, 8216, 8203};

            // XORs ENCODED[start, end) with key to get the string
            private static String decrypt(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Integer integer) {
                // Comparing an Integer with an int unboxes it, so a null step would throw
                // NullPointerException. step 1 also needs countDownTimer to have been created
                // already.
                if (integer == 1) {
                    countDownTimer.start();
                } else if (integer == 2) {
                    Analytics.INSTANCE.logSecondaryEvent(7, new String[]{decrypt(0, 12, 8313)}, new String[]{AppState.getUserAccount()});
                    // Writes the loaded account back through saveUserAccount before logout is
                    // called with true.
                    AppState.saveUserAccount(AppState.loadUserAccount());
                    AppState.logout(CancelAccountConfirmActivity.this, true);
                }
            }
        });
        // Fires once the input reports it is complete. The full code goes straight to the view
        // model, with no check here.
        binding.smsCodeInput.setOnCompleteListener(code -> {
            submitVerificationCode(code);
        });
    }

    @Override
    public void init() {
        super.init();
        // Logs an event pairing two decrypted keys with a decrypted value and the current account,
        // as in CancelAccountActivity.
        Analytics.INSTANCE.logSecondaryEvent(5, new String[]{decrypt(0, 15, 31430), decrypt(15, 27, 32237)}, new String[]{decrypt(27, 32, 26192), AppState.getUserAccount()});
        // Creates the timer but does not start it; only step 1 starts it.
        initCountDownTimer();
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int i, String s) {
                if (i == 2) {
                    finish();
                }
            }
        });
    }

    private void submitVerificationCode(String code) {
        viewModel.verificationCode.setValue(code);
    }

    public final void initCountDownTimer() {
        // The timer runs 60,000 ms and ticks every 1,000 ms, so it produces about 60 ticks.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            private static short[] ENCODED = {-13119, -13139, -13065};

            // XORs ENCODED[start, end) with key to get the string
            private static String decrypt(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left go between two decrypted fragments. With 45,300 ms left,
                // 45,300 / 1000 gives 45 by integer division.
                String message = decrypt(0, 1, -13079) + millisUntilFinished / 1000 + decrypt(1, 3, -13090);
                viewModel.hintText.setValue(getString(R.string.personalcenter_cancel_account13, message));
                // Disabled again on each tick, so the action stays off for the whole countdown.
                binding.actionText.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // An empty argument clears the seconds from the hint, and the action becomes
                // usable again.
                viewModel.hintText.setValue(getString(R.string.personalcenter_cancel_account13, ""));
                binding.actionText.setEnabled(true);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before init has created the timer. cancel() stops
        // further ticks, so no ticks touch views after destroy.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // XORs ENCODED[start, end) with key to get the string
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
