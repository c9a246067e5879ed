package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity;
import ru.lanrivo.personalcenter.activity.HelpCenterActivity;
import ru.lanrivo.personalcenter.activity.HelpCenterCategoriesDetailActivity;
import ru.lanrivo.personalcenter.activity.HelpCenterMoreCategoriesActivity;
import server.BackendStandIn;
import unnamed.Router;

/**
 * The help centre (/personal/center/help/center) loads its questions and categories together from
 * the server stand-in (which holds no help catalogue, so both lists show their empty views), and
 * its "more categories" entry opens the category list, empty as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class HelpCenterTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000085", "pw85");
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    @Test
    public void loadsBothListsAndLeadsToMoreCategories() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/help/center").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterActivity screen = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.viewModel.getResult().getValue() != null);
        assertEquals(0, screen.getFaqList().size());
        assertEquals(1, screen.faqAdapter.getItemCount());  // the empty view
        assertEquals(1, screen.categoryAdapter.getItemCount());

        screen.findViewById(R.id.tv_more_categories).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterMoreCategoriesActivity.class.getName(), more.getComponent().getClassName());
        HelpCenterMoreCategoriesActivity categories = Robolectric.buildActivity(HelpCenterMoreCategoriesActivity.class, more).setup().get();
        LoggedInUser.waitFor(() -> categories.adapter.getItemCount() == 1);  // the no-data view
        assertEquals(0, categories.categories.size());
    }

    @Test
    public void categoryDetailOpensWithItsCategoryAndLoadsItsFirstPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProblemCategoryEntity category = new ProblemCategoryEntity();
        category.setId("c1");
        category.setName("Sensors");
        Router.getInstance().build("/personal/center/help/center/categories/detail")
                .withParcelable("help_center_categories", category).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterCategoriesDetailActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterCategoriesDetailActivity screen = Robolectric.buildActivity(HelpCenterCategoriesDetailActivity.class, intent).setup().get();
        assertEquals("Sensors", screen.binding.titleBar.getCenterTextView().getText().toString());
        // Only an answered load moves on to the next page.
        LoggedInUser.waitFor(() -> screen.viewModel.getPage() == 2);
        assertEquals(1, screen.adapter.getItemCount());  // the no-data view
    }
}
