package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdapterObservablesTest {

    /** The adapter comes at once and after each data change, until disposal. */
    @Test
    public void adapterComesAgainOnDataChangeUntilDisposed() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1);
        List<Integer> counts = new ArrayList<>();
        Disposable3 d = AdapterObservables.itemSelections(adapter).subscribe(a -> counts.add(a.getCount()));
        adapter.add("first");
        d.dispose();
        adapter.add("second");
        assertEquals(List.of(0, 1), counts);
    }
}
