package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextBindingAdaptersTest {

    /** Digits past the allowed decimal places are cut while typing; a whole number is left alone. */
    @Test
    public void decimalPlacesCutsExtraDigits() {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        TextBindingAdapters.INSTANCE.setDecimalPlaces(edit, 2);
        edit.setText("1234");
        assertEquals("1234", edit.getText().toString());
        edit.setText("12.3456");
        assertEquals("12.34", edit.getText().toString());
        assertEquals(5, edit.getSelectionStart());
    }
}
