/*
 * Collects a phone number, name and birthday for a rights-claim request, checks them, and passes a
 * filled request entity to the view model for submission. init wires the title bar, the birthday
 * row, the agreement text and the submit button, and prefills the phone from AppState when a saved
 * number exists. The birthday picker writes its formatted text into viewModel.rightsCode, and the
 * submit handler parses it back with its own pattern. The two patterns must agree for the parse to
 * return the picked day. Routes, extra keys and patterns are kept as XOR-encoded short tables, and
 * each anonymous class has its own table and decode helper that shadow the activity's ones.
 */
package ru.lanrivo.personalcenter.activity;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;

import java.util.Date;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.common.entity.personalcenter.PingAnRightsReceiveRequestEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.PingAnInfoConfirmViewModel;

import unnamed.ActivityPingAnInfoConfirmBinding;
import unnamed.AppState;
import unnamed.BR;
import unnamed.ColorUtils;
import unnamed.DateBinder;
import unnamed.DateUtils2;
import unnamed.NullEmptyUtils;
import unnamed.Router;
import unnamed.TimeFormatter;

@Route(path = "/personal/center/ping/an/info/confirm")
public class PingAnInfoConfirmActivity extends BaseActivity<ActivityPingAnInfoConfirmBinding, PingAnInfoConfirmViewModel> {
    /**
     * showBirthdayPicker reads slice [0,10) of this table with key 4563 and slice [10,20) with key
     * 7388.
     */
    private static short[] ENCODED = {4577, 4579, 4579, 4579, 4606, 4579, 4578, 4606, 4579, 4578, 7333, 7333, 7333, 7333,
            7409, 7313, 7313, 7409, 7352, 7352};

    // Decodes the XOR-encoded characters in [start, end) with the given key
    private static String decode(int start, int end, int key) {
        // Each output char is the short XORed with the key, cut to 16 bits by the cast. end must
        // not exceed ENCODED.length, and start equal to end gives an empty result.
        char[] cs = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            cs[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(cs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_ping_an_info_confirm;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        Router.getInstance().inject(this);
        // Only position 2 in the title bar closes the screen. Taps on any other position are
        // ignored.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View titleBarView, int position, String title) {
                if (position == 2) {
                    finish();
                }
            }
        });

        // The picker's callback stores the chosen date in viewModel.rightsCode, and submit
        // validation reads it from there.
        binding.birthdayLayout.setOnClickListener((view) -> showBirthdayPicker());

        PersonalInfoEntity userInfoEntity = AppState.getPersonalInfo();
        // With no personal info or an empty phone, the field keeps whatever value the view model
        // already holds.
        if (userInfoEntity != null) {
            String phone = userInfoEntity.getPhone();
            if (NullEmptyUtils.isNotEmpty(phone)) {
                viewModel.phone.set(phone);
            }
        }

