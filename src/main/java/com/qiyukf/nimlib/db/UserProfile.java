/*
 * Holds one user's profile and exposes it through the NimUserInfo interface. It is built either
 * from a protocol packet keyed by small integer tags or from a JSON object whose keys are decoded
 * from a short encoded table. FriendService2 creates instances from fetch responses and updates
 * them through the setters when profile changes are pushed.
 */
package com.qiyukf.nimlib.db;

import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.uinfo.constant.GenderEnum;
import com.qiyukf.nimlib.sdk.uinfo.model.NimUserInfo;
import com.qiyukf.nimlib.session.ExtensionUtils;
import com.qiyukf.nimlib.util.JsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable profile whose gender is a nullable Integer and whose extension is kept as a raw JSON
 * string until getExtensionMap parses it.
 */
public final class UserProfile implements NimUserInfo {
    private String account;
    private String avatar;
    private String birthday;
    private String email;
    private String extension;
    private Integer gender;
    private String mobile;
    private String name;
    private String signature;
    /**
     * Stays 0 unless the source packet or JSON supplies tag 13 or the matching key.
     */
    private long updateTime = 0;

    /**
     * Tag 1 is the account and tags 3 to 10 and 13 are the profile fields; the same numbering
     * drives FriendService2.handleUserInfoUpdate.
     */
    public static UserProfile fromPacket(SparseStringMap extras) {
        UserProfile user = new UserProfile();
        user.account = extras.getString(1);
        user.name = extras.getString(3);
        user.avatar = extras.getString(4);
        user.signature = extras.getString(5);
        // Gender arrives through getInt and is boxed into the Integer field.
        user.gender = extras.getInt(6);
        user.email = extras.getString(7);
        user.birthday = extras.getString(8);
        user.mobile = extras.getString(9);
        user.extension = extras.getString(10);
        user.updateTime = extras.getLong(13);
        return user;
    }

    /**
     * Only keys present in the object are copied, so absent keys leave fields null and updateTime
     * 0; a present key whose value has the wrong type throws JSONException.
     */
    public static UserProfile fromJson(JSONObject json) throws JSONException {
        UserProfile user = new UserProfile();
        if (json.has(decodeString(0, 1, 738))) {
            user.account = json.getString(decodeString(0, 1, 738));
        }
        if (json.has(decodeString(1, 2, 3773))) {
            user.name = json.getString(decodeString(1, 2, 3773));
        }
        if (json.has(decodeString(2, 3, 7749))) {
            user.avatar = json.getString(decodeString(2, 3, 7749));
        }
        if (json.has(decodeString(3, 4, 4334))) {
            user.signature = json.getString(decodeString(3, 4, 4334));
        }
        if (json.has(decodeString(4, 5, 2829))) {
            user.gender = json.getInt(decodeString(4, 5, 2829));
        }
        if (json.has(decodeString(5, 6, 8747))) {
            user.email = json.getString(decodeString(5, 6, 8747));
        }
        if (json.has(decodeString(6, 7, 10093))) {
            user.birthday = json.getString(decodeString(6, 7, 10093));
        }
        if (json.has(decodeString(7, 8, 2805))) {
            user.mobile = json.getString(decodeString(7, 8, 2805));
        }
        if (json.has(decodeString(8, 10, 1366))) {
            user.extension = json.getString(decodeString(8, 10, 1366));
        }
        if (json.has(decodeString(10, 12, 7755))) {
            // The update time is read through JsonUtils.getLong rather than json.getLong.
            user.updateTime = JsonUtils.getLong(json, decodeString(10, 12, 7755));
        }
        return user;
    }

    // Rebuilds a string from the encoded table slice [i, j) XOR-ed with the key s.
    private static String decodeString(int i, int j, int s) {
        char[] chars = new char[j - i];
        for (int n = 0; n < j - i; n++) {
            chars[n] = (char) (encoded[i + n] ^ s);
        }
        return new String(chars);
    }

    /**
     * Each key used by fromJson is one or two entries of this table, decoded with its own per-call
     * XOR key.
     */
    private static short[] encoded = new short[]{723, 3726, 7793, 4315, 2875, 8732, 10069, 2764, 1383, 1382, 7802, 7800};

    public final Integer getGender() {
        return this.gender;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final long getUpdateTime() {
        return this.updateTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public final String getAccount() {
        return this.account;
    }

    @Override
    public final String getAvatar() {
        return this.avatar;
    }

    @Override
    public final String getBirthday() {
        return this.birthday;
    }

    @Override
    public final String getEmail() {
        return this.email;
    }

    @Override
    public final String getExtension() {
        return this.extension;
    }

    /**
     * The map is parsed again from the stored string on every call.
     */
    @Override
    public final Map<String, Object> getExtensionMap() {
        return ExtensionUtils.jsonToMap(this.extension);
    }

    /**
     * The gender Integer is passed as is, so a null gender reaches genderOfValue unchanged.
     */
    @Override
    public final GenderEnum getGenderEnum() {
        return GenderEnum.genderOfValue(this.gender);
    }

    @Override
    public final String getMobile() {
        return this.mobile;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getSignature() {
        return this.signature;
    }

    public final void setExtension(String extension) {
        this.extension = extension;
    }
}
