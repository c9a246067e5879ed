// Stand-in for Glide's RequestOptions: placeholder and error images, circle crop.
package com.bumptech.glide.request;

public class RequestOptions {
    private int placeholderId;
    private int errorId;
    private boolean circleCrop;

    public RequestOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public RequestOptions error(int resId) {
        errorId = resId;
        return this;
    }

    public RequestOptions circleCrop() {
        circleCrop = true;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }
}
