// Stand-in for Glide (com.bumptech.glide.Glide): the entry point that gives a request manager for
// a context, activity or fragment.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Fragment fragment) {
        return new RequestManager(fragment.requireContext());
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
