/*
 * Decides whether a page's images should be reported and, if so, sends their URLs to a backend.
 * upload runs its gates in order (app key, enabled header config, current timing window, page URL
 * matching a rule), then gets the device UUID and wraps the page's URLs in an UploadTask handed to
 * the shared TokenCallbackQueue. When that task gets a non-empty token it calls back through the
 * static bridges buildImageUrls and sendImages to the private convertUrls and postImages.
 * postImages POSTs a form to the backup endpoint asynchronously, and UploadCallback handles the
 * reply.
 */
package com.youzan.spiderman.upload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youzan.spiderman.cache.CacheUrl;
import com.youzan.spiderman.callback.TokenCallbackQueue;
import com.youzan.spiderman.config.AppInfo;
import com.youzan.spiderman.config.AppKey;
import com.youzan.spiderman.config.Endpoints;
import com.youzan.spiderman.config.Params;
import com.youzan.spiderman.config.manager.ConfigManager;
import com.youzan.spiderman.config2.CacheEntry;
import com.youzan.spiderman.config2.Headers2;
import com.youzan.spiderman.utils.DeviceUuidFactory;
import com.youzan.spiderman.utils.Logger;
import com.youzan.spiderman.utils.NetWorkUtil;
import com.youzan.spiderman.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 图片上传
 */
public class ImageUploader {

  /**
   * Created on the first getInstance call and returned to every later caller.
   */
  private static ImageUploader instance;
  private TokenCallbackQueue executor;

  private ImageUploader() {
    this.executor = TokenCallbackQueue.getInstance();
  }

  public static ImageUploader getInstance() {
    if (instance == null) {
      instance = new ImageUploader();
    }
    return instance;
  }

  /**
   * 构造url
   */
  private List<String> convertUrls(final List<CacheUrl> urls) {
    // Null input yields an empty list rather than null, so UploadTask can test isEmpty directly.
    final List<String> imgUrls = new ArrayList<>();
    if (urls == null) {
      return imgUrls;
    }
    final Uri.Builder builder = new Uri.Builder();
    for (final CacheUrl url : urls) {
      if (url == null || !url.isImg()) {
        continue;
      }
      Uri uri = url.getUri();
      final Uri u = builder.path(uri.getPath())
          .encodedQuery(uri.getQuery())
          .fragment(uri.getFragment())
          .build();
      imgUrls.add(u.toString());
    }
    return imgUrls;
  }

  /**
   * 获取token，上传图片
   */
  private void uploadImages(Context context, String appId,
                            Page page, String deviceUuid) {
    final List urls = page.getUrls();
    // A page with no URLs queues no task.
    if (urls == null || urls.isEmpty()) {
      return;
    }

    final UploadTask task = new UploadTask(this, urls, context, appId, deviceUuid);
    executor.fetchOrQueue(task);
  }

  private void postImages(Context context, String token, String appId, String deviceUuid, List<String> urls) {
    // Without network permission the method returns before any request is built.
    if (!NetWorkUtil.hasNetworkPermission(context)) {
      Logger.e(decrypt(0,13,1976), decrypt(13,56,5279));
      return;
    }
    final Map<String, String> post = new HashMap<>();
    // AppInfo entries go in first so that the token, app id, device UUID and image entries put
    // afterwards replace any entry with the same key.
    post.putAll(AppInfo.toMap());
    post.put(decrypt(56,68,7031), token);
    post.put(decrypt(68,75,4852), appId);
    post.put(decrypt(75,86,8751), deviceUuid);

    // All image URLs travel as one joined string under a single form key.
    final String images = StringUtils.join(urls);
    post.put(decrypt(86,99,921), images);

    Request request = new Request.Builder()
        .url(Endpoints.getBackupUrl())
        .post(Params.toQuery(post))
        .build();

    // enqueue returns at once; the outcome arrives later in UploadCallback, which is given the
    // token and the other arguments.
    OkHttpClient client = new OkHttpClient();
    client.newCall(request)
        .enqueue(new UploadCallback(this, token, context, appId, deviceUuid, urls));
  }

  /**
   * Static bridge that lets UploadTask reach the private postImages.
   */
  public static void sendImages(ImageUploader uploader, Context context, String token, String appId, String deviceUuid, List urls) {
    uploader.postImages(context, token, appId, deviceUuid, urls);
  }

  /**
   * Static bridge to the private convertUrls, used by UploadTask before sending.
   */
  public static List buildImageUrls(ImageUploader uploader, List urls) {
    return uploader.convertUrls(urls);
  }

