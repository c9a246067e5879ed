package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import ru.lanrivo.launcher.R;

/**
 * Red dot on a tab that marks something unread: show() shows the dot, show(text) shows it with a
 * short text (a count), hide() removes it.
 */
public class RedDotView extends TextView {

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.launcher_red_dot);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(9);
    }

    public void show() {
        setText("");
        setVisibility(VISIBLE);
    }

    public void show(String text) {
        setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
