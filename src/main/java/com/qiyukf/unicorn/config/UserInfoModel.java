/*
 * Holds a user's account, name and avatar. getAvatar applies the avatar rules from the global UI
 * customization options. The logged-in account gets the right-side avatar or a fixed default, and
 * is never written back. Every other account gets either its own avatar or the left-side override,
 * depending on priorityWebAvatar. The chosen value is stored in the avatar field.
 */
package com.qiyukf.unicorn.config;

import android.text.TextUtils;

import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.uikit.AccountCache;
import com.qiyukf.unicorn.Unicorn2;

public final class UserInfoModel implements UserInfo {

    private static short[] sSillyCacheData = { -4125, -4107, -4100, -4106, -4140, -4107, -4106, -4111, -4123, -4100,
            -4124, -7397, -7396, -7415, -7410, -7410, -7380, -7411, -7410, -7415, -7395, -7420, -7396 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; ++offset) {
            chars[offset] = (char) (UserInfoModel.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    /**
     * True only when UI customization exists and its leftAvatar is non-empty.
     */
    private static boolean hasLeftAvatarOverride() {
        return Unicorn2.getOptions().uiCustomization == null || TextUtils.isEmpty(
            Unicorn2.getOptions().uiCustomization.leftAvatar
        ) ? false : true;
    }

    private String account;

    private String avatar;

    private String name;

    public UserInfoModel(final String account, final String name, final String avatar) {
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
        // The logged-in account uses the right-side avatar or, if that is empty, the 11-character
        // default. The stored avatar field is ignored.
        if (!TextUtils.isEmpty(this.account) && this.account.equals(AccountCache.getAccount())) {
            String s1 = Unicorn2.getOptions().uiCustomization == null || TextUtils.isEmpty(
                Unicorn2.getOptions().uiCustomization.rightAvatar
            ) ? null : Unicorn2.getOptions().uiCustomization.rightAvatar;
            s1 = TextUtils.isEmpty(s1) ? UserInfoModel.decode(0, 11, -4208) : s1;
            return s1;
        }

        // 非当前登录用户
        boolean priorWebAvatar = Unicorn2.getOptions().uiCustomization == null ? false
                : Unicorn2.getOptions().uiCustomization.priorityWebAvatar;
        // This 12-character fallback is used when no other avatar is available.
        String s1 = UserInfoModel.decode(11, 23, -7320);
        if (priorWebAvatar) {
            // With web avatars preferred, a non-empty stored avatar is kept. Only an empty one is
            // filled, once, from the left override or the fallback, and that value then sticks.
            if (TextUtils.isEmpty(this.avatar)) {
                this.avatar = hasLeftAvatarOverride() ? Unicorn2.getOptions().uiCustomization.leftAvatar : s1;
            }
            return this.avatar;
        }
        else {
            if (hasLeftAvatarOverride()) {
                // Without that preference, a left override replaces even a non-empty stored
                // avatar, and does so again on every call.
                this.avatar = Unicorn2.getOptions().uiCustomization.leftAvatar;
            }
            if (TextUtils.isEmpty(this.avatar)) {
                this.avatar = s1;
            }
            return this.avatar;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }
}
