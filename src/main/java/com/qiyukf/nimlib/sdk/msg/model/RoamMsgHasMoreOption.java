package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * For one session, that the server keeps older roaming messages than those synced.
 */
public class RoamMsgHasMoreOption implements Serializable {
}
