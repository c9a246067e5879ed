package ru.lanrivo.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;
import ru.lanrivo.common.view.popup.CommonCancelConfirmPop;
import ru.lanrivo.personalcenter.activity.DataAuthorizeManageActivity;
import server.BackendStandIn;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.DeviceApi;
import unnamed.Router;

/** Data authorisation (/personal/center/data/authorize/manage): a claimed right's device grant is listed and cancelled on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class, instrumentedPackages = {"ru.lanrivo.ecoapp", "unnamed"})
public class DataAuthorizeManageTest {
    private BackendStandIn server;

    @Before
    public void login() throws Exception {
        server = LoggedInUser.start("13800000662", "pw662");
        LoggedInUser.first(ApiClient.getInstance().createService(DeviceApi.class).addDevice(RequestBody.create(LoggedInUser.JSON,
                "{\"deviceId\":\"d2\",\"name\":\"CGM-B\",\"blueToothNum\":\"BT2\"}")));
        LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class).receiveRights(RequestBody.create(LoggedInUser.JSON,
                "{\"id\":\"rights-d2\",\"rightsName\":\"Partner Health\"}")));
    }

    @After
    public void stop() {
        LoggedInUser.stop(server);
    }

    private static CommonCancelConfirmPop pop(View view) {
        if (view instanceof CommonCancelConfirmPop) return (CommonCancelConfirmPop) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CommonCancelConfirmPop found = pop(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void grantIsCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance().build("/personal/center/data/authorize/manage").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DataAuthorizeManageActivity.class.getName(), intent.getComponent().getClassName());
        DataAuthorizeManageActivity screen = Robolectric.buildActivity(DataAuthorizeManageActivity.class, intent).setup().get();
        LoggedInUser.waitFor(() -> screen.adapter.getData().size() == 1);

        RecyclerView list = screen.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        View row = list.getChildAt(0);
        assertEquals("Partner Health", ((TextView) row.findViewById(R.id.tv_item_data_authorize_app_name)).getText().toString());
        row.findViewById(R.id.tv_item_my_rights_click_get).performClick();
        View decor = screen.getWindow().getDecorView();
        LoggedInUser.waitFor(() -> pop(decor) != null);
        pop(decor).findViewById(ru.lanrivo.common.R.id.tv_confirm).performClick();

        LoggedInUser.waitFor(() -> screen.adapter.getItem(0).getGrantStatus() == 2);
        assertEquals(2, LoggedInUser.first(ApiClient.getInstance().createService(ApiService.class)
                .getGrantList(1, 15)).getData().getRecords().get(0).getGrantStatus());
    }
}
