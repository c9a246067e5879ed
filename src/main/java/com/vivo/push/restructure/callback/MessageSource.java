package com.vivo.push.restructure.callback;

import android.content.Context;

import java.util.List;

/** Where the client finds the phone's push service packages; null when it may not look yet. */
public interface MessageSource {
    List<String> getServicePackages(Context context);
}
