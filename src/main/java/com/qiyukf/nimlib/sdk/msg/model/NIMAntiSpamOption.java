package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * How the server's anti-spam check treats a message: whether it runs, the text it checks
 * instead of the content, and the configuration it uses.
 */
public class NIMAntiSpamOption implements Serializable {

    public boolean enable = true;

    public String content;

    public String antiSpamConfigId;
}
