package com.qiyukf.nimlib.sdk.passthrough.model;

import java.io.Serializable;

/**
 * Data the app's server passed through to this client.
 */
public class PassthroughNotifyData implements Serializable {
}
