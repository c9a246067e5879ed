/*
 * Enables a submit button only while every registered input passes: check boxes must be checked,
 * and text views must hold text at least as long as their registered minimum. reset must run
 * before register, since register uses watchedViews without a null check and reset also creates
 * the two listeners that register attaches. Each text or check change calls validate, which
 * recounts the entries and enables the button only when every entry passes. unregisterAll detaches
 * the listeners and drops the map, so reset is needed again before reuse.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class FormValidator {


    private static short[] encodedStrings = {26891, -22632, 31354, 31228, -21292, 21315, 9752, 9742, 9759, 9784, 9758, 9737, 9734, 9730, 9759, 9769, 9758, 9759, 9759, 9732, 9733, -9885, -9886, 17362, 19134, -21434, 22789, 26731, 30304, 17851, 26831, 17762, -19330, 29260};

    private static String decodeString(int startIndex, int endIndex, int decodeKey) {
        char[] outChars = new char[endIndex - startIndex];
        for (int i = 0; i < endIndex - startIndex; i++) {
            // 解码
            outChars[i] = (char) (encodedStrings[startIndex + i] ^ decodeKey);
        }
        return new String(outChars);
    }


    public static FormValidator instance;
    public Map<View, Integer> watchedViews = null;
    public TextView submitButton;
    public ValidationTextWatcher textListener = null;
    public ValidationCheckListener checkListener;


    public static FormValidator getInstance() {
        if (instance == null)
            instance = new FormValidator();
        return instance;
    }


    /**
     * A view already present is ignored, so it gets no second listener and keeps its first
     * minimum. CheckBox is tested first because it is also a TextView and would otherwise get a
     * text listener.
     */
    public void register(View view, Integer item) {
        if (!watchedViews.containsKey(view)) {
            if (view instanceof CheckBox)
                ((CheckBox) view).setOnCheckedChangeListener(checkListener);
            else if (view instanceof TextView)
                ((TextView) view).addTextChangedListener(textListener);

            watchedViews.put(view, item);
        }
    }

    public class ValidationCheckListener implements CompoundButton.OnCheckedChangeListener {

        private static short[] encodedStrings = {-29522, 21130, 28177, 31910};

        private static String decodeString(int startIndex, int endIndex, int decodeKey) {
            char[] outChars = new char[endIndex - startIndex];
            for (int i = 0; i < endIndex - startIndex; i++) {
                // 解码
                outChars[i] = (char) (encodedStrings[startIndex + i] ^ decodeKey);
            }
            return new String(outChars);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Logs the new checked state under a tag built from this class's own table, then
            // revalidates the whole form.
            Object[] args = {isChecked};
            com.blankj.utilcode.util.LogUtils.dTag(decodeString(0, 4, 7335), args);

            validate();
        }
    }

    public class ValidationTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Validation runs once the edit has been applied; the two earlier callbacks do
            // nothing.
            validate();
        }
    }

    public void validate() {
        if (watchedViews == null || watchedViews.isEmpty())
            return;


        // counter counts passing entries up to the first failure, where the loop stops; three
        // entries with the second failing give counter 1, not 3, and the button is disabled.
        int counter = 0;
        for (Map.Entry<View, Integer> entry : watchedViews.entrySet()) {

            View view = entry.getKey();
            // The value is the minimum text length; for check boxes it is read but not used.
            int wordLen = entry.getValue();

            if (view instanceof CheckBox) {
                if (((CheckBox) view).isChecked()) {
                    counter++;
                } else {
                    break;
                }
            } else if (view instanceof TextView) {
                String words = ((TextView) view).getText().toString();
                // With a minimum of 6, text of length 6 or more passes; empty text fails even when
                // the minimum is 0.
                if (!TextUtils.isEmpty(words) && words.length() >= wordLen) {
                    counter++;
                } else {
                    break;
                }
            }
        }

        // Throws NullPointerException with a table-built message when setSubmitButton has not been
        // called.
        Objects.requireNonNull(submitButton, decodeString(0, 34, 9835));
        // Views that are neither CheckBox nor TextView are never counted, so registering one keeps
        // the button disabled.
        submitButton.setEnabled(counter == watchedViews.size());
    }

    public void reset() {
        if (watchedViews == null)
            watchedViews = new HashMap<>();
        else
            watchedViews.clear();

        // Fresh listeners are made on every reset; register attaches only these to views added
        // afterwards.
        textListener = new ValidationTextWatcher();
        checkListener = new ValidationCheckListener();
    }


    public void unregisterAll() {
        if (watchedViews == null || watchedViews.isEmpty()) return;
        for (View view : watchedViews.keySet()) {
            // Same CheckBox-first order as register, so each view loses the kind of listener it
            // was given.
            if (view instanceof CheckBox) {
                ((CheckBox) view).setOnCheckedChangeListener(null);
            } else if (view instanceof TextView) {
                ((TextView) view).removeTextChangedListener(textListener);
            }
        }
        watchedViews.clear();
        // With the map null, validate and unregisterAll return early, and register needs reset to
        // run again first.
        watchedViews = null;
    }


    public void setSubmitButton(TextView button) {
        this.submitButton = button;
    }
}
