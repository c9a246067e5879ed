package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.CountryRegionRequestEntity;
import ru.lanrivo.personalcenter.activity.CountryAndRegionSelectionActivity;

/** The region list is sorted by name; the tapped region's code goes back to the caller. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class CountryAndRegionSelectionTest {
    private static CountryRegionRequestEntity region(String name, String code) {
        CountryRegionRequestEntity entity = new CountryRegionRequestEntity();
        entity.setName(name);
        entity.setCode(code);
        return entity;
    }

    @Test
    public void regionsAreSortedAndTheTappedCodeIsReturned() {
        CountryAndRegionSelectionActivity screen = Robolectric.buildActivity(CountryAndRegionSelectionActivity.class).setup().get();
        List<CountryRegionRequestEntity> regions = new ArrayList<>();
        regions.add(region("Russia", "7"));
        regions.add(region("Germany", "49"));
        screen.viewModel.getCountryList().postValue(regions);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Germany", screen.getAdapter().getData().get(0).getName());
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).performClick();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("49", shadow.getResultIntent().getExtras().get(shadow.getResultIntent().getExtras().keySet().iterator().next()));
    }
}
