package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import ru.lanrivo.common.R;

import unnamed.NonNull3;

/**
 * Dialog for one glucose value: the input dialog with a decimal-number field; the listener gets
 * the text entered.
 */
public class BsValueInputPop extends CommonInputPop {

    public BsValueInputPop(@NonNull3 Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((EditText) findViewById(R.id.edt_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
