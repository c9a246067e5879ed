package ru.lanrivo.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.logIn;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.openRoute;
import static ru.lanrivo.bsmonitoring.RecordTestSupport.settle;

import android.view.View;

import java.util.ArrayList;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.lanrivo.bsmonitoring.activity.MessageCenterActivity;
import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.entity.CgmMsgEntity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;

/**
 * The message center opened by its route: a friend's like is listed as a like message with its
 * unread badge, and "read all" in the title bar marks it read at the server, so the center opened
 * again shows it without the badge. Without a device the glucose panel shows its empty view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"unnamed"})
public class MessageCenterTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void aLikeIsListedAndReadAllClearsItsBadge() throws Exception {
        String me = logIn("13800000601");
        logIn("13800000602");
        ApiClient.getInstance().createService(ApiService.class).addLike(RequestBody.create(
                MediaType.parse("application/json"), "{\"followedUserId\":\"" + me + "\"}")).subscribe(v -> { }, e -> { });
        RecordTestSupport.signIn("13800000601");

        MessageCenterActivity screen = openRoute("/bsm/message/center", MessageCenterActivity.class);
        settle(() -> screen.messageAdapter.getItemCount() == 1);
        settle(() -> screen.messageAdapter.getItemCount() == 1);
        assertEquals(1, screen.messageAdapter.getItem(0).getTypeId());
        assertEquals(1L, screen.messageAdapter.getItem(0).getUnreaded());
        assertTrue(badgeOfFirstRow(screen).isShowBadge());
        assertEquals(View.VISIBLE, screen.binding.recordPanel.emptyView.getVisibility());
        assertEquals(View.GONE, screen.binding.recordPanel.recordList.getVisibility());

        ArrayList<View> readAll = new ArrayList<>();
        screen.binding.titleBar.findViewsWithText(readAll, screen.getString(R.string.bsm6_read_all), View.FIND_VIEWS_WITH_TEXT);
        readAll.get(0).performClick();
        settle(() -> screen.viewModel.selectedMessageType.getValue() != null);
        assertEquals(Integer.valueOf(0), screen.viewModel.selectedMessageType.getValue());

        MessageCenterActivity again = openRoute("/bsm/message/center", MessageCenterActivity.class);
        settle(() -> again.messageAdapter.getItemCount() == 1);
        assertEquals(0L, again.messageAdapter.getItem(0).getUnreaded());
        assertFalse(badgeOfFirstRow(again).isShowBadge());
    }

    @Test
    public void aSecondAlertAfterTheReportIsShownKeepsTheCenterOpen() throws Exception {
        logIn("13800000603");
        MessageCenterActivity screen = openRoute("/bsm/message/center", MessageCenterActivity.class);
        screen.viewModel.latestCgmAlert.setValue(new CgmMsgEntity());
        screen.viewModel.latestCgmAlert.setValue(new CgmMsgEntity());
        assertTrue(screen.binding.yearReportStub.isInflated());
    }

    private static BGABadgeTextView badgeOfFirstRow(MessageCenterActivity screen) {
        screen.binding.messageList.measure(0, 0);
        screen.binding.messageList.layout(0, 0, 1000, 2000);
        return screen.binding.messageList.getChildAt(0).findViewById(R.id.bdg_red_dot);
    }
}
