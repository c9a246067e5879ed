/*
 * Follow-request form opened by route: the submit button's background tracks the remark input, a
 * click passes the remark and the name to the view model, and any value on followResult closes the
 * screen.
 */
package ru.lanrivo.personalcenter.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import com.alibaba.android.arouter.facade.annotation.Route;

import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;
import ru.lanrivo.personalcenter.viewmodel.AddFollowViewModel;

import unnamed.ActivityAddFollowBinding;
import unnamed.Observer3;

@Deprecated
@Route(path = "/personal/center/add/follow")
public class AddFollowActivity extends BaseActivity<ActivityAddFollowBinding, AddFollowViewModel> {

    /**
     * Sets up the view in onCreate after super.onCreate, not in init as the other screens do.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_add_follow;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    public final void initView() {
        binding.titleBar.getRightImageButton().setVisibility(View.GONE);

        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    AddFollowActivity.this.finish();
                }
            }
        });


        binding.remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the remark length matters: one character such as "a" keeps the other
                // background, and two such as "ab" switch to the primary one; the name field and
                // the button's clickability are not affected.
                if (s != null && s.length() > 1) {
                    binding.submitButton.setBackgroundResource(R.drawable.bg_radius12_primary_color_solid);
                } else {
                    binding.submitButton.setBackgroundResource(R.drawable.bg_radius22_6600d5b8_solid);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        binding.submitButton.setOnClickListener(v -> onSubmitClick(v));

        //Событие подписки на результат
        viewModel.followResult.observe(AddFollowActivity.this, new Observer3<Object>() {
            @Override
            public void onChanged(Object o) {
                // Any emission, whatever its value, finishes the screen.
                AddFollowActivity.this.finish();
            }
        });
    }

    private void onSubmitClick(View v) {
        // Passes the remark first and the name second, whatever their lengths, since the click is
        // not gated by the length check.
        viewModel.notifyFollowAdded(binding.remarkInput.getText().toString(), binding.nameInput.getText().toString());
    }
}
