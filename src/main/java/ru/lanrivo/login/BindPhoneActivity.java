/*
 * Runs the screen that binds a phone number to an account, using openId and areaCode injected from
 * the navigation extras into the view model. A 60-second CountDownTimer governs the send-code
 * button. The countingDown flag is shared by the timer, the view-model event observer and
 * enableSubmitButton, so phone-field edits cannot make the button clickable mid-countdown.
 * View-model event 1 starts the countdown. Event 2 finishes any LoginActivity, navigates to one of
 * two decoded routes and closes this screen. The area-code picker is opened with request 101, and
 * its result replaces the view model's areaCode.
 */
package ru.lanrivo.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.login.viewmodel.BindPhoneViewModel;

import unnamed.AnalyticsTracker;
import unnamed.AppState;
import unnamed.ColorUtils;
import unnamed.BR;
import unnamed.LoginActivityBindPhoneBinding;
import unnamed.NullEmptyUtils;
import unnamed.Observer3;
import unnamed.Router;

/**
 * 绑定手机
 */
@Route(path = "/login/bind/phone/main")
public class BindPhoneActivity extends BaseActivity<LoginActivityBindPhoneBinding, BindPhoneViewModel> {

    /**
     * Character table for this class's decode, which XORs each entry in the slice [start, end)
     * with key; init and onActivityResult read different slices of it.
     */
    private static short[] ENCODED = {28884, 28866, 28890, 28924, 28885, 28866, 28881, 15678, 11633, 5355, 15813, -32176,
            -32189, -32172, -32176, -32142, -32162, -32171, -32172};

    /**
     * Filled by Router.inject in init from the extra of the same name; it stays null until that
     * call.
     */
    @Autowired(name = "openId")
    public String openId;

    @Autowired(name = "areaCode")
    public String areaCode;

    /**
     * Built in init, so it is null before init runs, which is why onDestroy checks for null.
     */
    public CountDownTimer countDownTimer;

    /**
     * True from view-model event 1 until the timer's onFinish; enableSubmitButton reads it to keep
     * the send-code button unclickable during that span.
     */
    private boolean countingDown;

