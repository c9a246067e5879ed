package com.qiyukf.nimlib.sdk.nos.model;

import java.io.Serializable;

/**
 * A file transfer (upload or download) of the file service, as its observers hear it.
 */
public class NosTransferInfo implements Serializable {
}
