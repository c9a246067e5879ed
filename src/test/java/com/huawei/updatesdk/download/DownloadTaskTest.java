package com.huawei.updatesdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.huawei.updatesdk.base.app.context.AppContextHolder;
import com.huawei.updatesdk.callback.EventDispatcher;
import com.huawei.updatesdk.callback.Listener;
import com.huawei.updatesdk.executor.TaskRegistry;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.lanrivo.common.debug.DebugApplication;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** The update SDK's package download. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugApplication.class)
public class DownloadTaskTest {

    @Test
    public void cancelStopsTheRunningTransfer() throws Exception {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        int size = 512 * 1024;
        MockWebServer server = new MockWebServer();
        // The whole package takes about 3 s to arrive.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[size]))
                .throttleBody(16 * 1024, 100, TimeUnit.MILLISECONDS));
        server.start();
        // Plain http to the local server in place of the factory's https connection.
        Field factory = DownloadConnectionFactory.class.getDeclaredField("instance");
        factory.setAccessible(true);
        Object savedFactory = factory.get(null);
        factory.set(null, new DownloadConnectionFactory() {
            @Override
            public HttpURLConnection createConnection(String url) throws IOException {
                return (HttpURLConnection) new URL(url).openConnection();
            }
        });
        List<Integer> endCodes = new CopyOnWriteArrayList<>();
        Listener listener = (type, wrapper) -> {
            Bundle extras = wrapper.getExtras();
            if (type == 0 && extras != null) {
                for (String key : extras.keySet()) {
                    endCodes.add(extras.getInt(key));
                }
            }
        };
        EventDispatcher.getDispatcher().addListener(listener);
        DownloadInfo info = new DownloadInfo();
        info.setUrl(server.url("/app.apk").toString());
        info.setSize(size);
        info.setHash("0");
        info.setAppName("app");
        DownloadTask task = new DownloadTask(info);
        Thread worker = new Thread(task::doInBackground);
        try {
            worker.start();
            server.takeRequest(5, TimeUnit.SECONDS);
            Thread.sleep(300);
            task.cancel(false);
            worker.join(1500);
            assertFalse("the transfer runs on after cancel", worker.isAlive());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList(3), endCodes);
        } finally {
            worker.join(10000);
            EventDispatcher.getDispatcher().removeListener(listener);
            factory.set(null, savedFactory);
            server.shutdown();
        }
    }

    @Test
    public void fileThatCannotBeOpenedEndsAsFailure() throws Exception {
        AppContextHolder.getInstance().setContext(RuntimeEnvironment.getApplication());
        // A plain file where the cache directory belongs, so the package file cannot be opened.
        File dir = new File(DownloadTask.getSaveDir());
        assertTrue(dir.delete() && dir.createNewFile());
        List<Integer> endCodes = new CopyOnWriteArrayList<>();
        Listener listener = (type, wrapper) -> {
            if (type == 0 && wrapper.getExtras() != null) {
                for (String key : wrapper.getExtras().keySet()) {
                    endCodes.add(wrapper.getExtras().getInt(key));
                }
            }
        };
        EventDispatcher.getDispatcher().addListener(listener);
        DownloadInfo info = new DownloadInfo();
        info.setUrl("http://127.0.0.1:9/app.apk");
        info.setAppName("app");
        DownloadTask task = new DownloadTask(info);
        try {
            task.doInBackground();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.singletonList(5), endCodes);
            assertFalse(TaskRegistry.getTasks().contains(task));
        } finally {
            EventDispatcher.getDispatcher().removeListener(listener);
        }
    }
}
