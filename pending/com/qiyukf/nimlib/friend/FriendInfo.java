/*
 * Holds one friend record and exposes it through the Friend interface. Records come from create
 * with defaults, from fromPacket using packet tags 4 to 13, or from the setters that FriendDao
 * calls for each row. The extension map is set only by setExtensionString, which parses the stored
 * text.
 */
package com.qiyukf.nimlib.friend;

import com.qiyukf.nimlib.push.packet.values.SparseStringMap;
import com.qiyukf.nimlib.sdk.friend.constant.FriendRelationship;
import com.qiyukf.nimlib.sdk.friend.constant.FriendSource;
import com.qiyukf.nimlib.sdk.friend.model.Friend;

import java.util.Map;

public final class FriendInfo implements Friend {
    private String account;
    /**
     * The numeric fields are boxed, so an unset value stays null; FriendDao writes such a null as
     * the text null.
     */
    private Integer relationship;
    private Integer type;
    private Byte source;
    private String alias;
    private Long createTime;
    private Long updateTime;
    private Long serverTime;
    /**
     * Only setExtensionString assigns this field, which keeps it matched to extensionString.
     */
    private Map<String, Object> extension;
    private String serverExtension;
    private String extensionString;

    /**
     * XOR-decodes a slice of encodedShorts into a string of length i2 - i.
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

    @Override
    public String getAccount() {
        return account;
    }

    public FriendRelationship getRelationship() {
        // This converts the raw number through FriendRelationship; getRelationshipValue below
        // returns the raw number, which FriendDao stores.
        return FriendRelationship.RelationshipOfValue(relationship);
    }

    public Integer getRelationshipValue() {
        return relationship;
    }

    public FriendSource getSource() {
        // This converts the stored byte through FriendSource; FriendDao later calls getValue on
        // the result to get the number back.
        return FriendSource.friendSourceOfValue(source);
    }

    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public String getServerExtension() {
        return serverExtension;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public Integer getType() {
        return type;
    }

    public String getExtensionString() {
        return extensionString;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRelationship(Integer relationship) {
        this.relationship = relationship;
    }

    public void setSource(Byte source) {
        this.source = source;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setServerExtension(String serverExtension) {
        this.serverExtension = serverExtension;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setExtensionString(String extensionString) {
        this.extensionString = extensionString;
        // Setting the text always parses it again; empty or invalid JSON leaves extension null.
        this.extension = FriendHelper.fromJson(extensionString);
    }

    /**
     * A null friend gives a fixed decoded string. Otherwise the labeled fields are joined, with
     * quotes around the account, alias and server extension; source and the extension text are
     * left out.
     */
    public static String describe(FriendInfo f) {
        if (f == null) {
            return decodeString(0, 16, 8831);
        }

        return decodeString(16, 36, 1310) + f.account + '\'' + decodeString(36, 43, 1449) + f.relationship + decodeString(43, 52, 1410) + f.type + decodeString(52, 61, 9688) + f.alias + '\'' + decodeString(61, 68, 2169) + f.createTime + decodeString(68, 81, 9709) + f.updateTime + decodeString(81, 94, 2813) + f.serverTime + decodeString(94, 113, 1226) + f.serverExtension + '\'' + '}';
    }

    /**
     * Relationship 1, type 1 and source 0 are the defaults; the alias, the times and both
     * extensions stay null.
     */
    public static FriendInfo create(String account) {
        FriendInfo f = new FriendInfo();
        f.setAccount(account);
        f.setRelationship(1);
        f.setType(1);
        f.setSource((byte) 0);
        return f;
    }

    /**
     * This uses the same tag-to-field mapping as FriendHelper.applyFriendPacket. Tag 7 is narrowed
     * to a byte, and tag 10 also fills the extension map through setExtensionString.
     */
    public static FriendInfo fromPacket(SparseStringMap o) {
        FriendInfo f = new FriendInfo();
        f.setAccount(o.getString(4));
        f.setRelationship(o.getInt(5));
        f.setType(o.getInt(6));
        f.setSource((byte) o.getInt(7));
        f.setAlias(o.getString(8));
        f.setCreateTime(o.getLong(9));
        f.setExtensionString(o.getString(10));
        f.setUpdateTime(o.getLong(11));
        f.setServerTime(o.getLong(12));
        f.setServerExtension(o.getString(13));

        return f;
    }
    /**
     * This is the XOR-encoded table that decodeString reads, one index range per call.
     */
    private static short[] encodedShorts={8761, 8717, 8726, 8730, 8721, 8731, 8758, 8722, 8719, 8723, 8708, 8721, 8714, 8723,
            8723, 8706, 1368, 1388, 1399, 1403, 1392, 1402, 1367, 1395, 1390, 1394, 1381, 1407, 1405, 1405, 1393, 1387,
            1392, 1386, 1315, 1337, 1413, 1417, 1487, 1477, 1480, 1486, 1428, 1454, 1442, 1504, 1511, 1476, 1518, 1507,
            1509, 1471, 9716, 9720, 9657, 9652, 9649, 9657, 9643, 9701, 9727, 2133, 2137, 2075, 2064, 2061, 2058, 2116,
            9665, 9677, 9614, 9631, 9608, 9612, 9625, 9608, 9657, 9604, 9600, 9608, 9680, 2769, 2781, 2696, 2701, 2713,
            2716, 2697, 2712, 2729, 2708, 2704, 2712, 2752, 1254, 1258, 1209, 1199, 1208, 1212, 1199, 1208, 1167, 1202,
            1214, 1199, 1188, 1209, 1187, 1189, 1188, 1271, 1261};}
