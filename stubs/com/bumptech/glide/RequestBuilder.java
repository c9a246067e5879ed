// Stand-in for Glide's RequestBuilder: shows a local model (resource id, android.resource/file/
// content URI, file path) in the image view; a remote URL is not fetched here, so the placeholder
// (or error image) of the options stays shown.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class RequestBuilder {
    private final Object model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    public RequestBuilder placeholder(int resId) {
        options.placeholder(resId);
        return this;
    }

    public RequestBuilder error(int resId) {
        options.error(resId);
        return this;
    }

    private void showFile(ImageView view, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (options.getErrorId() != 0) {
            view.setImageResource(options.getErrorId());
        }
    }

    public void into(ImageView view) {
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
        } else if (model instanceof Uri) {
            view.setImageURI((Uri) model);
        } else if (model instanceof File && ((File) model).exists()) {
            showFile(view, (File) model);
        } else if (model instanceof String) {
            String s = (String) model;
            if (s.startsWith("android.resource:") || s.startsWith("content:")) {
                view.setImageURI(Uri.parse(s));
            } else if (s.startsWith("file:")) {
                showFile(view, new File(Uri.parse(s).getPath()));
            } else if (new File(s).exists()) {
                showFile(view, new File(s));
            } else if (options.getErrorId() != 0) {
                view.setImageResource(options.getErrorId());
            }
        } else if (options.getErrorId() != 0) {
            view.setImageResource(options.getErrorId());
        }
    }
}
