/*
 * Supplies display names and avatars for message notifications, backed by an in-memory map from
 * account key to UserInfoModel. registerUser and registerUserWithSuffix persist a model through
 * AccountDao and put it in the map. getUserInfo reads the map first and fills misses from the
 * logged-in account, the database or an empty placeholder. The notifier methods build on
 * getUserInfo and on whatever provider is registered globally with the SDK client. The static
 * helpers join fixed prefixes from the encoded table onto an account, or test for one.
 */
package com.qiyukf.unicorn.config;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;
import com.qiyukf.nimlib.sdk.uinfo.model.UserInfo;
import com.qiyukf.uikit.AccountCache;
import com.qiyukf.uikit.ImageHelper;
import com.qiyukf.unicorn.db.AccountDao;
import com.qiyukf.unicorn.messaging.ConfigManager;
import com.qiyukf.unicorn.prefs.UnicornPrefs;
import com.qiyukf.unicorn.util.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class AgentUserInfoProvider implements UserInfoProvider {
    private static short[] sSillyCacheData = { 8206, 8233, 8252, 8251, 8251, 8208,
            8252, 8243, 8252, 8250, 8248, 8239, 5083, 5059, 5075,
            5087, 5077, 5080, 5061, 5064, 5061, 5086, 8751, 8744,
            8765, 8762, 8762, 8739, 8763, 8750, 8755, 8745, 8748, 398,
            406, 390, 394, 384, 397, 400, 414, 402, 406, 401,
            408, 8886, 8878, 8894, 8882, 8888, 8885, 8872, 8870,
            8874, 8878, 8873, 8864, -14992, -14996, -12945,
            -12951, -12929, -12952, -12998, -12935, -12945, -12951, -12946, -12939,
            -12937, -12998, -12941, -12937, -12933, -12931, -12929, -12998, -12938, -12939,
            -12933, -12930, -12929, -12952, -12998, -12929, -12958, -12935, -12929, -12950,
            -12946, -12941, -12939, -12940, -19184, -19188 };

    // XOR-decodes a slice of the encoded table with the given key.
    private static String decode(final int start, final int end, final int key) {
        final char[] chars = new char[end - start];
        int offset;
        for (offset = 0; offset < end - start; ++offset) {
            chars[offset] = (char) (AgentUserInfoProvider.sSillyCacheData[start + offset] ^ key);
        }
        return new String(chars);
    }

    public static String accountWithFirstPrefix(final String account) {
        // The prefix comes from table entries 12 to 21, which is 10 characters. String.valueOf
        // turns a null account into the text "null" rather than throwing.
        return AgentUserInfoProvider.decode(12, 22, 5002).concat(String.valueOf(account));
    }

    public static String accountWithSecondPrefix(final String account) {
        // Prepends an 11-character prefix taken from entries 22 to 32.
        return AgentUserInfoProvider.decode(22, 33, 8828).concat(String.valueOf(account));
    }

    public static boolean hasThirdPrefix(final String account) {
        if (TextUtils.isEmpty(account)) {
            return false;
        }
        // Null or empty accounts return false before startsWith is reached. The 12-character
        // prefix comes from entries 33 to 44.
        return account.startsWith(AgentUserInfoProvider.decode(33, 45, 479));
    }

    public static String accountWithFourthPrefix(final String account) {
        // Prepends a 12-character prefix taken from entries 45 to 56.
        return AgentUserInfoProvider.decode(45, 57, 8935).concat(String.valueOf(account));
    }

    private final Logger logger;

    /**
     * Keys are bare accounts, or account plus suffix when a non-empty suffix was registered.
     * Values are never null, because every put below stores a new or queried model.
     */
    private Map<String, UserInfoModel> userInfoCache;

    public AgentUserInfoProvider() {
        super();
        this.logger = LoggerFactory.getLogger(AgentUserInfoProvider.decode(0, 12, 8285));
        this.userInfoCache = new HashMap<>();
    }

    public void registerUser(final String account, final String name, final String avatar) {
        // With an empty suffix the entry is cached under the bare account.
        this.registerUserWithSuffix(account, name, avatar, "");
    }

    public void registerUserWithSuffix(final String account, final String name, final String avatar, final String suffix) {
        // The stored model's own account always includes the suffix, and it is saved to the
        // database before it is cached.
        final UserInfoModel info = new UserInfoModel(account + suffix, name, avatar);
        AccountDao.saveUserInfo(info);
        // With account "a" and suffix "_1", the key is "a_1", so getUserInfo("a") will not find
        // this entry.
        if (TextUtils.isEmpty(suffix)) {
            this.userInfoCache.put(account, info);
            return;
        }
        this.userInfoCache.put(account + suffix, info);
    }

    @Override
    public Bitmap getAvatarForMessageNotifier(final SessionTypeEnum sessionType, final String account) {
        // The lookup goes through the globally registered provider, which need not be this
        // instance. If none is registered, there is no avatar.
        if (NimClient.getUserInfoProvider() == null) {
            return null;
        }
        // A fixed two-character account is swapped for the default account from preferences before
        // the lookup.
        String s1 = AgentUserInfoProvider.decode(57, 59, -15011).equals(account) ? UnicornPrefs.getDefaultAccount() : account;
        final UserInfo info = NimClient.getUserInfoProvider().getUserInfo(s1);
        s1 = info != null ? info.getAvatar() : null;
        if (!TextUtils.isEmpty(s1)) {
            try {
                // The target is 72 dp, converted to pixels once and used for both width and
                // height.
                final int _dp2px = ScreenUtils.dpToPx(72.0f);
                Bitmap local = ImageHelper.getLocalBitmap(s1);
                if (local == null) {
                    local = ImageHelper.loadBitmapSync(s1, _dp2px, _dp2px);
                }
                // Only the width is checked. At a 216 px target, widths from 144 to 324 are kept
                // as they are, and any other width is stretched to a 216 by 216 square.
                if (local != null && (local.getWidth() < _dp2px * 2 / 3 || local.getWidth() > _dp2px * 3 / 2)) {
                    local = Bitmap.createScaledBitmap(local, _dp2px, _dp2px, false);
                }
                if (local == null) {
                    // When no bitmap can be had right now, an async load is started so a later
                    // call may find it locally. This call still returns null.
                    ImageHelper.loadBitmapAsync(s1, _dp2px, _dp2px, null);
                }
                return local;
            }
            catch (Throwable throwable) {
                // Any failure while loading or scaling is logged, and the method falls through to
                // return null.
                this.logger.error(AgentUserInfoProvider.decode(59, 93, -13030), throwable);
            }
        }

        return null;
    }

    @Override
    public String getDisplayNameForMessageNotifier(final String account, final String sessionId, final SessionTypeEnum sessionType) {
        String s1;
        // The session label is used only when the account equals the two-character value checked
        // below. Otherwise the account itself is looked up.
        final SessionRecord record = ConfigManager.getInstance().findSession(sessionId);
        if (record == null) {
            s1 = UnicornPrefs.getDefaultAccount();
        }
        else {
            s1 = record.label;
        }

        if (!AgentUserInfoProvider.decode(93, 95, -19139).equals(account)) {
            s1 = account;
        }
        final UserInfo userInfo = this.getUserInfo(s1);
        if (userInfo != null) {
            // Placeholder models made by getUserInfo have an empty name, so this can return an
            // empty string.
            return userInfo.getName();
        }
        return NimClient.getAppContext() != null ? NimClient.getAppContext().getString(2131889215) : s1;
    }

    @Override
    public String getDisplayTitleForMessageNotifier(final IMMessage message) {
        // No custom notification title is given, so the caller's default applies.
        return null;
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        // A result is cached on every path, placeholders included. A contact saved to the database
        // later is not seen until registerUser overwrites that key.
        UserInfoModel userInfo = this.userInfoCache.get(account);
        if (userInfo == null) {
            if (TextUtils.equals(account, AccountCache.getAccount())) {
                // The logged-in account gets an empty name and avatar. Its avatar is then resolved
                // later by UserInfoModel.getAvatar.
                userInfo = new UserInfoModel(AccountCache.getAccount(), "", "");
            }
            else {
                userInfo = AccountDao.queryContact(account);
                if (userInfo == null) {
                    userInfo = new UserInfoModel(account, "", "");
                }
            }
            this.userInfoCache.put(account, userInfo);
        }
        return userInfo;
    }
}
