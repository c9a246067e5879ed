package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

/**
 * The followed relative's blood-sugar analysis page opens on its layout through the guardianship
 * module's binding table, with the original binding and the analysis view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class BloodSugarAnalysisFragmentTest {

    @Test
    public void pageOpensWithItsBindingAndViewModel() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        BloodSugarAnalysisFragment page = new BloodSugarAnalysisFragment();
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), page, "analysis").commit();

        assertTrue(page.binding instanceof FragmentBloodsugarAnalysisBindingImpl);
        assertSame(page.getView(), page.binding.getRoot());
        assertNotNull(page.viewModel);
    }
}
