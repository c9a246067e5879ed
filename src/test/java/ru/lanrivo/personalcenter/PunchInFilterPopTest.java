package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.personalcenter.popup.PunchInFilterPop;
import unnamed.PopupBuilder;

/**
 * The life-events filter opens on the screen's current filter (7, all) and a tapped filter
 * becomes the only chosen one and is handed to the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class PunchInFilterPopTest {

    @Test
    public void tappedFilterIsTheOnlyChosenOneAndReachesTheScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PunchInFilterPop pop = new PunchInFilterPop(host, 7);
        List<Integer> chosen = new ArrayList<>();
        pop.setOnSelectListener(position -> {
            chosen.add(position);
            return kotlin.Unit.INSTANCE;
        });
        new PopupBuilder.Builder(host).asCustom(pop).show();

        RecyclerView list = pop.findViewById(R.id.ry_punch_in_filter);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(7).findViewById(R.id.tv_filter_name).isSelected());

        list.getChildAt(2).performClick();
        assertEquals(List.of(2), chosen);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildAt(2).findViewById(R.id.tv_filter_name).isSelected());
        assertFalse(list.getChildAt(7).findViewById(R.id.tv_filter_name).isSelected());
        assertEquals("Medication", ((TextView) list.getChildAt(2).findViewById(R.id.tv_filter_name)).getText().toString());
    }
}
