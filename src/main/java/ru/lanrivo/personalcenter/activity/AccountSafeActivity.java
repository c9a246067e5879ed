/*
 * Account-security screen reached by its route path; init wires the back action and shows the
 * stored phone area code through viewModel.summaryText.
 */
package ru.lanrivo.personalcenter.activity;

import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.common.entity.personalcenter.PersonalInfoEntity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AccountSafeViewModel;

import unnamed.AccountSafeBinding;
import unnamed.AppState;
import unnamed.BR;

@Route(path = "/personal/center/account/safe")
public class AccountSafeActivity extends BaseActivity<AccountSafeBinding, AccountSafeViewModel> {

    @Override
    public void init() {
        super.init();
        // Action 2 from the title bar finishes the screen.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    AccountSafeActivity.this.finish();
                }
            }
        });

        // When no personal info is stored, summaryText keeps the value the view model gave it.
        PersonalInfoEntity info = AppState.getPersonalInfo();
        if (info != null) {
            viewModel.summaryText.set(info.getPhoneAreaCode());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_account_safe;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }
}
