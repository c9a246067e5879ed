// Stand-in for androidx.databinding.adapters.CompoundButtonBindingAdapter: the checked state of a
// compound button and its change listeners (a listener and the two-way binding's change callback).
package androidx.databinding.adapters;

import android.widget.CompoundButton;

import androidx.databinding.InverseBindingListener;

public class CompoundButtonBindingAdapter {
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) view.setChecked(checked);
    }

    public static void setListeners(CompoundButton view, CompoundButton.OnCheckedChangeListener listener,
                                    InverseBindingListener attrChange) {
        if (attrChange == null) {
            view.setOnCheckedChangeListener(listener);
        } else {
            view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (listener != null) listener.onCheckedChanged(buttonView, isChecked);
                attrChange.onChange();
            });
        }
    }
}
