/*
 * Holds a shop's account, name and avatar for the ShopInfo interface. It is filled either by the
 * three-argument constructor, or by the no-argument constructor followed by loadFromJson or
 * loadFromMap. Both loaders overwrite all three fields from keys held in the encoded table.
 */
package com.qiyukf.unicorn.config;

import android.text.TextUtils;

import com.qiyukf.nimlib.util.JsonUtils;
import com.qiyukf.unicorn.api.pop.ShopInfo;

import java.util.HashMap;

import org.json.JSONObject;

public final class ShopInfoModel implements ShopInfo {
    private static short[] sSillyCacheData = { 4794, 4791, 4012, 4003, 4015, 4007,
            8235, 8232, 8224, 8232, 3793, 3804, 8852, 8859, 8855, 8863,
            3896, 3899, 3891, 3899 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; ++offset) {
            chars[offset] = (char) (ShopInfoModel.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    private String account;

    private String avatar;

    private String name;

    /**
     * Leaves all three fields null until one of the load methods is called.
     */
    public ShopInfoModel() {
        super();
    }

    public ShopInfoModel(final String account, final String name, final String avatar) {
        super();
        this.account = account;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public String getAccount() {
        return this.account;
    }

    @Override
    public String getAvatar() {
        return this.avatar;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public void loadFromJson(final String jsonText) {
        // Empty text, or text that fails to parse, leaves the fields exactly as they were.
        if (TextUtils.isEmpty(jsonText)) {
            return;
        }
        final JSONObject json = JsonUtils.parse(jsonText);
        if (json == null) {
            return;
        }
        // The JSON keys are 2, 4 and 4 characters long, taken from consecutive slices of the
        // table.
        this.account = JsonUtils.getString(
            json,
            ShopInfoModel.decode(0, 2, 4819));
        this.name = JsonUtils.getString(
            json,
            ShopInfoModel.decode(2, 6, 4034));
        this.avatar = JsonUtils.getString(
            json,
            ShopInfoModel.decode(6, 10, 8263));
    }

    public void loadFromMap(final HashMap<String, Object> map) {
        if (map == null) {
            return;
        }
        // String.valueOf turns a missing key into the text "null", not a null field. Non-string
        // values are stored by their toString form.
        this.account = String.valueOf(map.get(ShopInfoModel.decode(10, 12, 3768)));
        this.name = String.valueOf(map.get(ShopInfoModel.decode(12, 16, 8954)));
        this.avatar = String.valueOf(map.get(ShopInfoModel.decode(16, 20, 3924)));
    }
}