    // 解码 ENCODED 中经异或处理的字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters; for example decode(7, 11, key) yields 4 chars
        // from entries 7 to 10, and end < start would throw on a negative array size.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_bind_phone;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void observeLiveData() {
        //监听 ViewModel 通知的指令
        viewModel.uiEvent.observe(this, new Observer3<Integer>() {

            // This table shadows the outer ENCODED, so the decode in this observer reads only
            // these entries: slice 0–12 gives one route and slice 12–25 the other.
            private static short[] ENCODED = {8699, 8632, 8629, 8609, 8634, 8631, 8636, 8699, 8633, 8629, 8637, 8634, 8005,
                    7942, 7947, 7967, 7940, 7945, 7938, 8005, 7949, 7967, 7939, 7950, 7951};

            // 解码 ENCODED 中经异或处理的字符串
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            /**
             * 指令的回调接口
             */
            @Override
            public void onChanged(Integer integer) {
                //发送验证码
                if (integer == 1) {
                    // The flag is set before the timer starts, so any phone edit from now on
                    // leaves the button unclickable until onFinish clears it.
                    countingDown = true;
                    countDownTimer.start();
                }
                //登录成功
                else if (integer == 2) {
                    // The target route depends on AppState.isFeatureEnabled(). Any LoginActivity still in
                    // the stack is finished first, so the user cannot navigate back into the login
                    // flow after binding.
                    String path = AppState.isFeatureEnabled() ? decode(0, 12, 8660) : decode(12, 25, 8042);
                    if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                        ActivityUtils.finishActivity(LoginActivity.class);
                    }
                    // Finishing after navigation also drops this screen from the back stack, along
                    // with the LoginActivity removed above.
                    Router.getInstance().build(path).navigation();
                    finish();
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Injection must come before openId and areaCode are copied into the view model below, or
        // null would be copied.
        Router.getInstance().inject(this);
        // Logs one event with a single key, decoded from slice 0–7, and a single value, decoded
        // from slice 7–11, of the outer table.
        AnalyticsTracker.INSTANCE.logSecondaryEvent(1,
                new String[]{
                    decode(0, 7, 28835),
                }, new String[]{ decode(7, 11, 25232) });

        viewModel.openId.set(openId);
        viewModel.areaCode.set(areaCode);

        // Starts the send-code button disabled before any change in the phone field has been
        // observed.
        disableSubmitButton();
        // 60,000 ms in total with a tick every 1,000 ms; the seconds shown are truncated, so
        // 59,400 ms left displays 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                viewModel.countdownText.set(getString(R.string.login_code_to_obtain, String.valueOf(millisUntilFinished / 1000)));
                // The button is kept unclickable on every tick; typing in the phone field calls
                // enableSubmitButton, which leaves it so while the countdown runs.
                binding.sendCodeButton.setClickable(false);
            }

            @Override
            public void onFinish() {

                // Restores the hint text and clears countingDown, so later phone edits can make
                // the button clickable again through enableSubmitButton.
                viewModel.countdownText.set(getString(R.string.login_get_verification_code_hint));
                countingDown = false;
                binding.sendCodeButton.setClickable(true);
            }
        };

        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button follows whether the phone field is empty; it stays
                // unclickable while the countdown runs.
                if (NullEmptyUtils.isEmpty(s)) {
                    disableSubmitButton();
                } else {
                    enableSubmitButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each phone edit; updateSubmitBackground reads both values from the
                // view model rather than s, so it reflects the phone and code fields together.
                updateSubmitBackground();
            }
        });
        binding.phoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The focused field gets the highlighted stroke and loses it on blur; the code
                    // field below follows the same pattern.
                    setActiveStrokeBackground(binding.phoneInputLayout);
                } else {
                    setGrayStrokeBackgroundView(binding.phoneInputLayout);
                }
            }
        });
        binding.codeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setActiveStrokeBackground(binding.codeInputLayout);
                } else {
                    setGrayStrokeBackgroundView(binding.codeInputLayout);
                }
            }
        });
        binding.codeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the submit-background check for code edits, so the background follows
                // changes in either field.
                updateSubmitBackground();
            }
        });
        //更换国家或地区
        binding.areaCodeView.setOnClickListener(new View.OnClickListener() {

            // This listener's own table; decoding slice 0–45 with its key gives the route of the
            // area-code picker.
            private static short[] ENCODED = {-16396, -16469, -16450, -16471, -16472, -16460, -16459, -16454, -16457, -16396,
                    -16456, -16450, -16459, -16465, -16450, -16471, -16396, -16456, -16460, -16466, -16459, -16465,
                    -16471, -16478, -16396, -16454, -16459, -16449, -16396, -16471, -16450, -16452, -16462, -16460,
                    -16459, -16396, -16472, -16450, -16457, -16450, -16456, -16465, -16462, -16460, -16459};

            // 解码 ENCODED 中经异或处理的字符串
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // Opens the picker for a result with request code 101, which onActivityResult
                // matches.
                Router.getInstance()
                        .build(decode(0, 45, -16421))
                        .navigation(BindPhoneActivity.this, 101);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 changes the area code; a cancelled picker
        // leaves the current value.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The extra name is decoded from slice 11–19 of the outer table.
            viewModel.areaCode.set(data.getStringExtra(decode(11, 19, -32207)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish callbacks from touching the binding and
        // view model after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 更新【登录】按钮点击是否可用的背景
     */
    public final void updateSubmitBackground() {
        String phone = viewModel.phone.get();
        String code = viewModel.code.get();
        // The active background appears only when both the phone and code values pass isNotEmpty;
        // any other case gets the inactive one.
        if (NullEmptyUtils.isNotEmpty(phone) && NullEmptyUtils.isNotEmpty(code)) {
            setSubmitActiveBackground(binding.submitButton);
        } else {
            setSubmitInactiveBackground(binding.submitButton);
        }
    }

    /**
     * 设置登录按钮的可用状态
     */
    public final void setSubmitActiveBackground(View submit) {
        submit.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_00c3c2_solid_shape));
    }

    /**
     * 设置登录按钮的禁用状态
     */
    public final void setSubmitInactiveBackground(View submit) {
        submit.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_b2eded_solid_shape));
    }

    /**
     * 设置轮廓背景（焦点状态）
     */
    public final void setActiveStrokeBackground(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_00c3c2_stroke_shape));
    }

    /**
     * 设置轮廓背景（非焦点状态）
     */
    public final void setGrayStrokeBackgroundView(View view) {
        view.setBackground(ColorUtils.getDrawable(this, R.drawable.login_radius22_cccccc_stroke_shape));
    }

    /**
     * 启用获取验证码按钮
     */
    public final void enableSubmitButton() {
        // Clickability follows countingDown, but the active text color is set in either case, so
        // during a countdown the button looks active yet ignores taps.
        binding.sendCodeButton.setClickable(!countingDown);
        binding.sendCodeButton.setTextColor(ColorUtils.getColor(BindPhoneActivity.this, R.color.color_00D5B8));
    }

    /**
     * 禁用获取验证码按钮
     */
    public final void disableSubmitButton() {
        // Unlike enableSubmitButton, this ignores countingDown and always makes the button
        // unclickable with the gray color.
        binding.sendCodeButton.setClickable(false);
        binding.sendCodeButton.setTextColor(ColorUtils.getColor(this, R.color.color_cccccc));
    }
}
