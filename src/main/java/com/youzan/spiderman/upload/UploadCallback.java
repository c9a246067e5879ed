/*
 * Handles the asynchronous reply to the image POST. Transport failures and unsuccessful statuses
 * are only logged. A successful body is parsed as JSON into an UploadResponse, whose error object
 * is reported if present; otherwise its success flag picks between an error log and an info log
 * carrying the number of URLs sent.
 */
package com.youzan.spiderman.upload;

import android.content.Context;

import com.youzan.spiderman.core.api.ApiError;
import com.youzan.spiderman.config.api.UploadResponse;
import com.youzan.spiderman.utils.JsonUtil;
import com.youzan.spiderman.utils.Logger;

import java.io.IOException;
import java.util.List;

import unnamed.HttpCallback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 上传图片回调
 */
class UploadCallback implements HttpCallback {

  public final ImageUploader uploader;
  /**
   * Receives the token passed in by postImages.
   */
  public final String data;
  public final Context context;
  public final String appId;
  public final String deviceUuid;
  /**
   * Only its size is read here, for the success log.
   */
  public final List urls;

  public UploadCallback(ImageUploader uploader, String data, Context context, String appId, String deviceUuid, List urls) {
    this.uploader = uploader;
    this.data = data;
    this.context = context;
    this.appId = appId;
    this.deviceUuid = deviceUuid;
    this.urls = urls;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    // The exception is appended to the log message; nothing is retried.
    Logger.e(decrypt(21,34,9433), decrypt(0,21,6046) + e);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    final String tag = decrypt(34,47,14854);
    if (!response.isSuccessful()) {
      Logger.i(tag, decrypt(47,79,10969));
      // Closing releases the response, since its body is never read on this path.
      response.close();
      return;
    }

    final ResponseBody body = response.body();
    // A missing body ends the method without logging.
    if (body == null) {
      return;
    }

    // Reads the entire body into one string; the body can be consumed only once.
    final String content = body.string();

    UploadResponse upload = null;
    // A parse exception is logged and leaves upload null, so the null check below ends the method
    // quietly.
    try {
      upload = JsonUtil.fromJson(content, UploadResponse.class);
    } catch (Exception e) {
      Logger.e(tag, decrypt(79,112,12633), e);
      e.printStackTrace();
    }
    if (upload == null) {
      return;
    }

    // An error object takes precedence over the success flag. It is reported, and the method then
    // returns, so isSuccess is never read in that case.
    final ApiError error = upload.getError();
    if (error != null) {
      Logger.e(tag, decrypt(178,199,4958));
      error.report();
      return;
    }

    if (!upload.isSuccess()) {
      Logger.e(tag, decrypt(112,136,16253));
    } else {
      // The count comes from the URL list this request sent, not from the server's reply.
      Logger.i(tag, decrypt(136,168,14480)+ urls.size() + decrypt(168,178,15512));
    }
  }

    /**
     * Same scheme as in ImageUploader: y - x chars, each strings[x + i] XORed with key.
     */
    private static String decrypt(int x,int y,int key){
        char[] buff = new char[y-x];
        for (int i = 0; i < y-x; i++)
            buff[i] = (char)(strings[x + i] ^ key);
        return new String(buff);
    }

    private static short strings[] = new short[]{
            6123, 6126, 6130, 6129, 6143, 6138, 6078, 6124, 6139, 6127, 6123, 6139, 6125, 6122,
            6078, 6136, 6143, 6135, 6130, 6052, 6078, 9356, 9385, 9397, 9398, 9400, 9405, 9364, 9400, 9399, 9400, 9406,
            9404, 9387, 14931, 14966, 14954, 14953, 14951, 14946, 14923, 14951, 14952, 14951, 14945, 14947, 14964,
            10924, 10921, 10933, 10934, 10936, 10941, 11001, 10923, 10940, 10920, 10924, 10940, 10922, 10925, 11001,
            10928, 10922, 11001, 10935, 10934, 10925, 11001, 10922, 10924, 10938, 10938, 10940, 10922, 10922, 10943,
            10924, 10933, 12585, 12600, 12587, 12586, 12604, 12665, 12588, 12585, 12597, 12598, 12600, 12605, 12665,
            12587, 12604, 12586, 12585, 12598, 12599, 12586, 12604, 12665, 12604, 12577, 12602, 12604, 12585, 12589,
            12592, 12598, 12599, 12643, 12665, 16136, 16141, 16145, 16146, 16156, 16153, 16221, 16143, 16152, 16142,
            16141, 16146, 16147, 16142, 16152, 16221, 16148, 16142, 16221, 16155, 16156, 16145, 16142, 16152, 14565,
            14560, 14588, 14591, 14577, 14580, 14512, 14562, 14581, 14563, 14560, 14591, 14590, 14563, 14581, 14512,
            14585, 14563, 14512, 14564, 14562, 14565, 14581, 14524, 14512, 14565, 14560, 14588, 14591, 14577, 14580,
            14512, 15544, 15594, 15613, 15595, 15607, 15597, 15594, 15611, 15613, 15595, 4907, 4910, 4914, 4913, 4927,
            4922, 4990, 4923, 4908, 4908, 4913, 4908, 4990, 4908, 4923, 4909, 4910, 4913, 4912, 4909, 4923};
}
