package com.youzan.spiderman.lrucache;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.youzan.spiderman.cache.CacheDirs;
import com.youzan.spiderman.cache.CacheUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Once the maps are loaded, a downloaded file is counted in the cache of its kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheManagerTest {

    @Test
    public void downloadedImageIsCountedInTheImageCache() throws Exception {
        CacheUrl url = new CacheUrl(Uri.parse("https://shop.example.com/goods/cover.png"), false);
        File file = new File(CacheDirs.getImageDir(), url.getMd5());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[123]);
        }
        CacheManager manager = CacheManager.getInstance();
        CacheManager.setEnabled(manager, true);

        new CacheUrlTask(manager, url, file).run();

        assertEquals(Long.valueOf(123), ImageCache.getInstance().get(url.getMd5()));
    }
}
