package com.qiyukf.nimlib.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Private server addresses that replace the SDK's default ones (set on SDKOptions.serverConfig):
 * the address service (lbs), the default link, the file service (nos) and the IPv4/IPv6 probes.
 * It travels to the SDK's other process as JSON (toJson/fromJson, under the field names).
 */
public class ServerAddresses {

    public String lbs;

    public String lbsBackup;

    public String defaultLink;

    public String defaultLinkBackup;

    public String linkIpv6;

    public NimHandshakeType handshakeType;

    public String nosUploadLbs;

    public String nosUploadDefaultLink;

    public String nosUpload;

    public boolean nosSupportHttps = true;

    public String nosDownloadUrlFormat;

    public String nosDownload;

    public String nosAccess;

    public boolean nosCdnEnable = true;

    public Set<String> nosDownloadSet;

    public String probeIpv4Url;

    public String probeIpv6Url;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("lbs", lbs);
            json.putOpt("lbsBackup", lbsBackup);
            json.putOpt("defaultLink", defaultLink);
            json.putOpt("defaultLinkBackup", defaultLinkBackup);
            json.putOpt("linkIpv6", linkIpv6);
            json.putOpt("handshakeType", handshakeType == null ? null : handshakeType.name());
            json.putOpt("nosUploadLbs", nosUploadLbs);
            json.putOpt("nosUploadDefaultLink", nosUploadDefaultLink);
            json.putOpt("nosUpload", nosUpload);
            json.put("nosSupportHttps", nosSupportHttps);
            json.putOpt("nosDownloadUrlFormat", nosDownloadUrlFormat);
            json.putOpt("nosDownload", nosDownload);
            json.putOpt("nosAccess", nosAccess);
            json.put("nosCdnEnable", nosCdnEnable);
            json.putOpt("nosDownloadSet", nosDownloadSet == null ? null : new JSONArray(nosDownloadSet));
            json.putOpt("probeIpv4Url", probeIpv4Url);
            json.putOpt("probeIpv6Url", probeIpv6Url);
        } catch (Exception ignored) {
            // only strings, booleans and an array go in: nothing here can fail
        }
        return json;
    }

    /** The addresses kept in the JSON that toJson made; null for a null object. */
    public static ServerAddresses fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ServerAddresses addresses = new ServerAddresses();
        addresses.lbs = json.optString("lbs", null);
        addresses.lbsBackup = json.optString("lbsBackup", null);
        addresses.defaultLink = json.optString("defaultLink", null);
        addresses.defaultLinkBackup = json.optString("defaultLinkBackup", null);
        addresses.linkIpv6 = json.optString("linkIpv6", null);
        String handshake = json.optString("handshakeType", null);
        addresses.handshakeType = handshake == null ? null : NimHandshakeType.valueOf(handshake);
        addresses.nosUploadLbs = json.optString("nosUploadLbs", null);
        addresses.nosUploadDefaultLink = json.optString("nosUploadDefaultLink", null);
        addresses.nosUpload = json.optString("nosUpload", null);
        addresses.nosSupportHttps = json.optBoolean("nosSupportHttps", true);
        addresses.nosDownloadUrlFormat = json.optString("nosDownloadUrlFormat", null);
        addresses.nosDownload = json.optString("nosDownload", null);
        addresses.nosAccess = json.optString("nosAccess", null);
        addresses.nosCdnEnable = json.optBoolean("nosCdnEnable", true);
        JSONArray downloads = json.optJSONArray("nosDownloadSet");
        if (downloads != null) {
            addresses.nosDownloadSet = new HashSet<>();
            for (int i = 0; i < downloads.length(); i++) {
                addresses.nosDownloadSet.add(downloads.optString(i));
            }
        }
        addresses.probeIpv4Url = json.optString("probeIpv4Url", null);
        addresses.probeIpv6Url = json.optString("probeIpv6Url", null);
        return addresses;
    }
}
