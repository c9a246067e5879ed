package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxSearchViewTest {

    /** Query events: the current text, each change, a submission marked as such; nothing after disposal. */
    @Test
    public void queryEventsTellChangesFromSubmission() throws Exception {
        SearchView view = new SearchView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        Disposable3 d = RxSearchView.queryTextChangeEvents(view)
                .subscribe(e -> events.add(e.queryText + (e.isSubmitted ? "!" : "")));
        RxSearchView.queryConsumer(view, false).accept("glu");
        RxSearchView.queryConsumer(view, true).accept("glucose");
        d.dispose();
        view.setQuery("other", false);
        assertEquals(List.of("", "glu", "glucose", "glucose!"), events);
    }
}
