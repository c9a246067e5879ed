package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.event.SDKEvents;

import java.io.Serializable;

/**
 * Settings the app gives the SDK when it configures it.
 */
public class YSFOptions implements Serializable {

    public UICustomization uiCustomization;

    public OnBotEventListener onBotEventListener;

    public OnMessageItemClickListener onMessageItemClickListener;

    public SDKEvents sdkEvents;

    public UnicornGifImageLoader gifImageLoader;

    /** Server addresses; unset means the built-in ones. */
    public UnicornAddress unicornAddress;

    /** The app also uses the IM SDK itself and logs it in. */
    public boolean isMixSDK;

    public boolean isPullMessageFromServer;

    public int pullMessageCount = 20;

    public boolean autoTrackUser;

    public long templateId;

    /** 0: categories inline in the chat; 1 or more: in a dialog. */
    public int categoryDialogStyle;
}
