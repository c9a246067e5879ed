/*
 * Edits a user name and hands it back to the calling activity. init fills the input from an intent
 * extra when that extra is non-empty. On a title bar click, menu 3 returns the typed name with
 * RESULT_OK and finishes, but an empty name keeps the screen open. Menu 2 and any other value
 * finish without setting a result.
 */
package ru.lanrivo.personalcenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.ModifyUserNameBinding;
import unnamed.NullEmptyUtils;

/**
 * 修改用户姓名
 */
public class ModifyUserNameActivity extends BaseActivity<ModifyUserNameBinding, BaseViewModel> {
    private static short[] ENCODED = {27114, 27112, 27107, 27118, 27105, 27134, 27096, 27122, 27124, 27106, 27125,
            27096, 27113, 27110, 27114, 27106};

    //按异或还原字符串
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_modify_user_name;
    }

    @Override
    public int getVariableId() {
        // No binding variable id is supplied for this screen; 0 is returned instead.
        return 0;
    }

    @Override
    public void init() {
        super.init();

        // Only a non-empty extra replaces the input text; otherwise the layout's default text
        // stays.
        String userName = getIntent().getStringExtra(decode(0, 16, 27015));
        if (NullEmptyUtils.isNotEmpty(userName)) {
            binding.nameInput.setText(userName);
        }

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            // The listener has its own 16-entry table, decoded with a different key, for the
            // result extra's key.
            private static short[] ENCODED = {2799, 2797, 2790, 2795, 2788, 2811, 2781, 2807, 2801, 2791, 2800, 2781,
                    2796, 2787, 2799, 2791};

            //按异或还原字符串
            private static String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (ENCODED[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void a(View view, int leftImageMenu, String leftTextMenu) {
                // Menu 2 falls through to finish() without calling setResult, so the caller
                // receives Android's default RESULT_CANCELED.
                if (leftImageMenu == 2) {

                } else if (leftImageMenu == 3) {
                    String name = binding.nameInput.getText().toString();
                    // Returning here skips finish(), so a save with an empty name does nothing.
                    if (NullEmptyUtils.isEmpty(name)) {
                        return;
                    }
                    // The Intent serves only as the data carrier for setResult; its target class
                    // is not started.
                    Intent resultIntent = new Intent(ModifyUserNameActivity.this, PersonalDataEditActivity.class);
                    resultIntent.putExtra(decode(0, 16, 2690), name);

                    setResult(Activity.RESULT_OK, resultIntent);
                }
                // Reached for every menu value except a menu-3 click with an empty name.
                finish();
            }
        });
    }
}
