package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.personalcenter.FrequentlyAskedQuestionsEntity;
import ru.lanrivo.common.entity.personalcenter.HelpCenterCategoriesDetailRecord;
import ru.lanrivo.common.entity.personalcenter.ProblemCategoryEntity;
import ru.lanrivo.personalcenter.activity.HelpCenterActivity;
import ru.lanrivo.personalcenter.activity.HelpCenterCategoriesDetailActivity;
import ru.lanrivo.personalcenter.activity.HelpCenterMoreCategoriesActivity;
import ru.lanrivo.web.WebActivity;
import server.BackendStandIn;
import unnamed.Router;

/**
 * The help centre (/personal/center/help/center) loads the common questions and the categories of
 * the server's help catalogue together, and its "more categories" entry opens the category list; a
 * category opens with its sections of articles, and an article opens on the web screen at its link.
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
        assertEquals(3, screen.faqAdapter.getData().size());
        assertEquals("How long is a sensor worn?", screen.faqAdapter.getData().get(0).getHelpContentTopic());
        assertEquals(List.of("Sensor", "Readings", "Records"),
                screen.categoryAdapter.getData().stream().map(ProblemCategoryEntity::getName).toList());

        screen.findViewById(R.id.tv_more_categories).performClick();
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterMoreCategoriesActivity.class.getName(), more.getComponent().getClassName());
        HelpCenterMoreCategoriesActivity categories = Robolectric.buildActivity(HelpCenterMoreCategoriesActivity.class, more).setup().get();
        LoggedInUser.waitFor(() -> categories.categories.size() == 3);
        assertEquals("Records", categories.categories.get(2).getName());
    }

    @Test
    public void aCategoryOpensWithItsArticlesAndAnArticleOpensAtItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProblemCategoryEntity category = new ProblemCategoryEntity();
        category.setId("1");
        category.setName("Sensor");
        Router.getInstance().build("/personal/center/help/center/categories/detail")
                .withParcelable("help_center_categories", category).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterCategoriesDetailActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterCategoriesDetailActivity screen = Robolectric.buildActivity(HelpCenterCategoriesDetailActivity.class, intent).setup().get();
        assertEquals("Sensor", screen.binding.titleBar.getCenterTextView().getText().toString());
        LoggedInUser.waitFor(() -> screen.adapter.getData().size() == 1);
        HelpCenterCategoriesDetailRecord section = screen.adapter.getData().get(0);
        assertEquals("Wearing", section.getMiniName());
        assertEquals(List.of("How long is a sensor worn?", "Where do I put the sensor?"),
                section.getHelpContentList().stream().map(FrequentlyAskedQuestionsEntity::getHelpContentTopic).toList());

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        RecyclerView articles = list.getChildAt(0).findViewById(R.id.ry_child);
        articles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        articles.layout(0, 0, 720, 1280);
        articles.getChildAt(1).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String link = section.getHelpContentList().get(1).getH5Link();
        assertTrue(web.getExtras().keySet().stream().anyMatch(key -> link.equals(web.getExtras().get(key))));
        try (java.io.InputStream page = new java.net.URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("upper arm"));
        }
    }
}
