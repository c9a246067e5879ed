package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdk.model.goods.GoodsShareModel;

/** The page asks to share goods. */
public abstract class AbsShareEvent extends Event {
    @Override
    public String subscribe() {
        return "share";
    }

    public abstract void call(Context context, GoodsShareModel model);
}
