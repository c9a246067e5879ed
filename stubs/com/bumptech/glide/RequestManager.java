// Stand-in for Glide's RequestManager: starts a load of one model (resource id, URI, file or URL).
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(model);
    }
}
