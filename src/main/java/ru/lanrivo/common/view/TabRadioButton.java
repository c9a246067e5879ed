package ru.lanrivo.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * A tab of the launcher's tab bars (launcher_tab_elderly, launcher_tab_specialized_finger_blood):
 * a radio button of the bar's radio group.
 */
public class TabRadioButton extends RadioButton {

    public TabRadioButton(Context context) {
        super(context);
    }

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
