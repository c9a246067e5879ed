// Stand-in for the CommonTitleBar widget cn.com.titlebar.widget.TitleBar: a back button on the
// left, a centre title, a right text, a right image button and an optional right custom layout
// (XML attributes centerText, rightText, rightCustomLayout, read by name). Taps reach the listener
// (obfuscated interface a) with the library's action codes.
package cn.com.titlebar.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBar extends RelativeLayout {
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;
    public static final int ACTION_CENTER_TEXT = 9;
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** Title-bar click listener: a(view, action, extra). */
    public interface a {
        void a(View v, int action, String extra);
    }

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private View rightCustomView;
    private a listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        leftImageButton = new ImageButton(context);
        leftImageButton.setImageResource(android.R.drawable.ic_media_previous);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams left = new LayoutParams(height, height);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        addView(leftImageButton, left);
        leftImageButton.setOnClickListener(v -> notify(v, ACTION_LEFT_BUTTON, null));

        centerTextView = new TextView(context);
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        centerTextView.setTextColor(Color.BLACK);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);
        centerTextView.setOnClickListener(v -> notify(v, ACTION_CENTER_TEXT, null));

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setVisibility(GONE);
        LayoutParams rightButton = new LayoutParams(height, height);
        rightButton.addRule(ALIGN_PARENT_END);
        rightButton.addRule(CENTER_VERTICAL);
        addView(rightImageButton, rightButton);
        rightImageButton.setOnClickListener(v -> notify(v, ACTION_RIGHT_BUTTON, null));

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        LayoutParams rightText = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightText.addRule(ALIGN_PARENT_END);
        rightText.addRule(CENTER_VERTICAL);
        rightText.setMarginEnd(height / 4);
        addView(rightTextView, rightText);
        rightTextView.setOnClickListener(v -> notify(v, ACTION_RIGHT_TEXT, null));

        if (attrs != null) {
            centerTextView.setText(text(attrs, "centerText"));
            rightTextView.setText(text(attrs, "rightText"));
            int custom = attrs.getAttributeResourceValue(RES_AUTO, "rightCustomLayout", 0);
            if (custom != 0) {
                rightCustomView = LayoutInflater.from(context).inflate(custom, this, false);
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(ALIGN_PARENT_END);
                lp.addRule(CENTER_VERTICAL);
                addView(rightCustomView, lp);
            }
        }
    }

    private CharSequence text(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(RES_AUTO, name, 0);
        if (res != 0) return getResources().getText(res);
        String value = attrs.getAttributeValue(RES_AUTO, name);
        return value == null ? "" : value;
    }

    private void notify(View v, int action, String extra) {
        if (listener != null) listener.a(v, action, extra);
    }

    public void setOnTitleBarClickListener(a listener) {
        this.listener = listener;
    }

    public void setCenterText(CharSequence text) {
        centerTextView.setText(text);
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public View getRightCustomView() {
        return rightCustomView;
    }
}
