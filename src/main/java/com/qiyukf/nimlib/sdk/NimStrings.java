package com.qiyukf.nimlib.sdk;

import java.io.Serializable;

/**
 * Texts the SDK puts in status-bar notifications; an app may replace them. The sender's name is
 * formatted into each per-type text.
 */
public class NimStrings implements Serializable {

    public static final NimStrings DEFAULT = new NimStrings();

    public String status_bar_ticker_text = "您有一条新消息";

    public String status_bar_multi_messages_incoming = "%1$d个联系人发来%2$d条消息";

    public String status_bar_hidden_message_content = "您收到一条新消息";

    public String status_bar_image_message = "%s发来一张图片";

    public String status_bar_audio_message = "%s发来一段语音";

    public String status_bar_video_message = "%s发来一段视频";

    public String status_bar_file_message = "%s发来一个文件";

    public String status_bar_location_message = "%s发来一条位置信息";

    public String status_bar_notification_message = "%s发来一条通知";

    public String status_bar_avchat_message = "%s发来一条音视频消息";

    public String status_bar_tip_message = "%s发来一条提醒消息";

    public String status_bar_custom_message = "%s发来一条消息";

    public String status_bar_unsupported_message = "%s发来一条消息";
}
