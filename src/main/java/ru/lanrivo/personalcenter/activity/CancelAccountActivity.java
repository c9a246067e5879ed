/*
 * Account-deletion entry screen. When it opens, it logs an analytics event that carries the
 * current user account. The title bar's action 2 closes it. Tapping the text view navigates to a
 * route path that is rebuilt at tap time from its own encoded table.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.AppState;
import unnamed.AnalyticsTracker;
import unnamed.CancelAccountBinding;
import unnamed.Router;

/**
 * description:注销账号
 */
@Route(path = "/personal/center/cancel/account")
public class CancelAccountActivity extends BaseActivity<CancelAccountBinding, BaseViewModel> {
    /**
     * Three slices, 0–15, 15–27 and 27–36, decrypted with different keys, supply the event's two
     * key strings and its first value.
     */
    private static short[] ENCODED = {32660, 32645, 32643, 32641, 32679, 32652, 32645, 32650, 32650, 32641, 32648, 32699,
            32658, 32645, 32662, 31208, 31225, 31225, 31172, 31206, 31213, 31212, 31205, 31190, 31231, 31208, 31227,
            3373, -3095, 5366, -4834, 10934, 6401, -2760, 6697, -8085};

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_cancel_account;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void init() {
        super.init();
        // The key and value arrays are paired by position: the first decrypted value pairs with
        // the first key, and the account string pairs with the second.
        AnalyticsTracker.INSTANCE.logEvent(5, new String[]{decrypt(0, 15, 32740), decrypt(15, 27, 31113)}, new String[]{decrypt(27, 36, 30750), AppState.getUserAccount()});
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View view, int i, String s) {
                if (i == 2) {
                    finish();
                }
            }
        });
        binding.textView.setOnClickListener(new View.OnClickListener() {
            // Only the 39-character route path, decoded as one slice, is stored here.
            private static short[] ENCODED = {-18290, -18223, -18236, -18221, -18222, -18226, -18225, -18240, -18227, -18290,
                    -18238, -18236, -18225, -18219, -18236, -18221, -18290, -18238, -18240, -18225, -18238, -18236,
                    -18227, -18290, -18240, -18238, -18238, -18226, -18220, -18225, -18219, -18290, -18238, -18226,
                    -18225, -18233, -18232, -18221, -18228};

            // XORs ENCODED[start, end) with key to get the string
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (ENCODED[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                // navigation() is called with no extras, so the target screen gets no data from
                // this one.
                Router.getInstance().build(decode(0, 39, -18271))
                        .navigation();
            }
        });
    }

    // XORs ENCODED[start, end) with key to get the string
    private static String decrypt(int start, int end, int key) {
        // Reads the outer ENCODED table. The length is end minus start, and only the low 16 bits
        // of key matter after the cast to char.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (ENCODED[start + i] ^ key);
        }
        return new String(chars);
    }
}
