package com.youzan.androidsdk.model.goods;

import com.google.gson.annotations.SerializedName;

/** Goods the shop page asks to share. */
public class GoodsShareModel {
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("link")
    private String link;
    @SerializedName("img_url")
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
