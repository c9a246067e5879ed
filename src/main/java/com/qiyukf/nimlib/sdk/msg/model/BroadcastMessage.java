package com.qiyukf.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * A message the server sent to every client of the app.
 */
public class BroadcastMessage implements Serializable {
}
