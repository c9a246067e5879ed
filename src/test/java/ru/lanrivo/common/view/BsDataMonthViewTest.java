package ru.lanrivo.common.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.debug.DebugApplication;
import unnamed.CalendarDate;

/** The month view draws days with glucose data dark with a dot under them, days of the month without data light. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class BsDataMonthViewTest {

    @Test
    public void daysWithDataAreDrawnDarkWithADot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BsDataMonthView view = new BsDataMonthView(activity);
        view.items.add(day(1, "data"));
        view.items.add(day(2, null));
        view.items.add(day(3, "data"));
        view.layout(0, 0, 700, 100);

        List<String> drawn = new ArrayList<>();
        int[] dots = {0};
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text + ":" + Integer.toHexString(paint.getColor()));
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots[0]++;
            }
        });

        assertEquals(List.of("1:ff333333", "2:ffcfcfcf", "3:ff333333"), drawn);
        assertEquals(2, dots[0]);
    }

    private static CalendarDate day(int day, String data) {
        CalendarDate date = new CalendarDate();
        date.setDay(day);
        date.setBookmarked(true);
        date.setText(data);
        return date;
    }
}
