package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Look of the chat screen.
 */
public class UICustomization implements Serializable {

    /** Staff avatar URL shown instead of the one the server sends. */
    public String leftAvatar;

    /** The user's avatar URL. */
    public String rightAvatar;

    /** Keep an avatar the server sends rather than leftAvatar. */
    public boolean priorityWebAvatar;

    public boolean hideKeyboardOnEnterConsult;

    public boolean isFullScreen;

    /** Robot messages show folded. */
    public boolean isRobotMessageFold;

    /** Link colour in staff messages; 0 means the default. */
    public int hyperLinkColorLeft;

    /** Robot button text colour and background; 0 means the default. */
    public int robotBtnTextColor;

    public int robotBtnBack;
}
