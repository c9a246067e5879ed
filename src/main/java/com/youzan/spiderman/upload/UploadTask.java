/*
 * Holds one page's upload arguments until a token arrives, then converts the URLs and sends them.
 */
package com.youzan.spiderman.upload;

import android.content.Context;

import com.youzan.spiderman.callback.ResultCallback;
import com.youzan.spiderman.utils.StringUtils;

import java.util.List;

/**
 * 上传图片任务
 */
class UploadTask implements ResultCallback {

  public final ImageUploader uploader;
  public final List urls;
  public final Context context;
  public final String appId;
  public final String deviceUuid;

  public UploadTask(ImageUploader uploader, List urls, Context context, String appId, String deviceUuid) {
    this.uploader = uploader;
    this.urls = urls;
    this.context = context;
    this.appId = appId;
    this.deviceUuid = deviceUuid;
  }

  @Override
  public void onResult(String token) {
    // An empty token drops the upload.
    if (StringUtils.isEmpty(token)) {
      return;
    }
    // Exceptions from conversion or sending are caught here, so none escapes onResult.
    try {
      final List imageUrls = ImageUploader.buildImageUrls(uploader, urls);
      // Nothing is posted when no URL survives the image filter in convertUrls.
      if (!imageUrls.isEmpty()) {
        ImageUploader.sendImages(uploader, context, token, appId, deviceUuid, imageUrls);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
