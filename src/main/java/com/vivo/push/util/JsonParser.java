package com.vivo.push.util;

import com.vivo.push.model.InsideNotificationItem;

import org.json.JSONException;
import org.json.JSONObject;

/** Writes and reads the JSON form in which commands carry a notification. */
public final class JsonParser {
    private JsonParser() {
    }

    public static String toJson(InsideNotificationItem item) {
        if (item == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("msg_id", item.getMsgId());
            json.put("title", item.getTitle());
            json.put("content", item.getContent());
            json.put("icon_url", item.getIconUrl());
            json.put("cover_url", item.getCoverUrl());
            json.put("pure_pic_url", item.getPurePicUrl());
            json.put("skip_type", item.getTargetType());
            json.put("skip_content", item.getTargetContent());
            json.put("third_pkg", item.getThirdPackageName());
            json.put("no_show_foreground", item.isNoShowOnForeground());
            json.put("big_pic_mobile_net", item.isShowBigPicOnMobileNet());
            json.put("install_complete", item.isAppInstallCompleteMsg());
            if (item.getParams() != null) {
                json.put("params", new JSONObject(item.getParams()));
            }
            return json.toString();
        } catch (JSONException e) {
            PushLogger.logException("JsonParser", e);
            return null;
        }
    }

    /** The notification in the JSON, or null when it is not JSON. */
    public static InsideNotificationItem fromJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            InsideNotificationItem item = new InsideNotificationItem();
            item.setMsgId(json.optLong("msg_id"));
            item.setTitle(json.optString("title", null));
            item.setContent(json.optString("content", null));
            item.setIconUrl(json.optString("icon_url", null));
            item.setCoverUrl(json.optString("cover_url", null));
            item.setPurePicUrl(json.optString("pure_pic_url", null));
            item.setTargetType(json.optInt("skip_type"));
            item.setTargetContent(json.optString("skip_content", null));
            item.setThirdPackageName(json.optString("third_pkg", null));
            item.setNoShowOnForeground(json.optBoolean("no_show_foreground"));
            item.setShowBigPicOnMobileNet(json.optBoolean("big_pic_mobile_net"));
            item.setAppInstallCompleteMsg(json.optBoolean("install_complete"));
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                java.util.Map<String, String> map = new java.util.HashMap<>();
                for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, params.optString(key));
                }
                item.setParams(map);
            }
            return item;
        } catch (JSONException e) {
            PushLogger.logException("JsonParser", e);
            return null;
        }
    }

    /** The notification as the app's callback sees it. */
    public static com.vivo.push.model.UPSNotificationMessage toNotificationMessage(InsideNotificationItem item) {
        com.vivo.push.model.UPSNotificationMessage message = new com.vivo.push.model.UPSNotificationMessage(item.getMsgId(),
                item.getTitle(), item.getContent(), item.getTargetType(), item.getTargetContent());
        message.setParams(item.getParams());
        return message;
    }
}
