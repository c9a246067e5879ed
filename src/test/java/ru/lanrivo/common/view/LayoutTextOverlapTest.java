package ru.lanrivo.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ru.lanrivo.common.debug.DebugApplication;

/** Laid out on a phone's screen, with every text that the code can set filled in, no layout puts one text on top of another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTextOverlapTest {

    @Test
    public void noTextLiesOnAnother() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> faults = new ArrayList<>();
        for (Field field : Class.forName(activity.getPackageName() + ".R$layout").getFields()) {
            View root;
            try {
                root = LayoutInflater.from(activity).inflate(field.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                faults.add(field.getName() + ": not inflated, " + e);
                continue;
            }
            List<TextView> texts = new ArrayList<>();
            collect(root, texts);
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
            for (int i = 0; i < texts.size(); i++) {
                for (int j = i + 1; j < texts.size(); j++) {
                    Rect a = bounds(texts.get(i)), b = bounds(texts.get(j));
                    if (!a.isEmpty() && !b.isEmpty() && Rect.intersects(a, b)) {
                        faults.add(field.getName() + ": " + name(texts.get(i)) + " on " + name(texts.get(j)));
                    }
                }
            }
        }
        assertEquals(String.join("\n", faults), 0, faults.size());
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof ViewGroup) {
            view.setVisibility(View.VISIBLE); // a part that the code shows; a single view hidden may be one of several states
        } else if (view.getVisibility() == View.GONE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() == 0 && (text.getId() != View.NO_ID || text.getTag() != null)) {
                text.setText("Text");
            }
            texts.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static Rect bounds(View view) {
        int left = 0, top = 0;
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            left += at.getLeft() - (at == view ? 0 : at.getScrollX());
            top += at.getTop() - (at == view ? 0 : at.getScrollY());
        }
        return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private static String name(View view) {
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return id.isEmpty() ? String.valueOf(view.getTag()) : id;
    }
}
