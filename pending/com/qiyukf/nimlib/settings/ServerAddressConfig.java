/*
 * Resolves each server endpoint the SDK needs. The value from NimClient.getServerAddresses() is
 * preferred, with a fallback when that object is null or the field is empty. Link and
 * load-balancing addresses fall back to the profile selected by MarkerFiles.currentMode, so the
 * marker files decide which defaults apply. Object-storage addresses fall back to fixed strings
 * decoded from the table. nosAccess has no default and yields null, and the handshake type
 * defaults to V1. Every getter re-reads the configuration on each call.
 */
package com.qiyukf.nimlib.settings;

import android.text.TextUtils;

import com.qiyukf.nimlib.NimClient;
import com.qiyukf.nimlib.sdk.NimHandshakeType;
import com.qiyukf.nimlib.sdk.ServerAddresses;
import com.qiyukf.nimlib.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class ServerAddressConfig {

    /**
     * Slices of this table give the object-storage defaults, and the ranges and keys in the
     * getters must match it.
     */
    private static short[] encodedChars = {3788, 3792, 3792, 3796, 3799, 3742, 3723, 3723, 3795, 3781, 3786, 3796, 3798, 3787,
            3804, 3805, 3721, 3788, 3806, 3722, 3733, 3734, 3731, 3722, 3786, 3777, 3792, 3723, 3784, 3782, 3799, 623,
            627, 627, 631, 628, 573, 552, 552, 617, 616, 628, 626, 631, 554, 623, 637, 566, 553, 566, 565, 560, 553,
            617, 610, 627, 8780, 8781, 8785, 8791, 8786, 8719, 8778, 8792, 8723, 8716, 8723, 8720, 8725, 8716, 8780,
            8775, 8790, 1276, 1253, 1266, 1252, 1260, 1250, 1267, 1274, 1194, 1257, 1256, 1268, 1251, 1257, 1193, 1257,
            1250, 1267, 1250, 1254, 1268, 1250, 1193, 1262, 1258, 1192, 1276, 1256, 1253, 1261, 1250, 1252, 1267, 1274,
            2002, 2003, 1999, 1938, 2002, 2009, 1992, 2009, 2013, 1999, 2009, 1938, 2015, 2003, 2001};

    // Decodes the XOR-encoded characters in [start, end) of the table with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so lbs = "" still returns
     * currentMode.lbs.
     */
    public static String getLbs() {
        String lbs = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().lbs;
        return TextUtils.isEmpty(lbs) ? MarkerFiles.currentMode.lbs : lbs;
    }

    public static final List<String> lbsList = new ArrayList<>(0);

    /**
     * A backup list counts as unset when it is null or empty. The chosen list, configured or from
     * the mode, is returned as is, without a copy here.
     */
    public static List<String> getLbsBackup() {
        List<String> lbsBackup = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().lbsBackup;
        return CollectionUtils.isCollectionEmpty(lbsBackup) ? MarkerFiles.currentMode.lbsBackup : lbsBackup;
    }

    public static final List<String> lbsBackupList = new ArrayList<>(0);

    /**
     * The IPv4 and IPv6 probe URLs resolve independently, so a configuration can override one and
     * inherit the other from currentMode.
     */
    public static String getProbeIpv4Url() {
        String probeIpv4Url = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().probeIpv4Url;
        return TextUtils.isEmpty(probeIpv4Url) ? MarkerFiles.currentMode.probeIpv4Url : probeIpv4Url;
    }

    public static final List<String> probeIpv4UrlList = new ArrayList<>(0);

    public static String getProbeIpv6Url() {
        String probeIpv6Url = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().probeIpv6Url;
        return TextUtils.isEmpty(probeIpv6Url) ? MarkerFiles.currentMode.probeIpv6Url : probeIpv6Url;
    }

    public static final List<String> probeIpv6UrlList = new ArrayList<>(0);

    /**
     * The main link uses the same rule: a configured non-empty value wins, otherwise the mode's
     * defaultLink is used.
     */
    public static String getDefaultLink() {
        String defaultLink = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().defaultLink;
        return TextUtils.isEmpty(defaultLink) ? MarkerFiles.currentMode.defaultLink : defaultLink;
    }

    public static final List<String> defaultLinkList = new ArrayList<>(0);

    public static List<String> getDefaultLinkBackup() {
        List<String> defaultLinkBackup = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().defaultLinkBackup;
        return CollectionUtils.isCollectionEmpty(defaultLinkBackup) ? MarkerFiles.currentMode.defaultLinkBackup : defaultLinkBackup;
    }

    public static final List<String> defaultLinkBackupList = new ArrayList<>(0);

    /**
     * Unlike the other getters, this falls back to the mode's defaultLink rather than an
     * IPv6-specific field. Without a configured linkIpv6 it returns the same address that
     * getDefaultLink returns when defaultLink is also unset.
     */
    public static String getLinkIpv6() {
        String linkIpv6 = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().linkIpv6;
        return TextUtils.isEmpty(linkIpv6) ? MarkerFiles.currentMode.defaultLink : linkIpv6;
    }

    /**
     * The object-storage getters fall back to constants decoded from the table, independent of
     * currentMode, so the marker files never affect them.
     */
    public static String getNosUploadLbs() {
        String nosUploadLbs = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().nosUploadLbs;
        return TextUtils.isEmpty(nosUploadLbs) ? decode(0, 31, 3748) : nosUploadLbs;
    }

    public static String getNosUploadDefaultLink() {
        String nosUploadDefaultLink = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().nosUploadDefaultLink;
        return TextUtils.isEmpty(nosUploadDefaultLink) ? decode(31, 56, 519) : nosUploadDefaultLink;
    }

    public static String getNosUpload() {
        String nosUpload = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().nosUpload;
        return TextUtils.isEmpty(nosUpload) ? decode(56, 73, 8738) : nosUpload;
    }

    public static String getNosDownloadUrlFormat() {
        String nosDownloadUrlFormat = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().nosDownloadUrlFormat;
        return TextUtils.isEmpty(nosDownloadUrlFormat) ? decode(73, 107, 1159) : nosDownloadUrlFormat;
    }

    public static String getNosDownload() {
        String nosDownload = NimClient.getServerAddresses() == null ? null : NimClient.getServerAddresses().nosDownload;
        return TextUtils.isEmpty(nosDownload) ? decode(107, 122, 1980) : nosDownload;
    }

    /**
     * There is no fallback: the result is null when no configuration exists or its nosAccess is
     * empty, so callers must handle null.
     */
    public static String getNosAccess() {
        if (NimClient.getServerAddresses() == null) {
            return null;
        }
        if (TextUtils.isEmpty(NimClient.getServerAddresses().nosAccess)) {
            return null;
        }
        return NimClient.getServerAddresses().nosAccess;
    }

    public static NimHandshakeType getHandshakeType() {
        NimHandshakeType nimHandshakeType;
        NimHandshakeType defaultType = NimHandshakeType.V1;
        ServerAddresses serverAddresses = NimClient.getServerAddresses();
        // The assignment inside the condition reads handshakeType once. V1 is returned when there
        // is no configuration or the field is null.
        return serverAddresses == null || (nimHandshakeType = serverAddresses.handshakeType) == null ? defaultType : nimHandshakeType;
    }
}
