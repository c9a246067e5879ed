package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DelegateManagerTest {

    /** Binds rows whose text starts with the prefix; every bind is noted. */
    private static final class Prefix implements ItemBinder2<String> {
        final String prefix;
        final List<String> bound;

        Prefix(String prefix, List<String> bound) {
            this.prefix = prefix;
            this.bound = bound;
        }

        @Override
        public boolean isForItem(String item, int position) {
            return item.startsWith(prefix);
        }

        @Override
        public int getItemCount() {
            return 0;
        }

        @Override
        public void bind(SimpleViewHolder holder, String item, int position) {
            bound.add(prefix + ":" + item);
        }
    }

    /** The row's binder is found by its type; a payload update falls back to the full bind. */
    @Test
    public void picksTheBinderOfEachRow() {
        List<String> bound = new ArrayList<>();
        DelegateManager<String> manager = new DelegateManager<>();
        manager.addDelegate(3, new Prefix("", bound)).addDelegate(7, new Prefix("meal", bound));
        assertEquals(7, manager.resolveItemViewType("meal 12:00", 0));
        assertEquals(3, manager.resolveItemViewType("walk", 1));

        SimpleViewHolder holder = new SimpleViewHolder(new View(RuntimeEnvironment.getApplication()));
        manager.bindViewHolder(holder, "walk", 1, List.of("changed"));
        assertEquals(List.of(":walk"), bound);
    }

    /** A second binder for a taken type is refused; removing a type frees it. */
    @Test
    public void refusesATakenType() {
        DelegateManager<String> manager = new DelegateManager<>();
        manager.addDelegate(1, new Prefix("a", new ArrayList<>()));
        assertThrows(IllegalArgumentException.class, () -> manager.addDelegate(1, new Prefix("b", new ArrayList<>())));
        manager.removeDelegateByType(1);
        manager.addDelegate(1, new Prefix("b", new ArrayList<>()));
        assertEquals(1, manager.getViewDelegateCount());
    }
}