        setupProtocolText();
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            // This table and its decode shadow the activity's ones, so decode(0, 10, ...) inside
            // onClick reads these ten entries and not the outer ENCODED.
            private static short[] ENCODED = {-30637, -30637, -30637, -30637, -30713, -30617, -30617, -30713, -30642,
                    -30642};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    cs[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View v) {
                String phone = viewModel.phone.get();
                String name = viewModel.userName.get();
                // The birthday text lives in the rightsCode field, which only the date picker's
                // callback sets in this class.
                String birthday = viewModel.rightsCode.get();
                // Checks run in order and stop at the first failure, so only one toast shows at a
                // time: phone present, phone length, name, birthday, then the agreement checkbox.
                if (NullEmptyUtils.isEmpty(phone)) {
                    ToastUtils.showShort(getString(R.string.personalcenter_phone_is_not_empty));
                    return;
                }
                // The trimmed length must be 8 to 11 inclusive. For example, " 1234567 " trims to
                // 7 characters and is rejected, and an 11-digit number passes. Only the length is
                // checked, not which characters are used.
                if (phone.trim().length() < 8 || phone.trim().length() > 11) {
                    ToastUtils.showShort(getString(R.string.common_phone_format_error));
                    return;
                }
                if (NullEmptyUtils.isEmpty(name)) {
                    ToastUtils.showShort(getString(R.string.personalcenter_name_not_empty));
                    return;
                }
                if (NullEmptyUtils.isEmpty(birthday)) {
                    ToastUtils.showShort(getString(R.string.personalcenter_birth_not_empty));
                    return;
                }
                if (!binding.protocolCheckBox.isChecked()) {
                    ToastUtils.showShort(getString(R.string.personalcenter_info_select_protocol));
                    return;
                }
                PingAnRightsReceiveRequestEntity params = new PingAnRightsReceiveRequestEntity();
                // The phone is read again untrimmed, so spaces around a number that passed the
                // trimmed check are sent as they were typed.
                params.setPhone(viewModel.phone.get());
                params.setName(name);
                // The birthday text is parsed with a pattern from the submit listener's own table,
                // and the resulting long is sent as decimal text.
                long birthdayMills = TimeFormatter.parse(birthday, decode(0, 10, -30678));
                params.setBirthday(String.valueOf(birthdayMills));
                // The id, device, barcode and UDI values all come from viewModel.sku, which has to
                // be non-null by the time the button is tapped.
                params.setId(viewModel.sku.getRightsId());
                params.setDeviceId(viewModel.sku.getDeviceId());
                params.setRightsStatus(1);
                params.setSkuBarcode(viewModel.sku.getSkuBarcode());
                params.setUdiPi(viewModel.sku.getUdiPi());

                // The view model handles the request and its outcome, and this handler returns
                // right after the call.
                viewModel.submitRightsReceive(params);
            }
        });
    }

    /**
     * Turns the agreement string into text with two tappable ranges, and each range opens a routed
     * page with one string extra.
     */
    public void setupProtocolText() {
        String protocolStr = getString(R.string.personalcenter_info_confirm_protocol);
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        spanString.append(protocolStr);
        ClickableSpan protocolSpan = new ClickableSpan() {
            private static short[] ENCODED = {-28236, -28180, -28162, -28167, -28236, -28170, -28166, -28174, -28171,
                    -28913, -28920, -28906, -25321, -25333, -25333, -25329, -25332, -25275, -25264, -25264, -25336,
                    -25336, -25336, -25263, -25323, -25324, -25263, -25316, -25327, -25264, -25316, -25328, -25326,
                    -25326, -25328, -25327, -25262, -25329, -25331, -25328, -25333, -25328, -25316, -25328, -25325,
                    -25264, -25322, -25327, -25317, -25318, -25337, -25263, -25321, -25333, -25326, -25325, -25280,
                    -25316, -25328, -25317, -25318, -25278, -25282, -25298, -25306, -25312, -25265, -25265, -25266};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    cs[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View widget) {
                // The route, the extra's key and the extra's value come from three slices of this
                // span's own table, each decoded with a different key, before navigating.
                Router.getInstance().build(decode(0, 9, -28261))
                        .withString(decode(9, 12, -28806), decode(12, 69, -25217))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps the default link styling, and only the text color is
                // replaced.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
            }
        };
        // Offsets 7 to 13 are character positions in the localized string. The string needs at
        // least 20 characters for both ranges to be valid, and the wording must place the link
        // words at exactly these positions.
        spanString.setSpan(protocolSpan, 7, 13, 0);

        ClickableSpan userAgreementSpan = new ClickableSpan() {
            private static short[] ENCODED = {-30637, -30709, -30695, -30690, -30637, -30703, -30691, -30699, -30702,
                    -29811, -29814, -29804, -25364, -25360, -25360, -25356, -25353, -25410, -25429, -25429, -25357,
                    -25357, -25357, -25430, -25362, -25361, -25430, -25369, -25366, -25429, -25369, -25365, -25367,
                    -25367, -25365, -25366, -25431, -25356, -25354, -25365, -25360, -25365, -25369, -25365, -25368,
                    -25429, -25363, -25366, -25376, -25375, -25348, -25430, -25364, -25360, -25367, -25368, -25413,
                    -25369, -25365, -25376, -25375, -25415, -25388, -25386, -25395, -25390, -25403, -25392, -25407};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    cs[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onClick(View widget) {
                // Works like the first span, but with this span's own table and keys, so the two
                // links can lead to different pages.
                Router.getInstance().build(decode(0, 9, -30596))
                        .withString(decode(9, 12, -29704), decode(12, 69, -25468))
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(ru.lanrivo.common.R.color.color_00D5B8));
            }
        };
        // The second range starts one character after the first range ends.
        spanString.setSpan(userAgreementSpan, 14, 20, 0);
        // LinkMovementMethod delivers taps to the ClickableSpans; without it the spans are drawn
        // but do not respond.
        binding.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.protocolText.setText(spanString, TextView.BufferType.SPANNABLE);
        binding.protocolText.setHighlightColor(ColorUtils.getColor(this, android.R.color.transparent));  // 设置背景透明
    }

    public final void showBirthdayPicker() {
        // The picker's starting date comes from the outer table, with slice [0,10) as the date
        // text and slice [10,20) as its pattern. Because of this, it does not reflect a birthday
        // already chosen.
        long mills = TimeFormatter.parse(decode(0, 10, 4563), decode(10, 20, 7388));
        DateUtils2.showSelectedDatePicker(this, new boolean[]{true, true, true, false, false, false}, mills, new DateBinder() {
            // The DateBinder's own table supplies the pattern that onDateBound uses to format the
            // picked date.
            private static short[] ENCODED = {306, 306, 306, 306, 358, 262, 262, 358, 303, 303};

            private static String decode(int start, int end, int key) {
                char[] cs = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    cs[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(cs);
            }

            @Override
            public void onDateBound(Date date, View v) {
                // Formats the chosen date with this class's pattern and stores it in rightsCode,
                // where the submit handler later reads and parses it.
                String birthday = TimeFormatter.formatDate(date, decode(0, 10, 331));
                viewModel.rightsCode.set(birthday);
            }
        });
    }
}
