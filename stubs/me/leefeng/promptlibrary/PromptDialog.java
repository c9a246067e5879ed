// Stand-in for me.leefeng.promptlibrary.PromptDialog under its obfuscated member names:
// F = showLoading, B = showWarn, J = showSuccess, h = dismiss. The prompt is a text view laid over
// the activity's content.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromptDialog {
    private final Activity activity;
    private TextView view;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void F(String message) {
        show(message);
    }

    public void B(String message) {
        show(message);
    }

    public void J(String message) {
        show(message);
    }

    public void h() {
        if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    private void show(String message) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        if (view == null) {
            view = new TextView(activity);
            view.setBackgroundColor(0xCC000000);
            view.setTextColor(Color.WHITE);
            view.setPadding(32, 24, 32, 24);
            content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        view.setText(message);
    }
}
