/*
 * Moves friend data between JSON text, incoming packet maps and FriendDao, then notifies
 * listeners. toJson and fromJson convert extension maps to and from text. applyFriendPacket,
 * updateServerExtension and updateFlag each write through FriendDao first and only then post a
 * FriendChangedNotify through ServiceNotifier, so listeners see the stored state.
 */
package com.qiyukf.nimlib.friend;

import android.text.TextUtils;

import com.qiyukf.nimlib.dispatch2.ServiceNotifier;
import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.friend.model.FriendChangedNotify;
import com.qiyukf.nimlib.util.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class FriendHelper {
    /**
     * Same XOR slice decoding as the DAO's, over this class's own table.
     */
    private static String decodeString(int i, int i2, int i3) {
        char[] cArr;
        cArr = new char[i2 - i];
        int i4 = 0;
        while (i4 < i2 - i) {
            char c = (char) (encodedShorts[i + i4] ^ i3);
            cArr[i4] = c;
            i4++;
        }
        return new String(cArr);
    }

    /**
     * A null or empty map gives null, not an empty JSON object; a serialization error is logged
     * and also gives null.
     */
    public static String toJson(Map<String, Object> extension) {
        if (extension != null && !extension.isEmpty()) {
            try {
                JSONObject head = new JSONObject(extension);
                return head.toString();
            } catch (Exception e) {
                com.qiyukf.nimlib.log.sdk.base.SdkLog.e(decodeString(47, 59, 6502), decodeString(0, 47, 1715) + e.getMessage());
            }
        }

        return null;
    }

    /**
     * Null or empty text gives null. The copy goes only one level deep, so nested values stay as
     * the objects that head.get returns. A parse error is logged and also gives null, so callers
     * cannot tell bad input from empty input.
     */
    public static Map<String, Object> fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject head = JsonUtils.parse(json);
            Iterator<String> iterator = head.keys();
            Map<String, Object> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                map.put(key, head.get(key));
            }

            return map;
        } catch (Exception e) {
            com.qiyukf.nimlib.log.sdk.base.SdkLog.e(decodeString(106, 118, 5244), decodeString(59, 106, 3804) + e.getMessage());
        }

        return null;
    }

    /**
     * Tag 4 holds the account used to find the stored record. If there is none, the packet is
     * dropped with no save and no notification. Only the tags present are applied, so fields that
     * are absent keep their stored values.
     */
    public static void applyFriendPacket(SparseStringMap modify) {
        if ((modify != null) && (modify.strings.size() != 0)) {
            FriendInfo f = FriendDao.getFriend(modify.getString(4));
            if (f == null) {
                return;
            }
            // keyAt turns each position into a tag; tags 4 to 13 match FriendInfo.fromPacket, and
            // the switch ignores any other tag.
            for (int i = 0; i < modify.strings.size(); i++) {
                int key = modify.keyAt(i);
                switch (key) {
                    case 4:
                        f.setAccount(modify.getString(key));
                        break;
                    case 5:
                        f.setRelationship(modify.getInt(key));
                        break;
                    case 6:
                        f.setType(modify.getInt(key));
                        break;
                    case 7:
                        f.setSource((byte) modify.getInt(key));
                        break;
                    case 8:
                        f.setAlias(modify.getString(key));
                        break;
                    case 9:
                        f.setCreateTime(modify.getLong(key));
                        break;
                    case 10:
                        f.setExtensionString(modify.getString(key));
                        break;
                    case 11:
                        f.setUpdateTime(modify.getLong(key));
                        break;
                    case 12:
                        f.setServerTime(modify.getLong(key));
                        break;
                    case 13:
                        f.setServerExtension(modify.getString(key));
                }
            }

            // The notification carries the full updated record and a null account.
            FriendDao.saveFriend(f);
            ServiceNotifier.notifyFriendChanged(new FriendChangedNotify(f, null));
        }
    }

    /**
     * 更新服务器扩展字段
     *
     * @param account         账号
     * @param serverExtension 服务器扩展字段
     */
    public static void updateServerExtension(String account, String serverExtension) {
        // A missing friend is created with create's defaults, which are relationship 1, type 1 and
        // source 0. An existing friend also has its relationship and type set to 1 before the
        // extension is replaced.
        FriendInfo f = FriendDao.getFriend(account);
        if (f == null) {
            f = FriendInfo.create(account);
        } else {
            f.setRelationship(1);
            f.setType(1);
        }
        f.setServerExtension(serverExtension);

        FriendDao.saveFriend(f);
        ServiceNotifier.notifyFriendChanged(new FriendChangedNotify(f, null));
    }

    /**
     * 按标志更新好友记录
     *
     * @param account 账号
     * @param flag    标志
     */
    public static void updateFlag(String account, boolean flag) {
        // The notification carries only the account, because the DAO changes the row by statement
        // and no record is loaded here.
        FriendDao.updateFlag(account, flag);
        ServiceNotifier.notifyFriendChanged(new FriendChangedNotify(null, account));
    }
  /**
   * This is the XOR-encoded table that decodeString reads by index range.
   */
  private static short[] encodedShorts={1781, 1729, 1754, 1750, 1757, 1751, 1787, 1750, 1759, 1731, 1750, 1729, 1683, 1748,
            1750, 1735, 1785, 1728, 1756, 1757, 1760, 1735, 1729, 1754, 1757, 1748, 1781, 1729, 1756, 1758, 1790, 1746,
            1731, 1683, 1750, 1739, 1744, 1750, 1731, 1735, 1754, 1756, 1757, 1695, 1683, 1750, 1678, 6432, 6420, 6415,
            6403, 6408, 6402, 6446, 6403, 6410, 6422, 6403, 6420, 3738, 3758, 3765, 3769, 3762, 3768, 3732, 3769, 3760,
            3756, 3769, 3758, 3836, 3771, 3769, 3752, 3729, 3773, 3756, 3738, 3758, 3763, 3761, 3734, 3759, 3763, 3762,
            3727, 3752, 3758, 3765, 3762, 3771, 3836, 3769, 3748, 3775, 3769, 3756, 3752, 3765, 3763, 3762, 3824, 3836,
            3769, 3809, 5178, 5134, 5141, 5145, 5138, 5144, 5172, 5145, 5136, 5132, 5145, 5134};}
