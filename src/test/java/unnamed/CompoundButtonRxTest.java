package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CompoundButtonRxTest {

    /** The current state first, then each change until disposal. */
    @Test
    public void checkedChangesStartWithCurrentStateUntilDisposed() {
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        List<Boolean> states = new ArrayList<>();
        Disposable3 d = CompoundButtonRx.checkedChanges(box).subscribe(states::add);
        box.performClick();
        box.setChecked(false);
        d.dispose();
        box.setChecked(true);
        assertEquals(List.of(false, true, false), states);
    }
}
