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
}
