package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RotationGestureDetectorTest {

    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Two fingers: the first move starts at 0, a quarter turn of the second finger reports 90. */
    @Test
    public void reportsTheTurnOfTwoFingers() {
        List<Float> angles = new ArrayList<>();
        RotationGestureDetector detector = new RotationGestureDetector(d -> angles.add(d.getAngle()));
        detector.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 100, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 100, 0));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 0, 100));
        assertEquals(List.of(0f, 90f), angles);

        // With one finger lifted, moves report nothing.
        detector.onTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0, 0, 100));
        detector.onTouchEvent(event(MotionEvent.ACTION_MOVE, 0, 0, 50, 50));
        assertEquals(2, angles.size());
    }

    /** A turn across the ±180 line is the short way round. */
    @Test
    public void angleWrapsAcrossHalfTurn() {
        assertEquals(20f, new RotationGestureDetector(null).calculateAngleDelta(170f, -170f), 0.001f);
    }
}
