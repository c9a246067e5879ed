// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter: one-way text setting that
// skips equal text, and the text watcher that reports user edits (two-way binding).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

public class TextViewBindingAdapter {

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }

    /** android:textSize: the size in pixels. */
    public static void setTextSize(TextView view, float size) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public static String getText(TextView view) {
        return view.getText().toString();
    }

    public static String getTextString(TextView view) {
        return getText(view);
    }

    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
                                      AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int a) {
                if (before != null) before.beforeTextChanged(s, start, count, a);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int b, int count) {
                if (on != null) on.onTextChanged(s, start, b, count);
                if (textAttrChanged != null) textAttrChanged.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) after.afterTextChanged(s);
            }
        };
        TextWatcher previous = WATCHERS.put(view, watcher);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        view.addTextChangedListener(watcher);
    }

    private static final java.util.Map<TextView, TextWatcher> WATCHERS = new java.util.WeakHashMap<>();
}
