/*
 * Shows a fixed description in which three character ranges are drawn grey and bold, and closes
 * when the title bar reports action 2.
 */
package ru.lanrivo.personalcenter.activity;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import cn.com.titlebar.widget.TitleBar;

import ru.lanrivo.base.BaseViewModel;
import ru.lanrivo.common.base.BaseActivity;
import ru.lanrivo.personalcenter.R;

import unnamed.AboutWidgetBinding;

public class AboutWidgetActivity extends BaseActivity<AboutWidgetBinding, BaseViewModel> {

    @Override
    public void init() {
        super.init();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.personalcenter_activity_about_widget;
    }

    @Override
    public int getVariableId() {
        // Returns 0, while AccountSafeActivity returns BR.viewModel.
        return 0;
    }

    public final void initView() {
        // Title bar action 2 closes the screen; any other action is ignored.
        binding.titleBar.setOnTitleBarClickListener(new TitleBar.a() {
            @Override
            public void a(View v, int action, String extra) {
                if (action == 2) {
                    AboutWidgetActivity.this.finish();
                }
            }
        });

        // Spans cover half-open ranges 35–45 (11 chars), 78–92 (15 chars) and 124–128 (5 chars),
        // each with a colour span and a bold span; the localized text must be at least 129
        // characters long, or setSpan throws.
        SpannableString spannableString = new SpannableString(getString(R.string.personalcenter_desktop_gadgets_illustrate5));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666)), 35, 46, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 35, 46, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666)), 78, 93, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 78, 93, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_666)), 124, 129, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 124, 129, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.descriptionText.setText(spannableString);
    }
}
