package cn.jiguang.net;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.PushServerStandIn;

/** The core's HTTP client posts to the push server stand-in; a server that is gone gives status -1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilsTest {
    @Test
    public void postsReportAndReportsRefusedConnection() throws Exception {
        PushServerStandIn server = PushServerStandIn.start(0);
        String url = server.url() + "/report";
        try {
            HttpRequest request = new HttpRequest(url);
            request.setBody(new JSONObject().put("type", "net_probe").toString());
            HttpResponse response = HttpUtils.httpPost(RuntimeEnvironment.getApplication(), request);
            assertEquals(200, response.getStatusCode());
            assertEquals("{}", response.getResponseBody());
            assertEquals("net_probe", server.reports().get(0).getString("type"));
        } finally {
            server.stop();
        }
        HttpResponse gone = HttpUtils.httpPost(RuntimeEnvironment.getApplication(), new HttpRequest(url));
        assertEquals(-1, gone.getStatusCode());
        assertEquals(HttpUtils.ERROR_IO, gone.getResponseCode());
    }
}
