package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * One session the user pinned to the top of the list.
 */
public class StickTopSessionInfo implements Serializable {
}
