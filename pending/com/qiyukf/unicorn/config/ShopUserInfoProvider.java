/*
 * Supplies shop names and avatars for message notifications from a map keyed by lowercased
 * account. getShopInfo reads the map and falls back to AccountDao, caching only hits.
 * cacheShopInfo writes to both the map and the database. getUserInfo simply delegates to
 * getShopInfo, so every lookup here shares one cache and one key rule.
 */
package com.qiyukf.unicorn.config;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.api.pop.ShopInfo;
import com.qiyukf.unicorn.db.AccountDao;
import com.qiyukf.unicorn.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShopUserInfoProvider implements UserInfoProvider {
    private static short[] sSillyCacheData = { -14933, -14931, -14917, -14932, -14850, -14915,
            -14933, -14931, -14934, -14927, -14925, -14850, -14921, -14925, -14913, -14919, -14917, -14850,
            -14926, -14927, -14913, -14918, -14917, -14932, -14850, -14917, -14938, -14915, -14917, -14930,
            -14934, -14921, -14927, -14928, -23450, -23452, -23452, -23448, -23438, -23447, -23437, -23513,
            -23442, -23453, -23494, -23428, -23430, -18375, -18395 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; ++offset) {
            chars[offset] = (char) (ShopUserInfoProvider.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    private final Logger logger;

    /**
     * Keys are always the lowercased account, so lookups are case-insensitive when they go through
     * getShopInfo.
     */
    private Map<String, ShopInfo> shopInfoCache;

    public ShopUserInfoProvider() {
        super();
        this.logger = LoggerFactory.getLogger(ShopUserInfoProvider.class);
        this.shopInfoCache = new HashMap<>();
    }

    public final ShopInfo getShopInfo(final String account) {
        // Null or empty accounts return null without touching the cache or the database.
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        // toLowerCase() with no argument uses the device's default locale.
        final String key = account.toLowerCase();
        ShopInfo info = this.shopInfoCache.get(key);
        if (info != null) {
            return info;
        }
        // A database miss is not cached, so each later lookup of the same unknown account queries
        // the database again.
        info = AccountDao.queryUser(key);
        if (info == null) {
            return info;
        }
        this.shopInfoCache.put(key, info);
        return info;
    }

    public final void cacheShopInfo(final ShopInfoModel shopInfo) {
        if (shopInfo != null && !TextUtils.isEmpty(shopInfo.getAccount())) {
            // Stored under the lowercased account returned by getAccount, and persisted at the
            // same time. getShopInfo reads with the lowercased form.
            this.shopInfoCache.put(shopInfo.getAccount().toLowerCase(), shopInfo);
            AccountDao.saveShopInfo(shopInfo);
        }
    }

    @Override 
    public Bitmap getAvatarForMessageNotifier(final SessionTypeEnum sessionType, final String account) {
        // The avatar comes from the globally registered provider. Unlike the agent provider, the
        // account is passed through unchanged.
        if (NimClient.getUserInfoProvider() == null) {
            return null;
        }
        final UserInfo info = NimClient.getUserInfoProvider().getUserInfo(account);
        String s1 = info != null ? info.getAvatar() : null;
        if (!TextUtils.isEmpty(s1)) {
            try {
                final int _dp2px = ScreenUtils.dpToPx(72.0f);
                Bitmap local = ImageHelper.getLocalBitmap(s1);
                if (local == null) {
                    local = ImageHelper.loadBitmapSync(s1, _dp2px, _dp2px);
                }
                // Same 72 dp rule as elsewhere: widths outside two thirds to three halves of the
                // target are stretched to a square of the target size.
                if (local != null && (local.getWidth() < _dp2px * 2 / 3 || local.getWidth() > _dp2px * 3 / 2)) {
                    local = Bitmap.createScaledBitmap(local, _dp2px, _dp2px, false);
                }
                if (local == null) {
                    // A null result starts an async load for later calls and still returns null
                    // now.
                    ImageHelper.loadBitmapAsync(s1, _dp2px, _dp2px, null);
                }
                return local;
            }
            catch (Throwable throwable) {
                // The failure is both printed to standard error and logged. The method then
                // returns null.
                throwable.printStackTrace();
                this.logger.error(ShopUserInfoProvider.decode(0, 34, -14882), throwable);
            }
        }

        return null;
    }

    @Override 
    public String getDisplayNameForMessageNotifier(final String account, final String sessionId, final SessionTypeEnum sessionType) {
        // The account is written to the log at info level on each call.
        this.logger.info(ShopUserInfoProvider.decode(34, 47, -23545), account);
        // A fixed two-character account maps to a string resource, but only when an app context
        // exists. Without one, it falls through to the shop lookup.
        if (ShopUserInfoProvider.decode(47, 49, -18412).equals(account) && NimClient.getAppContext() != null) {
            return NimClient.getAppContext().getString(2131889215);
        }
        final UserInfo userInfo = this.getShopInfo(account);
        if (userInfo != null) {
            return userInfo.getName();
        }
        // An unknown shop shows the raw account as its name.
        return account;
    }

    @Override 
    public String getDisplayTitleForMessageNotifier(final IMMessage message) {
        return null;
    }

    @Override 
    public UserInfo getUserInfo(final String account) {
        // Returns null for empty or unknown accounts.
        return this.getShopInfo(account);
    }
}