  private boolean isCacheValid(CacheEntry entry) {
    final long now = System.currentTimeMillis();
    // True only when the start time is not in the future and at most maxAge has passed: with start
    // 1000 and maxAge 500 it passes at now 1400 and fails at now 1600 or now 900.
    return entry.getStartTime() <= now && now - entry.getStartTime() <= entry.getMaxAge();
  }

  /**
   * 校验规则，设备上传权限，appId等，然后上传
   */
  public void upload(Context context, Page page) {
    // Each gate below logs and returns early, so a later check and the upload run only when every
    // earlier one passes.
    final String appId = AppKey.getAppKey();
    if (TextUtils.isEmpty(appId)) {
      Logger.i(decrypt(99,112,8178), decrypt(112,144,275));
      return;
    }

    final Headers2 patterns = ConfigManager.getInstance().getHeaders();
    if (!patterns.isEnabled()) {
      Logger.i(decrypt(99,112,8178), decrypt(144,161,4391));
      return;
    }

    final CacheEntry timing = ConfigManager.getInstance().getTiming();
    if (!isCacheValid(timing)) {
      Logger.e(decrypt(99,112,8178), decrypt(161,184,6560));
      return;
    }

    // Only a page whose URL matches a configured pattern goes on to the device UUID lookup and
    // upload.
    final boolean matched = UrlMatcher.matchesRule(patterns, page);
    if (matched) {
      Logger.i(decrypt(99,112,8178), decrypt(184,206,9183));
      DeviceUuidFactory factory = new DeviceUuidFactory(context);
      final String deviceUuid = factory.getDeviceUuid();
      uploadImages(context, appId, page, deviceUuid);
    } else {
      Logger.i(decrypt(99,112,8178), decrypt(206,239,4179));
    }
  }

    /**
     * Returns y - x chars, each the entry strings[x + i] XORed with key; decrypt(0,13,1976) reads
     * indices 0 to 12.
     */
    private static String decrypt(int x,int y,int key){
        char[] buff = new char[y-x];
        for (int i = 0; i < y-x; i++)
            buff[i] = (char)(strings[x + i] ^ key);
        return new String(buff);
    }

    private static short strings[] = new short[]{
            2029, 1992, 2004, 2007, 2009, 2012, 2037, 2009, 2006, 2009, 2015, 2013, 1994, 5367,
            5374, 5356, 5311, 5361, 5360, 5311, 5361, 5370, 5355, 5352, 5360, 5357, 5364, 5311, 5359, 5370, 5357, 5362,
            5366, 5356, 5356, 5366, 5360, 5361, 5311, 5355, 5360, 5311, 5357, 5370, 5358, 5354, 5370, 5356, 5355, 5311,
            5354, 5359, 5363, 5360, 5374, 5371, 6934, 6932, 6932, 6930, 6916, 6916, 6952, 6915, 6936, 6940, 6930, 6937,
            4758, 4765, 4750, 4779, 4736, 4757, 4755, 8794, 8794, 8774, 8779, 8816, 8796, 8795, 8797, 8774, 8769, 8776,
            1003, 1020, 1002, 1014, 1004, 1003, 1018, 1020, 966, 1001, 1016, 1005, 1009, 8103, 8066, 8094, 8093, 8083,
            8086, 8127, 8083, 8092, 8083, 8085, 8087, 8064, 358, 355, 383, 380, 370, 375, 307, 369, 378, 361, 327, 370,
            372, 307, 352, 379, 380, 358, 383, 375, 307, 381, 380, 359, 307, 369, 374, 307, 381, 358, 383, 383, 4434,
            4439, 4427, 4424, 4422, 4419, 4359, 4422, 4439, 4430, 4359, 4434, 4425, 4422, 4421, 4427, 4418, 6595, 6597,
            6610, 6612, 6601, 6598, 6601, 6595, 6593, 6612, 6597, 6528, 6600, 6593, 6611, 6528, 6597, 6616, 6608, 6601,
            6610, 6597, 6596, 9131, 9143, 9142, 9132, 9215, 9130, 9133, 9139, 9215, 9138, 9150, 9131, 9148, 9143, 9215,
            9132, 9130, 9148, 9148, 9146, 9132, 9132, 4135, 4155, 4154, 4128, 4211, 4134, 4129, 4159, 4211, 4151, 4156,
            4157, 4212, 4135, 4211, 4146, 4159, 4159, 4156, 4132, 4211, 4134, 4131, 4159, 4156, 4146, 4151, 4223, 4211,
            4134, 4129, 4159, 4201
    };
}
