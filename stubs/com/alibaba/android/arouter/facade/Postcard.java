// Stand-in for ARouter's com.alibaba.android.arouter.facade.Postcard: a route with its extras,
// flags and transition, sent by unnamed.Router.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.io.Serializable;
import java.util.ArrayList;

public final class Postcard extends RouteMeta {
    private Bundle mBundle = new Bundle();
    private int flags = 0;
    private Object tag;
    private int enterAnim = -1;
    private int exitAnim = -1;

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public int getFlags() {
        return flags;
    }

    public Object getTag() {
        return tag;
    }

    public Postcard setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return unnamed.Router.getInstance().navigation(context, this, -1);
    }

    public void navigation(android.app.Activity activity, int requestCode) {
        unnamed.Router.getInstance().navigation(activity, this, requestCode);
    }

    public Postcard with(Bundle bundle) {
        if (bundle != null) mBundle = bundle;
        return this;
    }

    public Postcard withFlags(int flag) {
        this.flags = flag;
        return this;
    }

    public Postcard setFlags(int flag) {
        return withFlags(flag);
    }

    public Postcard addFlags(int flag) {
        this.flags |= flag;
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        mBundle.putParcelableArrayList(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withTransition(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }
}
