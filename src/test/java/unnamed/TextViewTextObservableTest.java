package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextViewTextObservableTest {

    /** The current text first, then the whole text after each change, until disposal. */
    @Test
    public void textChangesStartWithCurrentTextUntilDisposed() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("12");
        List<String> texts = new ArrayList<>();
        Disposable3 d = new TextViewTextObservable(field).subscribe(t -> texts.add(t.toString()));
        field.append("3");
        d.dispose();
        field.append("4");
        assertEquals(List.of("12", "123"), texts);
    }
}
