package ru.lanrivo.common.view.popup;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import androidx.annotation.NonNull;

import ru.lanrivo.common.R;

/**
 * Dialog for one glucose value: the input dialog with a decimal-number field; the listener gets
 * the text entered.
 */
public class BsValueInputPop extends CommonInputPop {

    public BsValueInputPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((EditText) findViewById(R.id.edt_input)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
