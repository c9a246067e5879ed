/*
 * Runs the registration screen and reacts to the integer codes RegisterViewModel posts on uiEvent.
 * Code 1 starts a 60-second countdown on the code button; code 2 closes any LoginActivity left in
 * the stack, routes to one of two paths chosen by AppState.isFeatureEnabled() and closes this
 * screen; code 3 just closes it. init() builds the timer and wires listeners: focus changes
 * restyle each field's outline, and every text edit re-checks whether the submit button looks
 * enabled. The timer shared between init(), the event handler and onDestroy is the only state the
 * screen itself keeps.
 */
package ru.lanrivo.login;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.login.viewmodel.RegisterViewModel;

import unnamed.AppState;
import unnamed.BaseDataBinding2;
import unnamed.ColorUtils;
import unnamed.BR;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.Router;

/**
 * 注册页面
 */
@Route(path = "/login/register/main")
public class RegisterActivity extends BaseActivity<BaseDataBinding2, RegisterViewModel> {

    /**
     * Created in init(); the code-1 handler starts it and onDestroy cancels it, so it is null
     * until init() has run.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_register;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void observeLiveData() {
        // Handles 2 (posted once DeviceManager finishes setting up the new account) and 3 (the
        // already-existing-account link); other values are ignored.
        viewModel.uiEvent.observe(this, new Observer3<Integer>() {
            // Route strings are stored XOR-encoded
            private static short[] ENCODED = {2144, 2083, 2094, 2106, 2081, 2092, 2087, 2144, 2082, 2094, 2086,
                    2081, 9788, 9827, 9846, 9825, 9824, 9852, 9853, 9842, 9855, 9788, 9840, 9846, 9853, 9831, 9846,
                    9825, 9788, 9845, 9850, 9855, 9855, 9788, 9827, 9846, 9825, 9824, 9852, 9853, 9842, 9855, 9788,
                    9850, 9853, 9845, 9852};

            // Builds a string from ENCODED[start..end), with end exclusive, by XOR-ing each entry
            // with key. The table has 47 entries: decode(0, 12, ...) yields 12 chars and
            // decode(12, 47, ...) yields 35, so the two calls use disjoint slices that together
            // cover the whole table.
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    // Casting to char keeps the low 16 bits of the XOR; a slice that runs past the
                    // table throws ArrayIndexOutOfBoundsException.
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onChanged(Integer integer) {
                if (integer == 1) {

                    // While it runs, onTick keeps the countdown view unclickable, so the code
                    // cannot be requested again until onFinish.
                    countDownTimer.start();

                } else if (integer == 2) {
                    // The flag picks which slice of the table is decoded, so each branch always
                    // routes to the same fixed path.
                    String loginPath = AppState.isFeatureEnabled() ? decode(0, 12, 2127) : decode(12, 47, 9747);
                    // An existing login screen is finished first so it is not left in the back
                    // stack underneath the route opened next.
                    boolean activityExists = ActivityUtils.isActivityExistsInStack(LoginActivity.class);
                    if (activityExists) {
                        ActivityUtils.finishActivity(LoginActivity.class);
                    }
                    Router.getInstance().build(loginPath).navigation();
                    // Finishing after navigation removes the registration screen once the next
                    // screen has been requested.
                    finish();
                } else if (integer == 3) {
                    // Leaves through finish() only, returning to whatever screen sits below in the
                    // stack.
                    finish();
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();

        // Runs 60,000 ms in 1,000 ms steps. onTick shows whole seconds by integer division: 59,980
        // ms left shows "59", and 400 ms left shows "0".
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                viewModel.countdownText.set(String.valueOf(millisUntilFinished / 1000));
                binding.tvCountdown.setClickable(false);

            }

            @Override
            public void onFinish() {
                // Restores the hint text set by the view model's onCreate and lets the view be
                // clicked again.
                viewModel.countdownText.set(getString(R.string.login_get_verification_code_hint));
                binding.tvCountdown.setClickable(true);
            }
        };

        // Mirrors the checkbox into agreementChecked, which validateAndRegister reads as its last
        // check before registering.
        binding.cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.agreementChecked.set(isChecked);
        });

        binding.cbAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.agreementChecked.set(isChecked);
        });

        // Each of the four inputs calls refreshSubmitButton after every edit, and only
        // afterTextChanged does anything.
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        // Focus listeners restyle the surrounding container (layoutPhone and the like), not the
        // EditText itself.
        binding.etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusedBackground(binding.layoutPhone);
                } else {
                    setUnfocusedBackground(binding.layoutPhone);
                }
            }
        });

        binding.etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusedBackground(binding.layoutCode);
                } else {
                    setUnfocusedBackground(binding.layoutCode);
                }
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        binding.etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusedBackground(binding.layoutPassword);
                } else {
                    setUnfocusedBackground(binding.layoutPassword);
                }
            }
        });

        binding.etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitButton();
            }
        });

        binding.etPasswordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setFocusedBackground(binding.layoutPasswordConfirm);
                } else {
                    setUnfocusedBackground(binding.layoutPasswordConfirm);
                }
            }
        });

    }

    /**
     * Reads the view model's fields, not the Editable passed to the watchers. Those fields start
     * as "" in RegisterViewModel, so get() only returns null if something sets null. Trimming
     * means a phone of "   " counts as empty and keeps the disabled look.
     */
    public final void refreshSubmitButton() {
        String phone = viewModel.phone.get().trim();
        String pwd = viewModel.code.get().trim();
        String newPwd = viewModel.password.get().trim();
        String confirmPwd = viewModel.passwordConfirm.get().trim();

        // Only the background changes; the button stays clickable either way, and
        // validateAndRegister repeats the real checks.
        if (NullEmptyUtils.isNotEmpty(phone) &&
                NullEmptyUtils.isNotEmpty(pwd) &&
                NullEmptyUtils.isNotEmpty(newPwd) &&
                NullEmptyUtils.isNotEmpty(confirmPwd)) {
            setEnabledBackground(binding.tvAction);
        } else {
            setDisabledBackground(binding.tvAction);
        }
    }

    /**
     * Solid shapes style the action button, and stroke shapes style the field outlines.
     */
    public final void setEnabledBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_00c3c2_solid_shape));
    }

    public final void setDisabledBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_b2eded_solid_shape));
    }

    public final void setFocusedBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_00c3c2_stroke_shape));
    }

    public final void setUnfocusedBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_cccccc_stroke_shape));
    }

    public final void setErrorBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_ff5050_stroke_shape));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before init() created the timer; cancelling stops
        // further onTick/onFinish calls on a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
